/*
 * Sealed ten-day state is either a loaded TenDays value or the Loading singleton.
 */
package no.renrolor.yr.domain.bo.forecast.tenDays

import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.setting.SettingsBO

sealed interface TenDaysBO {
    /**
     * Each part defaults to null, so a value may carry only some of graph, table or start page.
     */
    data class TenDays(
        val graphBO: ForecastGraphBO? = null,
        val tableBO: ForecastTableBO? = null,
        val startPage: SettingsBO.TenDaysStartPage? = null,
    ) : TenDaysBO

    data object Loading : TenDaysBO
}
