package app.widget

import widget.AirQualityWidgetData
import widget.ClockWidgetData
import widget.DynamicWidget
import widget.LargeWidget
import widget.PollenWidget
import widget.PrecipitationWidgetBO
import widget.SmallWidgetBO
import widget.UVWidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult

/**
 * Widget storage and rendering contract. Each load function takes a widget id and the result to
 * show for it.
 */
interface WidgetDataSource {
    val widgetIds: IntArray

    val hiddenIds: IntArray
    val visibleIds: IntArray

    val widgetSizes: IntArray
    val widgetTypes: IntArray
    val colors: IntArray
    val attributes: IntArray
    val orientations: IntArray

    fun hasWidget(widgetId: Int): Boolean

    fun getLabel(widgetId: Int): String

    /**
     * The result may be an Error rather than data, so implementations must render both cases for
     * the given widget.
     */
    suspend fun loadUvWidget(
        widgetId: Int,
        result: WidgetResult<UVWidgetBO>,
    )

    suspend fun loadAirQualityWidget(
        widgetId: Int,
        result: WidgetResult<AirQualityWidgetData>,
    )

    suspend fun loadClockWidget(
        widgetId: Int,
        result: WidgetResult<ClockWidgetData>,
    )

    suspend fun loadLargeWidget(
        widgetId: Int,
        result: WidgetResult<LargeWidget>,
    )

    suspend fun loadSymbol(
        widgetId: Int,
        result: WidgetResult<PollenWidget>,
    )

    suspend fun loadSmallWidget(
        widgetId: Int,
        result: WidgetResult<SmallWidgetBO>,
    )

    suspend fun loadDynamicWidget(
        widgetId: Int,
        result: WidgetResult<DynamicWidget>,
    )

    suspend fun loadPrecipitationWidget(
        widgetId: Int,
        result: WidgetResult<PrecipitationWidgetBO>,
    )

    fun reset()

    fun clearAll()

    fun release()
}
