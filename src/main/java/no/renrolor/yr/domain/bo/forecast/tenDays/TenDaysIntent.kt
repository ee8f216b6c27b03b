/*
 * Sealed set of ten-day view actions; day-specific actions identify the day by its day-of-year
 * number.
 */
package no.renrolor.yr.domain.bo.forecast.tenDays

import no.renrolor.yr.domain.bo.setting.SettingsBO

sealed interface TenDaysIntent {
    data class Expand(val dayOfYear: Int) : TenDaysIntent
    data class Collapse(val dayOfYear: Int) : TenDaysIntent
    /**
     * Carries the chosen start page as a settings enum value.
     */
    data class SetTenDaysStartPage(val tenDaysStartPage: SettingsBO.TenDaysStartPage) : TenDaysIntent
    data object ScrolledToTop : TenDaysIntent
    data object RefreshData : TenDaysIntent
}
