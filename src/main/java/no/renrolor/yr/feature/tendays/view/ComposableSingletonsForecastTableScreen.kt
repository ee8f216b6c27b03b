/*
 * Holds one composable lambda that builds a fixed ForecastTableBO for a single location with three
 * days and renders it through ForecastTableScreen inside a Surface painted with the theme
 * background. The lambda is stored once as a field of the object, so every use shares that
 * instance. Each time it composes, it rebuilds the sample data first. The data flows from one
 * interval item, which is reused in every day, into the day list and then into the screen, along
 * with fixed layout and scroll arguments.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import location.LocationId
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal object `ComposableSingletons$ForecastTableScreenKt` {

    internal val lambda_1 = androidx.compose.runtime.internal.composableLambdaInstance(218693917, false) @Composable {
        // This single item is reused as the same reference three times in each of the three days.
        // All nine rows therefore show identical values: the 13–18 interval, symbol 01d, 5°,
        // 0,1-1,5 precipitation and 4 m/s wind. The last string is a spoken-style description of
        // the row.
        val forecastIntervalItem13To18 = ForecastTableBO.ForecastIntervalItem(
            "13–18",
            GenericSymbolBO("01d"),
            TemperatureCommonBO("5°", 5.1f, 5, true, "C", "Celsius"),
            PrecipitationMinMaxBO.PrecipitationMinMaxValues("0,1-1,5", ""),
            WindCommonBO.WindValuesBO(4.0f, 8, 4, "m/s", "Meter i sekundet", "Lett bris fra nord", false),
            "Klokken fra 13:00 til 18:00. klarvær, og 5 grader. Lett bris fra nord, 4 Meter i sekundet"
        )
        // Each day leaves selectedNotation, daySummary and sunInfo null and has a collapsed
        // footer. The footer uid differs per day (114, 115, 116).
        val forecastTableBO = ForecastTableBO(
            locationId = LocationId(name = "Scranton"),
            days = listOf(
                ForecastTableBO.DayIntervalItem(
                    dayHeaderItem = ForecastTableBO.DayHeaderItem(text = "I dag 23. april"),
                    selectedNotation = null,
                    intervalItems = listOf(
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18
                    ),
                    daySummary = null,
                    footer = ForecastTableBO.DayFooterItem(isExpanded = false, uid = 114),
                    sunInfo = null
                ),
                ForecastTableBO.DayIntervalItem(
                    dayHeaderItem = ForecastTableBO.DayHeaderItem(text = "Onsdag 24. april"),
                    selectedNotation = null,
                    intervalItems = listOf(
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18
                    ),
                    daySummary = null,
                    footer = ForecastTableBO.DayFooterItem(isExpanded = false, uid = 115),
                    sunInfo = null
                ),
                ForecastTableBO.DayIntervalItem(
                    dayHeaderItem = ForecastTableBO.DayHeaderItem(text = "Torsdag 25. april"),
                    selectedNotation = null,
                    intervalItems = listOf(
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18,
                        forecastIntervalItem13To18
                    ),
                    daySummary = null,
                    footer = ForecastTableBO.DayFooterItem(isExpanded = false, uid = 116),
                    sunInfo = null
                )
            ),
            updatedAt = "Oppdatert 10:38"
        )
        // The background colour is read from YrTheme.colors during composition.
        Surface(color = YrTheme.colors.background) {
            // The remaining arguments are fixed. The collapsed sun-events height is 48 dp,
            // hasScrolledToTop is false, and the last-visible-item callback does nothing, so
            // scrolling triggers no reaction here.
            ForecastTableScreen(
                forecastTableBO = forecastTableBO,
                collapsedSunEventsHeight = 48.dp,
                hasScrolledToTop = false,
                onLastVisibleItemChanged = {}
            )
        }
    }
}
