/*
 * Draws one day of the forecast table as a card, stacking a day header, an optional notation
 * header, the interval rows with dividers between them, optional sun info and a footer. Tapping
 * the card sends the day's intent through intentListener when it has one, and focus landing on the
 * card or its contents calls onFocus.
 */
package no.renrolor.yr.feature.forecasttable.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent as ForecastTableIntent
import no.renrolor.yr.feature.tendays.view.PolarSun
import no.renrolor.yr.feature.tendays.view.SunriseAndSunSet
import no.renrolor.yr.feature.tendays.view.TableNotationHeaderItem
import no.renrolor.yr.feature.forecasttable.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

/**
 * The showWindText flag goes to both the notation header and every interval row, so they switch
 * wind text together.
 */
@Composable
internal fun ForecastDayItem(
    dayInterval: ForecastTableBO.DayIntervalItem,
    showWindText: Boolean,
    onFocus: () -> Unit,
    intentListener: (ForecastTableIntent) -> Unit
) {
    Card(
        modifier = Modifier.padding(
            start = Dimens.paddingNormal,
            top = Dimens.paddingSmall,
            end = Dimens.paddingNormal,
            bottom = Dimens.paddingSmall
        ),
        shape = RoundedCornerShape(Dimens.corners),
        backgroundColor = colorResource(id = R.color.theme_surface),
        elevation = dimensionResource(id = R.dimen.elevation_card)
    ) {
        // hasFocus is also true when a child holds focus, so onFocus runs whether focus lands on
        // the column or inside it.
        val clickableRowModifier: Modifier = Modifier.animateContentSize().onFocusChanged {
            if (it.hasFocus) {
                onFocus()
            }
        }.run {
            // Copying into a local lets the null check smart-cast it; without an intent the column
            // is still made focusable so onFocus can fire.
            val intent = dayInterval.intent
            if (null != intent) {
                clickable { intentListener.invoke(intent) }
            } else {
                focusable()
            }
        }

        Column(
            modifier = clickableRowModifier
        ) {
            // One shared horizontal padding keeps every row's content aligned inside the card.
            val rowModifier = Modifier
                .padding(
                    start = Dimens.paddingLarge,
                    end = Dimens.paddingLarge
                )
            TableDayHeaderItem(dayInterval.dayHeader, rowModifier)
            val notationHeaderItem = dayInterval.notationHeaderItem
            if (null != notationHeaderItem) {
                TableNotationHeaderItem(notationHeaderItem, rowModifier, showWindText)
            }
            dayInterval.intervals.forEachIndexed { index, item ->
                TableForecastItem(item, showWindText, rowModifier)
                // Dividers go only between rows: with three intervals they follow index 0 and 1,
                // none after index 2, and an empty list draws none.
                if (index != dayInterval.intervals.size - 1) {
                    TableDivider(rowModifier)
                }
            }
            // A null sunInfo draws no sun row, and the local copy lets the when smart-cast each
            // subtype.
            val sunInfo = dayInterval.sunInfo
            if (null != sunInfo) {
                when (sunInfo) {
                    is ForecastTableBO.SunInfo.PolarSun -> PolarSun(
                        sunInfo,
                        rowModifier
                    )
                    is ForecastTableBO.SunInfo.SunriseAndSunSet -> SunriseAndSunSet(
                        sunInfo,
                        rowModifier
                    )
                }
            }
            // The footer is always drawn last, after any sun info.
            TableDayFooterItem(dayInterval.dayFooterItem, rowModifier)
        }
    }
}
