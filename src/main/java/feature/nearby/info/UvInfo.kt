/*
 * Renders a UV information panel: a fixed header row with a title and a close icon, followed by a
 * scrollable body with a description and a sentence ending in a link. Tapping the close icon calls
 * onCloseClick. Tapping the link first records an analytics event tagged "uv" and then passes the
 * link's URL to onUrlClick. The tracker comes from a composition local, so UVInfo must be called
 * inside a composition that provides it.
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
import app.analytics.events.UiEvent.LinkInfoPanel
import app.ui.colors.YrColors
import yr.theme.YrComposableTheme
import yr.theme.YrTheme
import app.locale.StringResources
import app.DrawableResources

@Composable
fun UVInfo(url: String,
           onUrlClick: (String) -> Unit,
           onCloseClick: () -> Unit) {
    // The tracker is read here, during composition, because the link listener runs later, outside
    // composition, where the composition local cannot be read.
    val analytics = localSnowplowTracker.current
    // Only the top corners are rounded; the bottom corners stay square.
    Column(
        Modifier.background(
            color = YrColors.colorBackgroundBase,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(StringResources.uvInfoTitle),
                style = YrTheme.typography.title
            )
            // Weight 1f gives the spacer all leftover row width, which pushes the close icon to
            // the far end.
            Spacer(Modifier.weight(1f))
            Icon(
                painter = painterResource(DrawableResources.icClose),
                contentDescription = stringResource(StringResources.uvInfoClose),
                modifier = Modifier.size(24.dp).clickable { onCloseClick() },
                tint = YrColors.colorTextBase
            )
        }
        // Only this inner column scrolls, so the header row stays in place. The padding follows
        // verticalScroll, so it is applied inside the scrolled content.
        Column(
            Modifier.verticalScroll(rememberScrollState())
                .padding(top = 12.dp)
        ) {
            Text(
                text = stringResource(StringResources.uvInfoDescription),
                style = YrTheme.typography.body
            )
            Text(
                text = buildAnnotatedString {
                    // The appended space keeps the prefix text apart from the link text.
                    append(stringResource(StringResources.uvInfoPrefix) + " ")
                    // The link opens the url parameter, but its visible text is always "dsa.no".
                    // Supplying a listener replaces the default link opening, so the URL reaches
                    // the app only through onUrlClick. The cast holds because this annotation is
                    // built as a LinkAnnotation.Url.
                    withLink(
                        LinkAnnotation.Url(url, linkInteractionListener = {
                            analytics.trackEvent(LinkInfoPanel("uv"))
                            onUrlClick((it as LinkAnnotation.Url).url)
                        })
                    ) {
                        // The link colour and underline are set explicitly through this SpanStyle.
                        withStyle(
                            SpanStyle(
                                color = YrColors.colorTextLink,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append("dsa.no")
                        }
                    }
                },
                style = YrTheme.typography.body
            )
        }
    }
}
