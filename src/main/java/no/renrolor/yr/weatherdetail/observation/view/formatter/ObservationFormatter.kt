package no.renrolor.yr.weatherdetail.observation.view.formatter

import android.content.Context
import androidx.core.content.ContextCompat
import app.forecast9.PrecipitationFormatter
import app.forecast9.TemperatureFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ObservationWrapperDto
import no.renrolor.yr.domain.dto.WindDto
import no.renrolor.yrcommon.domain.LocationForecast

/** Texts and colours of the observation screen for one station near a location. */
class ObservationFormatter(
        private val context: Context,
        private val locationForecast: LocationForecast,
        private val observationWrapperDto: ObservationWrapperDto) {

    private val temperature = observationWrapperDto.observations?.temperature?.value

    val title: String get() = observationWrapperDto.station?.name ?: ""

    /** The location's name, with the station's distance from it (metres, shown in km) when asked for. */
    fun formatSubtitle(withDistance: Boolean): String {
        val name = locationForecast.location.name ?: ""
        val distance = observationWrapperDto.station?.distance
        return if (withDistance && distance != null) "$name, ${"%.1f".format(distance / 1000)} km" else name
    }

    val temperatureText: String
        get() = temperature?.let { TemperatureFormatter.formatTemp(context, it).toString() + context.getString(R.string.degrees_symbol) } ?: ""

    /** Red above zero, blue at zero and below. */
    val temperatureColor: Int
        get() = ContextCompat.getColor(context,
                if ((temperature ?: 0f) > 0) R.color.theme_text_red_temperature else R.color.theme_text_blue_temperature)

    val wind: WindDto? get() = observationWrapperDto.observations?.wind

    val precipitationText: String get() = PrecipitationFormatter.formatFullText(context, observationWrapperDto.observations?.precipitation)
}
