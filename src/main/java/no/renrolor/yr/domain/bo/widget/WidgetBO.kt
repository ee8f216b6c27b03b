/*
 * Holds only immutable data types, with no state or logic, describing what each widget variant
 * shows. Most widget classes pair a widgetId and locationName with forecast parts built from the
 * shared interval classes. Sealed classes model content where exactly one of several states
 * applies. WidgetSetup is kept apart from forecast content and carries appearance, location and
 * date-format settings.
 */
package no.renrolor.yr.domain.bo.widget

import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.NowCastCommonBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.UVCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.pollen.PollenStatus
import org.joda.time.DateTime

object WidgetBO {
    /**
     * timeText is stored as ready text next to the raw startTime, so display and ordering need not
     * derive one from the other.
     */
    data class ForecastLongInterval(
        val timeText: String,
        val symbol: GenericSymbolBO,
        val temperature: TemperatureCommonBO,
        val isToday: Boolean,
        val startTime: DateTime,
    )

    /**
     * Min and max temperatures are stored for the whole group, while each Day entry carries only a
     * symbol.
     */
    data class ForecastDayIntervals(
        val title: String,
        val maxTemp: TemperatureCommonBO,
        val minTemp: TemperatureCommonBO,
        val intervals: List<Day>,
    ) {
        data class Day(
            val symbol: GenericSymbolBO,
        )
    }

    data class ForecastNowInterval(
        val symbol: GenericSymbolBO,
        val temperature: TemperatureCommonBO,
        val wind: WindCommonBO,
    )

    /**
     * Unlike the dynamic, clock and large variants, this one has no now interval, only long
     * intervals.
     */
    data class WidgetSmall(
        val widgetId: Int,
        val locationName: String,
        val longIntervals: List<ForecastLongInterval>,
    )

    data class WidgetDynamic(
        val widgetId: Int,
        val locationName: String,
        val nowInterval: ForecastNowInterval,
        val longIntervals: List<ForecastLongInterval>,
        val dayIntervals: List<ForecastDayIntervals>,
    )

    /**
     * localTime and timeZone are nullable, so rendering code must handle either being absent while
     * the forecast fields stay required.
     */
    data class WidgetClock(
        val widgetId: Int,
        val localTime: String?,
        val timeZone: String?,
        val locationName: String,
        val nowInterval: ForecastNowInterval,
        val longIntervals: List<ForecastLongInterval>,
    )

    /**
     * A `when` over this sealed class is exhaustive with three branches. NotAvailable is a
     * singleton object, so it can be matched by identity.
     */
    sealed class AutoTextOrNowCast {
        object NotAvailable : AutoTextOrNowCast()

        data class AutoText(val autoText: String) : AutoTextOrNowCast()

        data class NowCast(val nowCast: NowCastCommonBO.NowCastAvailable) : AutoTextOrNowCast()
    }

    /**
     * details defaults to NotAvailable, so callers without auto text or nowcast data can omit the
     * argument.
     */
    data class WidgetLarge(
        val widgetId: Int,
        val locationName: String,
        val nowInterval: ForecastNowInterval,
        val longIntervals: List<ForecastLongInterval>,
        val details: AutoTextOrNowCast = AutoTextOrNowCast.NotAvailable,
    )

    data class WidgetPrecipitation(
        val widgetId: Int,
        val locationName: String,
        val precipitationStatus: PrecipitationStatus,
    ) {
        /**
         * Four mutually exclusive states. A `when` over them compiles without an else branch, and
         * a fifth subclass would force every such `when` to be updated.
         */
        sealed class PrecipitationStatus {
            data class NowCast(
                val nowCast: NowCastCommonBO.NowCastAvailable,
            ) : PrecipitationStatus()

            data class RadarIsDown(
                val message: String,
            ) : PrecipitationStatus()

            data class NotSupported(
                val message: String,
            ) : PrecipitationStatus()

            data class NextPrecipitation(
                val status: String,
                val symbol: GenericSymbolBO,
            ) : PrecipitationStatus()
        }
    }

    data class WidgetAiPollution(
        val widgetId: Int,
        val locationName: String,
        val widgetTitle: String,
        val airPollution: PollutionBO.AirPollutionBO,
    )

    data class WidgetPollen(
        val widgetId: Int,
        val locationName: String,
        val pollenStatus: PollenStatus,
    )

    /**
     * location is nullable, so a setup can exist before any location is chosen.
     */
    data class WidgetSetup(
        val transparency: Transparency,
        val colorTheme: ColorTheme,
        val lastUpdated: String,
        val location: Location?,
        val dateTimeInfo: DateTimeInfo,
    ) {
        data class DateTimeInfo(
            val is24HourFormat: Boolean,
            val date: String,
        )

        data class Location(
            val id: String,
            val name: String,
            val isGeoLocation: Boolean,
        )

        /**
         * value is a plain Int, and no range is enforced here.
         */
        data class Transparency(
            val value: Int,
            val showPadding: Boolean,
            val highContrast: Boolean,
        )

        enum class ColorTheme {
            FollowSystem,
            Light,
            Dark,
        }
    }

    data class WidgetUV(
        val widgetId: Int,
        val locationName: String,
        val widgetTitle: String,
        val uv: UV,
    ) {
        /**
         * NoUVData is a singleton, while UVData wraps the shared UV model.
         */
        sealed class UV {
            object NoUVData : UV()

            data class UVData(val uv: UVCommonBO) : UV()
        }
    }
}
