/*
 * Lists the three forecast tabs, each with a fixed index from 0 to 2.
 */
package no.renrolor.yr.weatherdetail.forecast

sealed class ForecastTabType(val index:Int) {
    data object Now : ForecastTabType(0)
    data object TenDays : ForecastTabType(1)
    data object TwentyOneDays : ForecastTabType(2)
}
