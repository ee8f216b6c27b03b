/*
 * Renders the moon info panel: a header row with a title and close button, then a scrollable area
 * with body text and two paragraphs that each end in a link. The panel opens nothing itself. Close
 * clicks go straight to onCloseClick, while a link tap first records an analytics event and then
 * passes that link's URL to onUrlClick. The tracker is read once from a composition local and
 * captured by both link listeners.
 */
package feature.nearby.info

import yr.theme.localSnowplowTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import nearby.NearbyDrawables
import resources.R as Resource
import yr.theme.YrTheme

@Composable
fun MoonInfo(
    onUrlClick: (url: String) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Read at composition time, so the link listeners use whichever tracker instance was current
    // when this panel was composed.
    val analytics = localSnowplowTracker.current

    // Only the top corners are rounded (10dp, 10dp, 0dp, 0dp). Because background comes before
    // padding, the coloured area also covers the 16dp horizontal padding.
    Column(
        modifier = Modifier
            .background(
                color = YrColors.colorBackgroundBase,
                shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Resource.string.moon_info_title),
                style = YrTheme.typography.title
            )
            // The weight of 1f takes all leftover row width, which pushes the close button to the
            // far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = { onCloseClick() }
            ){
                // With a null content description, the icon has no spoken label of its own.
                Icon(painterResource(NearbyDrawables.close), null, tint = YrColors.colorIcon)
            }
        }

        // Only this inner column scrolls, so the header row stays fixed. The padding comes after
        // verticalScroll, so the 12dp top gap scrolls with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 12.dp)
        ) {
            Text(
                text = stringResource(Resource.string.moon_info_body),
                style = YrTheme.typography.body
            )

            Column(modifier = Modifier.padding(top = 24.dp)) {
                // Built from the localized description, a single space and a link span whose
                // visible text is the address without its scheme.
                val linkText = buildAnnotatedString {
                    append(stringResource(Resource.string.moon_info_link1_description))
                    append(" ")
                    // Supplying a linkInteractionListener takes over the tap, so the URL opens
                    // only through onUrlClick. The cast holds because the annotation passed in is
                    // always this Url.
                    withLink(
                        LinkAnnotation.Url(
                            url = "https://snl.no/månefaser",
                            linkInteractionListener = {
                                analytics.trackEvent(UiEvent.LinkInfoPanel(label = "moon"))
                                onUrlClick((it as LinkAnnotation.Url).url)
                            }
                        )
                    ) {
                        // The style is nested inside the link, so only the link text gets the link
                        // colour and underline.
                        withStyle(
                            SpanStyle(
                                color = YrColors.colorTextLink,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append("snl.no/månefaser")
                        }
                    }
                }

                Text(
                    text = linkText, style = YrTheme.typography.body
                )

                // Same structure as the first link but with a different address. It sends the same
                // "moon" event label, so the analytics event does not say which of the two links
                // was tapped.
                val eclipseLinkText = buildAnnotatedString {
                    append(stringResource(Resource.string.moon_info_link2_description))
                    append(" ")
                    withLink(
                        LinkAnnotation.Url(
                            url = "https://snl.no/måneformørkelse",
                            linkInteractionListener = {
                                analytics.trackEvent(UiEvent.LinkInfoPanel(label = "moon"))
                                onUrlClick((it as LinkAnnotation.Url).url)
                            }
                        )
                    ) {
                        withStyle(
                            SpanStyle(
                                color = YrColors.colorTextLink,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append("snl.no/måneformørkelse")
                        }
                    }
                }

                // Both link paragraphs sit in the column with 24dp top padding and have no spacing
                // between them.
                Text(
                    text = eclipseLinkText, style = YrTheme.typography.body
                )
            }
        }

    }
}
