/*
 * Sealed intent type whose one case asks the graph to refresh.
 */
package no.renrolor.yr.domain.bo.forecast.graph

sealed class ForecastGraphIntent {
    data object RefreshData : ForecastGraphIntent()
}
