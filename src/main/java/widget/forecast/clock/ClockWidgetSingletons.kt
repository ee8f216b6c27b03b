/*
 * Holds the composable lambdas for the clock widget. widgetLambda renders ClockWidget from the
 * current Glance state, while the preview lambdas render it from fixed mock data. The lambdas are
 * object properties, so each is created once and reused across compositions.
 */
package widget.forecast.clock

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import no.renrolor.yr.feature.widgets.common.WidgetPreviewMockData
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import widget.ClockWidgetData as ClockWidgetBO
import widget.WidgetResult

object ClockWidgetSingletons {
    internal val previewWidgetLambda: @Composable () -> Unit = { previewClockWidget() }
    private val previewLambda: @Composable () -> Unit = { previewPlaceholder() }
    /**
     * Used by ClockWidget.provideGlance. The stored state must be a WidgetResult<ClockWidgetBO>
     * for the typed currentState read to match.
     */
    val widgetLambda: @Composable () -> Unit = { previewWidgetResult() }
}

@Composable
private fun previewPlaceholder() {
    // Fills the whole widget with the palette background and draws the mock clock widget on top of
    // it.
    Box(
        modifier = GlanceModifier.fillMaxSize().background(ColorPalette.background()),
        content = ClockWidgetSingletons.previewWidgetLambda
    )
}

@Composable
private fun previewClockWidget() {
    val setup = WidgetPreviewMockData.mockWidgetState
    val now = WidgetPreviewMockData.mockHourForecast
    // Four identical period forecasts fill the long-interval row.
    val forecasts = listOf(
        WidgetPreviewMockData.mockPeriodForecast,
        WidgetPreviewMockData.mockPeriodForecast,
        WidgetPreviewMockData.mockPeriodForecast,
        WidgetPreviewMockData.mockPeriodForecast
    )
    // timeOffset is the string that reaches the clock view's setTimeZone.
    val data = ClockWidgetBO(
        localTime = "20. november",
        timeOffset = "GMT+01:00",
        is24HourFormat = true,
        nowInterval = now,
        longIntervals = forecasts
    )
    ClockWidget(WidgetResult.Success(setup = setup, data = data))
}

@Composable
private fun previewWidgetResult() {
    ClockWidget(currentState<WidgetResult<ClockWidgetBO>>())
}
