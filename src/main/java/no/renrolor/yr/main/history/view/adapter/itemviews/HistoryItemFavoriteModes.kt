/*
 * Groups the flags a favorite history row is bound with, including the visualization mode.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

data class HistoryItemFavoriteModes(val actionModeActive: Boolean,
                                    val widgetSetting: Boolean,
                                    val visualization : Boolean,
                                    val hasHistoryAsStartScreen : Boolean)
