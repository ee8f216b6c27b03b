/*
 * Turns an extreme-weather DTO into a notification result. A missing or empty incident list gives
 * NoExtremeWeather; otherwise each incident becomes one notification whose title, description and
 * URL are resource strings formatted with the incident name and a localized status.
 */
package no.renrolor.yrcommon.mapper.weatherwarning

import javax.inject.Inject

import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class ExtremeWeatherBOMapper @Inject constructor(
    private val res: PlatformResources,
) {
    fun map(extremeDto: ExtremeDtoWrapper): ExtremeWeatherNotificationBO {
        val extremeWeathers = extremeDto.extremeListWrapper?.extremeList

        if (extremeWeathers.isNullOrEmpty()) return ExtremeWeatherNotificationBO.NoExtremeWeather

        val extremeList = extremeWeathers.map {
            val areaName = it.incidentName.toString()

            // Status is matched case-insensitively, so "Ongoing" and "ONGOING" both pick the
            // ongoing text; any other or null status leaves it as an empty string.
            val status = when (it.eventStatus?.lowercase()) {
                "ongoing" -> res.string(StringsBO.Ongoing)
                "expected" -> res.string(StringsBO.Expected)
                else -> ""
            }

            val url = res.string(StringsBO.ExtremeUrl, areaName)

            val title = res.string(StringsBO.ExtremeTitle, areaName, status)

            val description = res.string(StringsBO.ExtremeItemShowOverview, areaName, status)
            ExtremeWeatherNotificationBO.ExtremeWeatherNotification(title, description, url)
        }

        return ExtremeWeatherNotificationBO.ExtremeWeatherNotifications(extremeList)
    }
}
