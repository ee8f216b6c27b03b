/*
 * Immutable data classes describe a forecast table for one location, grouped by day, along with a
 * last-updated string. Each day holds a header, an optional label row, its forecast rows, optional
 * sun info, a footer and an optional intent.
 */
package no.renrolor.yr.domain.bo.forecast.table

import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import location.LocationId

data class ForecastTableBO(
    val locationId: LocationId,
    val forecastDayIntervals: List<DayIntervalItem>,
    val lastUpdated: String
) {
    /**
     * Because notationHeaderItem, sunInfo and intent are nullable, a day can leave out the label
     * row, the sun info or the intent.
     */
    data class DayIntervalItem(
        val dayHeader: DayHeaderItem,
        val notationHeaderItem: NotationHeaderItem?,
        val intervals: List<ForecastIntervalItem>,
        val sunInfo: SunInfo?,
        val dayFooterItem: DayFooterItem,
        val intent: TenDaysIntent?
    )

    data class DayFooterItem(
        val isExpanded: Boolean,
        val dayOfYear: Int
    )

    /**
     * Temperature and precipitation labels each come in a full and a short form, while wind pairs
     * its label with a description.
     */
    data class NotationHeaderItem(
        val time: String,
        val temperature: String,
        val temperatureShort: String,
        val precipitation: String,
        val precipitationShort: String,
        val wind: String,
        val windDescription: String
    )

    data class DayHeaderItem(val day: String)

    /**
     * Sun info is either a single text with a polar state, which defaults to
     * CelestialState.Normal, or a separate sunrise and sunset pair.
     */
    sealed class SunInfo {
        data class PolarSun(val info: String, val polarState: CelestialState = CelestialState.Normal) : SunInfo()
        data class SunriseAndSunSet(val sunRise: SunInfoItem, val sunSet: SunInfoItem) : SunInfo()
    }

    data class SunInfoItem(
        val title: String,
        val value: String
    )

    /**
     * Each row carries its own accessibility text next to its typed values.
     */
    data class ForecastIntervalItem(
        val time: String,
        val symbol: GenericSymbolBO,
        val temperature: TemperatureCommonBO,
        val precipitation: PrecipitationMinMaxBO,
        val wind: WindCommonBO,
        val accessibilityText: String
    )
}
