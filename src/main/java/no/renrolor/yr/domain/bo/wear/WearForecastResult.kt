/*
 * Models a wear forecast load as one of four states, where only Success carries forecast items.
 */
package no.renrolor.yr.domain.bo.wear

import no.renrolor.yr.domain.bo.forecast.listitems.ForecastItem

sealed interface WearForecastResult {
    data object Loading : WearForecastResult
    data object NoLocation : WearForecastResult
    data object Error: WearForecastResult
    data class Success(val forecastItems: List<ForecastItem>) : WearForecastResult
}
