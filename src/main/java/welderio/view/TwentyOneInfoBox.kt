/*
 * Renders a collapsible info box for the 21-day forecast, with a title and description that are
 * always shown and four more texts that appear only when expanded. The expanded flag is remembered
 * state created here; the click handler flips it through trackAndToggle, and each recomposition
 * reads it to decide which texts, label and chevron to show. Because the state lives in remember,
 * the box starts collapsed whenever it enters composition again.
 */
package welderio.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme
import yr.theme.localSnowplowTracker
import forecast.WeldeRioPrecipitationDefinitions
import welderio.R

@Composable
fun infoBox(precipitationDefinitions: WeldeRioPrecipitationDefinitions) {
    // The tracker is read once during composition and captured by the click lambda, so the handler
    // itself needs no composition local lookup.
    val analyticsTracker = localSnowplowTracker.current
    // Plain remember keeps the flag across recompositions but not across configuration changes,
    // and it starts false, so the box first appears collapsed.
    val expanded = remember { mutableStateOf(false) }

    // Modifier order matters. Because clickable comes before padding, taps on the padded margin
    // also toggle, and indication null means no ripple. animateContentSize after padding animates
    // the height change when the extra texts appear. The box merges its children's semantics, so
    // screen readers get the texts together with the click action.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // The state holder is passed whole so the extension can read the old value before
                // flipping it.
                expanded.trackAndToggle(analyticsTracker)
            }
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .animateContentSize()
            .semantics(mergeDescendants = true) { }
    ) {
        Text(
            text = stringResource(R.string.twenty_one_day_info_title),
            style = AppTheme.typography.bodyStrong,
            color = AppColors.colorTextSubtle,
        )

        Text(
            text = stringResource(R.string.twenty_one_day_info_description),
            modifier = Modifier.padding(vertical = 8.dp),
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.body,
        )

        // These four texts are composed only while expanded, and the height change they cause is
        // what animateContentSize animates.
        if (expanded.value) {
            Text(
                text = stringResource(R.string.twenty_one_day_info_section_heading), style = AppTheme.typography.heading,
                color = AppColors.colorTextSubtle
            )

            Text(
                text = stringResource(R.string.twenty_one_day_info_section_text),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.body,

                )

            Text(
                text = stringResource(R.string.twenty_one_day_info_precipitation_heading),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTheme.typography.heading,
                color = AppColors.colorTextSubtle,

            )

            // The two precipitation definitions fill the resource's format placeholders in this
            // order: the "some" value first and the heavy value second.
            Text(
                text = stringResource(
                    R.string.twenty_one_day_info_precipitation_text,
                    precipitationDefinitions.somePrecipitationDefinition,
                    precipitationDefinitions.heavyPrecipitationDefinition
                ),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.body,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label and the chevron below it read the same flag, so they always agree: "show
            // less" with an up chevron when open, "show more" with a down chevron when closed.
            Text(
                text = stringResource(
                    if (expanded.value) R.string.show_less else R.string.show_more
                ),
                modifier = Modifier.padding(end = 4.dp),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.bodyStrong,
            )
            // The chevron has no content description because the label next to it already states
            // the action.
            Icon(
                painter = painterResource(
                    if (expanded.value) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.colorTextSubtle,
            )
        }
    }
}

// Opening the info box is tracked; closing it is not.
private fun MutableState<Boolean>.trackAndToggle(analyticsTracker: AnalyticsTracker) {
    // The check uses the value before the flip: false logs the event and becomes true, while true
    // becomes false with nothing logged.
    if (!value) {
        analyticsTracker.trackEvent(UiEvent.OpenInfoWeldeRioForecast)
    }
    this.value = !value
}
