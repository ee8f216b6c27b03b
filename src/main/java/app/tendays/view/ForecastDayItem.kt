/*
 * Draws one forecast day as a flat rounded card whose column stacks a day header, an optional
 * notation header, the forecast intervals separated by dividers, optional sun information and a
 * day footer. ForecastDayItem builds the card and hands its column scope to
 * ForecastDayItemCardContent, which lays out the rows. The expanded flag is passed through to the
 * notation header and interval rows. A click sends the day's intent to intentListener when the day
 * has one.
 */
package app.tendays.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import app.ui.colors.YrColors as AppColors
import tendays.TenDaysIntent

@Composable
fun ForecastDayItem(
    dayInterval: ForecastTable.DayIntervalItem,
    expanded: Boolean,
    intentListener: (TenDaysIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same value sets both the card's horizontal padding and its corner radius, so changing it
    // changes both.
    val cornerRadius = 8f

        Card(modifier = modifier
            .padding(horizontal = cornerRadius.dp, vertical = 4.dp),
            shape = RoundedCornerShape(cornerRadius.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.backgroundBase),
            elevation = CardDefaults.cardElevation(0.dp)
        ) {
            // The card's ColumnScope is passed both as receiver and as cardScope; the modifier is
            // built inside cardScope.
            ForecastDayItemCardContent(dayInterval, intentListener, expanded, this)

        }
    }

@Composable
private fun ColumnScope.ForecastDayItemCardContent(
    dayInterval: ForecastTable.DayIntervalItem,
    intentListener: (TenDaysIntent) -> Unit,
    expanded: Boolean,
    cardScope: ColumnScope
) {
    val intent = dayInterval.intent
    // Days with an intent are clickable; others only take focus
    val mod = cardScope.run {
        // Changes in content height, such as the notation header appearing, animate the card's
        // size rather than jumping.
        val cardModifier = Modifier.animateContentSize()
        (if (intent != null) {
            cardModifier.clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                intentListener(intent)
            }
        } else {
            cardModifier.focusable()
        })
    }
    val paddingModifier = Modifier.padding(horizontal = 16.dp)
    Column(
        modifier = mod,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TableDayHeaderItem(dayInterval.dayHeader, paddingModifier)

        // The inner let is still needed because the visibility test does not smart-cast the
        // property, and it lets the header animate out.
        AnimatedVisibility(visible = dayInterval.notationHeaderItem != null) {
            dayInterval.notationHeaderItem?.let {
                TableNotationHeaderItem(
                    it, paddingModifier, expanded
                )
            }
        }
        dayInterval.intervals.forEachIndexed { index, interval ->
            TableForecastItem(interval, expanded, paddingModifier)
            // Dividers go only between intervals: three intervals give two dividers, and an empty
            // list gives none.
            if (index != dayInterval.intervals.size - 1) {
                TableDivider(paddingModifier)
            }
        }

        when (val sunInfo = dayInterval.sunInfo) {
            // A day without sun information draws nothing here.
            null -> {}
            is ForecastTable.SunInfo.PolarSun -> PolarSun(sunInfo, paddingModifier)
            is ForecastTable.SunInfo.SunriseAndSunSet -> SunriseAndSunSet(sunInfo, paddingModifier)
        }

        TableDayFooterItem(dayInterval.dayFooterItem, paddingModifier)

    }
}
