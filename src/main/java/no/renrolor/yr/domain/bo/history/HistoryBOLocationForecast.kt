/*
 * Models the three states of a location's history forecast: loaded with name, warnings and
 * forecast, failed, or still loading.
 */
package no.renrolor.yr.domain.bo.history

import no.renrolor.yr.domain.bo.warnings.Warnings

sealed interface  HistoryBOLocationForecast {
    data class HistoryLocationForecast(
        val locationName: String,
        val warnings: Warnings,
        val forecast: HistoryBOForecast,
    ) : HistoryBOLocationForecast

    /**
     * Failed and Loading carry no data.
     */
    data object Failed : HistoryBOLocationForecast
    data object Loading : HistoryBOLocationForecast


}
