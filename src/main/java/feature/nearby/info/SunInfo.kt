/*
 * Builds the sun info panel: a heading row with a close button above a scrollable body text and
 * two links to snl.no articles. Both callbacks come from the caller, and the panel keeps no state
 * of its own besides the scroll position. Tapping either link first logs a link event labelled
 * "sun" through the tracker taken from the composition, then hands that link's URL to onUrlClick,
 * so opening the page is left to the caller.
 */
package feature.nearby.info

import yr.theme.localSnowplowTracker
import androidx.compose.foundation.background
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
import androidx.compose.material3.IconButton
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

/**
 * onCloseClick runs when the close button is tapped; onUrlClick receives the full https URL of
 * whichever link was tapped.
 */
@Composable
fun SunInfo(onUrlClick: (String) -> Unit, onCloseClick: () -> Unit) {
    // Read during composition and captured by both link listeners, which run later on a tap.
    val analytics = localSnowplowTracker.current
    // Background comes before padding, so the elevated color with its 10 dp top corners spans the
    // full width while the content sits 16 dp in from each side.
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
                    top = 8.dp,
                    bottom = 12.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sun_info_heading),
                style = YrTheme.typography.body02B,
            )
            // Takes all the width left after the heading, which pushes the close button to the end
            // of the row.
            Spacer(Modifier.weight(1f))
            // IconButton gives the 24 dp icon a touch target larger than the icon itself.
            IconButton(onClick = { onCloseClick() }) {
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = stringResource(R.string.yr_cd_close),
                    modifier = Modifier.size(24.dp),
                    tint = YrColors.colorTextBase,
                )
            }
        }

        // Only this inner column scrolls, so the heading and close button stay in place when the
        // text is taller than the space given.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = 12.dp,
                    ),
        ) {
            Text(
                text = stringResource(R.string.sun_info_body),
                style = YrTheme.typography.body01,
            )

            // Each link is its own Text, so the two links sit on separate lines.
            Column(
                modifier =
                    Modifier.padding(
                        top = 24.dp,
                    ),
            ) {
                Text(
                    text =
                        buildAnnotatedString {
                            // The trailing space keeps the label apart from the link text appended
                            // after it.
                            append(stringResource(R.string.sun_info_link_1_text) + " ")
                            // Because a listener is set, a tap calls it instead of letting Compose
                            // open the URL; the cast holds because the annotation passed in is
                            // this Url.
                            withLink(
                                link =
                                    LinkAnnotation.Url(
                                        url = "https://snl.no/tussm\u00f8rke",
                                        linkInteractionListener = {
                                            analytics.trackEvent(event = UiEvent.LinkInfoPanel(label = "sun"))
                                            onUrlClick((it as LinkAnnotation.Url).url)
                                        },
                                    ),
                            ) {
                                withStyle(
                                    SpanStyle(
                                        color = YrColors.colorTextLink,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ) {
                                    // The visible text leaves out the scheme; the URL handed on
                                    // comes from the annotation, not from this text.
                                    append("snl.no/tussm\u00f8rke")
                                }
                            }
                        },
                    style = YrTheme.typography.body01,
                )

                // Same pattern as the first link, and it logs the same "sun" label, so the event
                // alone does not tell the two links apart.
                Text(
                    text =
                        buildAnnotatedString {
                            append(stringResource(R.string.sun_info_link_2_text) + " ")
                            withLink(
                                link =
                                    LinkAnnotation.Url(
                                        url = "https://snl.no/solverv",
                                        linkInteractionListener = {
                                            analytics.trackEvent(event = UiEvent.LinkInfoPanel(label = "sun"))
                                            onUrlClick((it as LinkAnnotation.Url).url)
                                        },
                                    ),
                            ) {
                                withStyle(
                                    SpanStyle(
                                        color = YrColors.colorTextLink,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ) {
                                    append("snl.no/solverv")
                                }
                            }
                        },
                    style = YrTheme.typography.body01,
                )
            }
        }
    }
}
