/*
 * Renders the air-quality info panel as a scrollable column with rounded top corners: a header row
 * with a title and close icon, then a short sentence ending in an underlined link. A tap on the
 * close icon calls onCloseClick. A tap on the link first logs an analytics event through the
 * tracker read from the composition, then passes the link's URL to onUrlClick, so the caller
 * decides how to open it.
 */
package feature.nearby.info

import yr.theme.localSnowplowTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.analytics.events.UiEvent
import app.ui.colors.YrColors
import nearby.NearbyDrawables
import nearby.NearbyStrings
import yr.theme.YrComposableTheme
import yr.theme.YrTheme

@Composable
fun AirQualityInfo(onUrlClick: (String) -> Unit, onCloseClick: () -> Unit) {
    // Read during composition so the link listener, which runs later on a tap, uses the tracker
    // that the surrounding theme provides.
    val tracker = localSnowplowTracker.current
    // Only the top two corners are rounded, which suits a sheet that rises from the bottom edge.
    val cornerRadius = 10.dp
    // Scrolling is applied after the horizontal padding, so the side insets stay fixed while
    // content that is taller than the sheet scrolls.
    Column(
        modifier = Modifier
            .background(
                color = YrColors.colorBackgroundBase,
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(NearbyStrings.airQualityTitle),
                style = YrTheme.typography.title,
            )
            // The weighted spacer takes all leftover row width, which pushes the close icon to the
            // right edge whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(NearbyDrawables.close),
                contentDescription = stringResource(NearbyStrings.close),
                modifier =
                    Modifier.size(24.dp).clickable {
                        onCloseClick()
                    },
                tint = YrColors.colorIcon,
            )
        }
        Text(
            buildAnnotatedString {
                append(stringResource(NearbyStrings.learnMore))
                append(" ")
                // The listener replaces default link opening. It logs a LinkInfoPanel event tagged
                // "air-pollution", then hands the URL to onUrlClick. The cast holds because the
                // annotation built here is a Url.
                withLink(
                    LinkAnnotation.Url(
                        "https://luftkvalitet.miljodirektoratet.no",
                        linkInteractionListener = {
                            tracker.trackEvent(UiEvent.LinkInfoPanel("air-pollution"))
                            onUrlClick((it as LinkAnnotation.Url).url)
                        },
                    )
                ) {
                    // The style is nested inside the link, so only the link text is blue and
                    // underlined, while the learn-more prefix and its space keep the body style.
                    withStyle(
                        SpanStyle(
                            color = YrColors.colorTextAccentCoreBlue,
                            textDecoration = TextDecoration.Underline,
                        )
                    ) {
                        append("luftkvalitet.miljodirektoratet.no")
                    }
                }
            },
            style = YrTheme.typography.bodySmall,
        )
    }
}
