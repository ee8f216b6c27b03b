/*
 * Draws one forecast day as a card holding a header, an optional notation header that animates in
 * and out, the day's interval rows with dividers between them, an optional sun row picked by
 * sun-info type, and a footer. When the day has an intent, tapping the column passes it to the
 * listener; otherwise the column is only focusable. The wind-text flag goes to the notation header
 * and every interval row, and all children share one horizontal padding modifier.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

/**
 * The caller's modifier only sets the outer card's margins; everything drawn inside comes from
 * dayInterval.
 */
@Composable
internal fun ForecastDayItem(
    dayInterval: ForecastTableBO.DayIntervalItem,
    showWindText: Boolean,
    intentListener: (TenDaysIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.padding(
            start = Dimens.paddingNormal,
            end = Dimens.paddingNormal,
            top = Dimens.paddingSmall,
            bottom = Dimens.paddingSmall
        ),
        shape = RoundedCornerShape(Dimens.corners),
        backgroundColor = colorResource(R.color.theme_surface),
        elevation = dimensionResource(R.dimen.elevation_card)
    ) {
        // Held in a local val so the null check below still holds inside the onClick lambda, which
        // then always passes a non-null intent.
        val intent = dayInterval.intent
        Column(
            modifier = if (intent != null) {
                // Both branches use animateContentSize so the card's height change animates when
                // content such as the notation header appears or goes away; indication = null
                // means a tap shows no ripple.
                Modifier
                    .animateContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { intentListener(intent) }
                    )
            } else {
                Modifier
                    .animateContentSize()
                    .focusable()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val paddingModifier = Modifier.padding(
                start = Dimens.paddingLarge,
                end = Dimens.paddingLarge
            )
            TableDayHeaderItem(
                dayHeader = dayInterval.dayHeader,
                modifier = paddingModifier
            )

            // Visibility depends only on whether the header is null, and the let repeats that
            // check so TableNotationHeaderItem gets a non-null value.
            AnimatedVisibility(visible = (dayInterval.notationHeaderItem != null)) {
                dayInterval.notationHeaderItem?.let { notationHeaderItem ->
                    TableNotationHeaderItem(
                        notationHeaderItem = notationHeaderItem,
                        modifier = paddingModifier,
                        showWindText = showWindText
                    )
                }
            }

            dayInterval.intervals.forEachIndexed { index, interval ->
                TableForecastItem(
                    interval = interval,
                    showWindText = showWindText,
                    modifier = paddingModifier
                )
                // A divider goes only between rows: with 3 intervals, dividers follow index 0 and
                // 1 but not index 2, and an empty list draws neither rows nor dividers.
                if (index != (dayInterval.intervals.size - 1)) {
                    TableDivider(modifier = paddingModifier)
                }
            }

            // A null sunInfo draws no sun row, while each of the two sun types has its own
            // composable.
            when (val sunInfo = dayInterval.sunInfo) {
                null -> {}
                is ForecastTableBO.SunInfo.PolarSun -> {
                    PolarSun(
                        polarSun = sunInfo,
                        modifier = paddingModifier
                    )
                }

                is ForecastTableBO.SunInfo.SunriseAndSunSet -> {
                    SunriseAndSunSet(
                        sunInfo = sunInfo,
                        modifier = paddingModifier
                    )
                }
            }

            // The footer is drawn on every day, always as the last child.
            TableDayFooterItem(
                dayFooterItem = dayInterval.dayFooterItem,
                modifier = paddingModifier
            )
        }
    }
}
