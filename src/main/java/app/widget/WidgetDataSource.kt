/*
 * Declares what widget code needs from a widget store: id and property lookups returned as
 * IntArray values, per-id checks and labels, one suspend update per widget kind taking a typed
 * WidgetResult, and calls to reset, clear and schedule widget work. No state or call order is
 * fixed here; those rules belong to implementations.
 */
package app.widget

import widget.AirQualityWidgetData
import widget.ClockWidgetData
import widget.DynamicWidget
import widget.LargeWidgetBO
import widget.PollenWidgetBO
import widget.PrecipitationWidgetBO
import widget.SmallWidgetBO
import widget.UVWidgetBO
import widget.WidgetResult

interface WidgetDataSource {
    fun getWidgetIds(): IntArray

    fun getHiddenIds(): IntArray
    fun getVisibleIds(): IntArray

    fun getWidgetSizes(): IntArray
    fun getWidgetTypes(): IntArray
    fun getColors(): IntArray
    fun getAttributes(): IntArray
    fun getOrientations(): IntArray

    fun hasWidget(widgetId: Int): Boolean

    fun getLabel(widgetId: Int): String

    /**
     * Each suspend update takes the widget id plus a result typed to one widget kind, so callers
     * pick the function matching the data type they hold.
     */
    suspend fun updateUvWidgetResult(
        widgetId: Int,
        result: WidgetResult<UVWidgetBO>,
    )

    suspend fun updateAirPollutionWidgetResult(
        widgetId: Int,
        result: WidgetResult<AirQualityWidgetData>,
    )

    suspend fun updateClockWidgetResult(
        widgetId: Int,
        result: WidgetResult<ClockWidgetData>,
    )

    suspend fun updateLargeWidgetResult(
        widgetId: Int,
        result: WidgetResult<LargeWidgetBO>,
    )

    /**
     * loadSymbol is the function that takes pollen widget results.
     */
    suspend fun loadSymbol(
        widgetId: Int,
        result: WidgetResult<PollenWidgetBO>,
    )

    suspend fun updateSmallWidgetResult(
        widgetId: Int,
        result: WidgetResult<SmallWidgetBO>,
    )

    suspend fun updateDynamicWidgetResult(
        widgetId: Int,
        result: WidgetResult<DynamicWidget>,
    )

    suspend fun updatePrecipitationWidgetResult(
        widgetId: Int,
        result: WidgetResult<PrecipitationWidgetBO>,
    )

    fun reset()

    fun clearAll()

    fun scheduleWidgetJob()
}
