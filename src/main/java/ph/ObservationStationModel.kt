package ph

import android.content.Context
import app.forecast9.PrecipitationFormatter
import app.forecast9.TemperatureFormatter
import app.forecast9.WindFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.observation.FieldState
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.StationDto
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ObservationUtil.ObservationField
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.supportsField

/**
 * Texts of one station's card: its name, its distance from the location, what each field holds,
 * and the latest value of each chart read out when its tab is chosen.
 */
class ObservationStationModel(
    private val context: Context,
    private val station: StationDto,
    private val location: LocationDto?
) {
    fun title(): String = station.name

    /** The location's name and the station's distance from it (metres, shown in km), e.g. "Oslo, 2.3 km". */
    fun summary(): String = listOfNotNull(location?.name, "%.1f km".format(station.distance / 1000)).joinToString(", ")

    /** A field the station does not list is NOT_SUPPORTED; a listed field without any value is UNAVAILABLE. */
    fun availabilityOf(field: ObservationField): FieldState {
        if (!station.supportsField(field)) return FieldState.NOT_SUPPORTED
        val observations = station.observations
        val wind = observations?.wind?.intervals
        val hasValue = when (field) {
            ObservationField.FIELD_AIR_TEMP -> observations?.temperature?.intervals?.any { it.value != null }
            ObservationField.FIELD_PRECIPITATION_1H -> observations?.precipitation?.intervals?.any { it.value != null }
            ObservationField.FIELD_WIND_SPEED -> wind?.any { it.value != null }
            ObservationField.FIELD_WIND_DIRECTION -> wind?.any { it.direction != null }
            ObservationField.FIELD_WIND_GUST_1H, ObservationField.FIELD_WIND_GUST_10M -> wind?.any { it.gust != null }
            ObservationField.FIELD_SNOW_DEPTH -> observations?.snow?.value != null
        }
        return if (hasValue == true) FieldState.AVAILABLE else FieldState.UNAVAILABLE
    }

    /** The latest temperature, e.g. "Temperature 4.5°"; null without one. */
    fun temperatureAnnouncement(): String? =
        station.observations?.temperature?.intervals?.lastOrNull { it.value != null }?.value?.let {
            "%s %.1f°".format(context.getString(R.string.temperature), TemperatureFormatter.convertTemp(context, it))
        }

    /** The total of the period, e.g. "… 2.4 mm", or the no-total text when the station gave none. */
    fun precipitationAnnouncement(): String? {
        val precipitation = station.observations?.precipitation ?: return null
        return precipitation.total?.let {
            "${context.getString(R.string.observation_precipitation_total_header)} ${PrecipitationFormatter.formatMeasure(it)} ${PrecipitationFormatter.getUnitNotation(context)}"
        } ?: context.getString(R.string.accessibility_observation_no_total_precipitation)
    }

    /** The latest wind, with its gust when there is one, e.g. "Wind 5.0 m/s, Gust 9.0 m/s". */
    fun windAnnouncement(): String? {
        val latest = station.observations?.wind?.intervals?.lastOrNull { it.value != null } ?: return null
        val unit = WindFormatter.getUnitNotation(context)
        val wind = "%s %.1f %s".format(context.getString(R.string.wind), WindFormatter.convertSpeed(latest.value!!), unit)
        return latest.gust?.let { "%s, %s %.1f %s".format(wind, context.getString(R.string.gust), WindFormatter.convertSpeed(it), unit) } ?: wind
    }
}
