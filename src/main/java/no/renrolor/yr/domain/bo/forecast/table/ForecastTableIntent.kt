/*
 * Actions the forecast table can request: expand or collapse one day by day of year, or reload its
 * data.
 */
package no.renrolor.yr.domain.bo.forecast.table

sealed class ForecastTableIntent {
    data class Expand(val dayOfYear: Int) : ForecastTableIntent()
    data class Collapse(val dayOfYear: Int) : ForecastTableIntent()
    object RefreshData : ForecastTableIntent()
}
