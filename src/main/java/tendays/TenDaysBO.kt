/*
 * Groups a forecast table, a forecast graph and a ViewMode kept as the start page into one value.
 */
package tendays

import app.forecast4.ForecastGraphBO as ForecastGraph
import app.forecast5.ForecastTableBO as ForecastTable
import app.settings.ViewMode

data class TenDaysBO(
    val table: ForecastTable,
    val graph: ForecastGraph,
    val startPage: ViewMode
)
