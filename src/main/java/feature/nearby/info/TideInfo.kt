/*
 * Builds the tide info panel: a heading with a close icon above one paragraph that ends in a link.
 * Unlike the sun panel it does not scroll, and the link's URL and visible text both come from
 * string resources, so each locale can set its own. Tapping the link logs a link event labelled
 * "tide" and then passes the URL to onUrlClick instead of opening it.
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import app.resources.R
import app.ui.colors.YrColors
import yr.theme.YrComposableTheme
import yr.theme.YrTheme

@Composable
fun TideInfo(onUrlClick: (String) -> Unit, onCloseClick: () -> Unit) {
    // Taken from the composition here and used later inside the link listener.
    val analytics = localSnowplowTracker.current
    Column(
        modifier = Modifier
            .background(
                color = YrColors.colorBackgroundElevated,
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
            ).fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier =
                Modifier.padding(
                    top = 24.dp,
                    bottom = 12.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.tide_info_heading),
                style = YrTheme.typography.body02B,
            )
            Spacer(Modifier.weight(1f))

            // The icon itself is made clickable, so the tap area is just its 24 dp square.
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.yr_cd_close),
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable { onCloseClick() },
                tint = YrColors.colorTextBase,
            )
        }

        // Body and link share one Text, so the link follows the body on the same line where space
        // allows, with the appended space between them.
        Text(
            text =
                buildAnnotatedString {
                    append(stringResource(R.string.tide_info_body) + " ")
                    // The listener replaces Compose's own URL opening, so the page opens only if
                    // onUrlClick does so; the cast holds because the annotation passed in is this
                    // Url.
                    withLink(
                        link =
                            LinkAnnotation.Url(
                                url = stringResource(R.string.tide_info_url),
                                linkInteractionListener = {
                                    analytics.trackEvent(event = UiEvent.LinkInfoPanel(label = "tide"))
                                    onUrlClick((it as LinkAnnotation.Url).url)
                                },
                            ),
                    ) {
                        // The link color and underline are the only marks showing the reader which
                        // part of the paragraph can be tapped.
                        withStyle(
                            SpanStyle(
                                color = YrColors.colorTextLink,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            append(stringResource(R.string.tide_info_link))
                        }
                    }
                },
            style = YrTheme.typography.body01,
        )
    }
}
