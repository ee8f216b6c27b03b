/*
 * Defines a closed set of actions for the ten-day screen, so a when over TenDaysIntent can be
 * exhaustive without an else branch.
 */
package tendays

import app.settings.ViewMode

sealed interface TenDaysIntent {

    /**
     * Collapse and Expand name the day by its day-of-year number rather than a date.
     */
    data class Collapse(val dayOfYear: Int) : TenDaysIntent
    data object RefreshData : TenDaysIntent
    data object ScrolledToTop : TenDaysIntent
    data class SetTenDaysStartPage(
        val tenDaysStartPage: ViewMode
    ) : TenDaysIntent

    data class Expand(val dayOfYear: Int) : TenDaysIntent
}
