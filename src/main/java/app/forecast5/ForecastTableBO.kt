/*
 * Holds one location's forecast as a table grouped by day, with a last-updated text. Each
 * DayIntervalItem bundles a day header, an optional column-notation header, its interval rows,
 * optional sun info, a footer and an optional TenDaysIntent. Sun info is either a polar case or a
 * sunrise/sunset pair.
 */
package app.forecast5

import app.forecast.model.PrecipitationValue
import app.forecast.model.Symbol
import app.forecast.model.TemperatureCommon
import app.forecast.model.WindCommonBO
import location.LocationId
import tendays.TenDaysIntent

data class ForecastTableBO(
    val locationId: LocationId,
    val forecastDayIntervals: List<DayIntervalItem>,
    val lastUpdated: String
) {

    /**
     * Sealed, so a when over it covers every case with just PolarSun and SunriseAndSunSet; the
     * polar case carries text and a PolarState2 instead of two times.
     */
    sealed class SunInfo {
        data class PolarSun(val info: String, val polarState: PolarState2) : SunInfo()
        data class SunriseAndSunSet(
            val sunRise: SunInfoItem,
            val sunSet: SunInfoItem
        ) : SunInfo()
    }

    data class SunInfoItem(val title: String, val value: String)

    data class DayIntervalItem(
        val dayHeader: DayHeaderItem,
        val notationHeaderItem: NotationHeaderItem?,
        val intervals: List<ForecastIntervalItem>,
        val sunInfo: SunInfo?,
        val dayFooterItem: DayFooterItem,
        val intent: TenDaysIntent?
    )

    data class DayHeaderItem(val day: String)

    data class NotationHeaderItem(
        val time: String,
        val temperature: String,
        val temperatureShort: String,
        val precipitation: String,
        val precipitationShort: String,
        val wind: String,
        val windDescription: String
    )

    /**
     * One table row for one time slot; accessibilityText sits beside the typed symbol,
     * temperature, precipitation and wind values.
     */
    data class ForecastIntervalItem(
        val time: String,
        val symbol: Symbol,
        val temperature: TemperatureCommon,
        val precipitation: PrecipitationValue,
        val wind: WindCommonBO,
        val accessibilityText: String
    )

    /**
     * Being a data class, a copy with isExpanded flipped is unequal to the original footer.
     */
    data class DayFooterItem(
        val isExpanded: Boolean,
        val dayOfYear: Int
    )
}
