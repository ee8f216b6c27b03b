/*
 * Groups the display flags a regular history row is bound with.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

data class HistoryItemModes(val actionModeActive: Boolean,
                            val widgetSetting: Boolean,
                            val hasHistoryAsStartScreen : Boolean)
