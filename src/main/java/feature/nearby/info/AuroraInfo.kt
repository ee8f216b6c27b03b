/*
 * Shows an aurora info card with a short summary and a button that expands it to show more detail.
 * Whether the card is open is held in one saveable flag, which both the detail block and the
 * button label read. The private helpers hold the click logic: the link handler logs an analytics
 * event and then passes the URL to the caller. The toggle helper reports only transitions from
 * closed to open, and it must run before the flag flips.
 */
package feature.nearby.info

import yr.theme.YrTheme as AppTheme
import app.analytics.AnalyticsTracker
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import app.ui.colors.YrColors as AppColors
import app.analytics.events.UiEvent
import resources.R
import yr.theme.localSnowplowTracker as LocalAnalyticsTracker

@Composable
fun AuroraInfo(
    onUrlClick: (String) -> Unit,
    onLogOpenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the open state across recreation, such as a configuration change, so
    // the card does not collapse when the screen rotates.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The tracker is read here, inside composition, because the link listener calls a plain
    // function that cannot read a composition local itself.
    val tracker: AnalyticsTracker = LocalAnalyticsTracker.current
    // animateContentSize smooths the height change when the detail block appears or disappears.
    Card(
        modifier = modifier.animateContentSize(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.colorBackgroundLower,
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.aurora_info_card_title),
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(R.string.aurora_info_card_summary),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 8.dp),
                style = AppTheme.typography.body,
            )
            // Everything in this block is composed only while the card is open, so its strings are
            // not loaded while it is closed.
            if (expanded) {
                Text(
                    text = stringResource(R.string.aurora_info_card_details_intro),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = AppTheme.typography.body,
                )
                Text(
                    text = stringResource(R.string.aurora_info_card_details_status),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = AppTheme.typography.body,
                )
                Text(
                    text = stringResource(R.string.aurora_info_card_details_activities),
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTheme.typography.title,
                )
                Text(
                    text = stringResource(R.string.aurora_info_card_details_activity_forecast_provided_by),
                    style = AppTheme.typography.body,
                )
                val annotatedLinkText = buildAnnotatedString {
                    append(stringResource(R.string.aurora_info_card_details_activity_poker_flat))
                    append(" ")
                    val linkText =
                        stringResource(R.string.aurora_info_card_link_poker_flat)
                    // The link target comes from the string resource, while the visible text is
                    // the fixed literal appended below, so editing one does not change the other.
                    withLink(
                        LinkAnnotation.Url(
                            url = linkText,
                            linkInteractionListener = { onLinkClick(tracker, onUrlClick, it) },
                        )
                    ) {
                        withStyle(
                            SpanStyle(
                                color = AppColors.colorTextLink,
                                textDecoration = TextDecoration.Underline,
                            )
                        ) {
                            append("swpc.noaa.gov.")
                        }
                    }
                }
                Text(
                    text = annotatedLinkText,
                    modifier = Modifier.padding(top = 16.dp),
                    style = AppTheme.typography.body,
                )
            }
            // onToggleClick must see the value from before the flip: with expanded false it calls
            // onLogOpenClick, and then expanded becomes true. Swapping these two lines would log
            // when the card closes instead.
            Button(
                onClick = {
                    onToggleClick(expanded, onLogOpenClick)
                    expanded = !expanded
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.colorButtonDefaultAccentRest,
                ),
            ) {
                // The label shows the "more" string while the card is closed and the "less" string
                // while it is open, matching what the next click will do.
                val buttonText =
                    stringResource(if (expanded) R.string.nearby_aurora_info_less else R.string.nearby_aurora_info_more)
                Text(
                    text = buttonText,
                    style = AppTheme.typography.title.copy(color = AppColors.colorButtonDefaultAccentForeground),
                )
            }
        }
    }
}

/**
 * The event is tracked before the URL is handed to onUrlClick, so the click is recorded even if
 * the caller navigates away at once.
 */
private fun onLinkClick(
    tracker: AnalyticsTracker,
    onUrlClick: (String) -> Unit,
    it: LinkAnnotation,
) {
    tracker.trackEvent(UiEvent.LinkInfoPanel("aurora"))
    onUrlClick((it as LinkAnnotation.Url).url)
}

/**
 * Closing the card triggers no callback; only opening it is reported.
 */
private fun onToggleClick(expanded: Boolean, onLogOpenClick: () -> Unit) {
    if (!expanded) {
        onLogOpenClick()
    }
}
