/*
 * Turns an extreme-weather response into a notification result, using only the first listed event
 * to build localized title and link text. A missing or empty list yields NoExtremeWeather.
 */
package app.mapping

import app.core.StringProvider
import app.weather.alerts.ExtremeWeatherResult
import app.weather.alerts.ExtremeWeatherResult.ExtremeWeatherNotification
import app.weather.alerts.ExtremeWeatherResult.NoExtremeWeather
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import strings.StringKey

class ExtremeMapper(private val res: StringProvider) {
    fun mapExtreme(extremeDto: ExtremeDtoWrapper): ExtremeWeatherResult {
        val dto = extremeDto.extremeListWrapper?.extremeList?.firstOrNull()
        return if (dto != null) {
            val incident = dto.incidentName.orEmpty()
            // Status is matched case-insensitively, so "Ongoing" and "ONGOING" both pick the
            // Ongoing string. Any other or null status leaves the status text empty.
            val status = when (dto.eventStatus?.lowercase()) {
                "ongoing" -> res.getFormattedString(StringKey.Ongoing)
                "expected" -> res.getFormattedString(StringKey.Expected)
                else -> ""
            }
            val text = res.getFormattedString(StringKey.ExtremeTitle, incident, status)
            val url = res.getFormattedString(StringKey.ExtremeUrl, incident)
            ExtremeWeatherNotification(text, url)
        } else {
            NoExtremeWeather
        }
    }
}
