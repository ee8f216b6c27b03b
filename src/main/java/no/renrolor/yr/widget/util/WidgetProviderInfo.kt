/*
 * Groups a provider class with its size flag, layout type and which weather data it refreshes.
 */
package no.renrolor.yr.widget.util

import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

data class WidgetProviderInfo(
    val provider: Class<*>,
    val small: Boolean,
    val type: WidgetUtil.Type,
    val dataToUpdate: WeatherService.DataToUpdate
)
