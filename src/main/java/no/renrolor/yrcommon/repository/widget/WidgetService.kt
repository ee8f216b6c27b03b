/*
 * Declares what the widget code needs from the host: scheduling the background worker, listing the
 * ids of each widget kind, checking pollen widgets by id, and refreshing every widget.
 */
package no.renrolor.yrcommon.repository.widget

interface WidgetService {
    fun scheduleWorker()

    fun getPrecipitationWidgetIds(): IntArray
    fun getWidgetAirPollutionIds(): IntArray
    fun getLargeWidgetIds(): IntArray
    fun getSmallWidgetIds(): IntArray
    fun getForecastWidgetIds(): List<Int>
    fun getDynamicWidgetIds(): IntArray
    fun getClockWidgetIds(): IntArray
    fun getWidgetUVIds(): IntArray
    fun getWidgetPollenIds(): IntArray
    fun isPollenWidget(widgetId: Int): Boolean

    fun updateAllWidgets()
}
