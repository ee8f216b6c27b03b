/*
 * Callbacks for fragments used as main tabs; swipe-to-refresh stays on unless hasSwipeToRefresh is
 * overridden.
 */
package no.renrolor.yr.library.commonui

interface MainTabFragment {
    fun hasSwipeToRefresh(): Boolean  = true
    fun fragmentActive()
    fun fragmentInBackground()
    fun activeTabClicked()

    companion object {
        const val CURRENT_LOCATION_ID = "CURRENT_LOCATION_ID"
    }
}
