/*
 * Supplies the content that LargeWidget's provideGlance gives to Glance: widgetResultLambda reads
 * the WidgetResult<LargeWidgetBO> held under the widget's state definition and draws it with the
 * LargeWidget composable. A second path builds a preview from mock forecast data and a generated
 * nowcast list, then renders the same LargeWidget composable inside a full-size box with the
 * palette background.
 */
package widget.forecast.large

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.feature.widgets.common.WidgetPreviewMockData
import widget.AutoTextOrNowCast
import widget.LargeWidgetBO
import widget.NowCastPoint
import widget.WidgetResult

object LargeWidgetComposables {

    @Composable
    private fun widgetResultContent() {
        // The state type must match what LargeWidgetStateDefinition stores, or reading it fails.
        val widgetResult = currentState<WidgetResult<LargeWidgetBO>>()
        LargeWidget(widgetResult)
    }

    @Composable
    private fun hourlyPreview(list: List<NowCastPoint>) {
        LargeWidget(
            WidgetResult.Success(
                WidgetPreviewMockData.mockWidgetState,
                LargeWidgetBO(
                    nowInterval = WidgetPreviewMockData.mockHourForecast,
                    longIntervals = listOf(
                        WidgetPreviewMockData.mockPeriodForecast,
                        WidgetPreviewMockData.mockPeriodForecast,
                        WidgetPreviewMockData.mockPeriodForecast,
                        WidgetPreviewMockData.mockPeriodForecast,
                    ),
                    details = AutoTextOrNowCast.NowCast(list),
                )
            )
        )
    }

    @Composable
    private fun hourlyForecast() {
        val startTime = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0) // truncate to whole hour
        val timePattern = DateTimeFormatter.ofPattern("HH:mm") // 24-hour format with leading zero
        // Twenty points spaced five minutes apart cover the 95 minutes after the hour, and each
        // point's value is its index. For example, index 3 at a 14:00 start gives time 14:15,
        // label "14:15" and value 3f.
        val list = (0..19).map { index ->
            val pointTime = startTime.plusMinutes(5L * index)
            NowCastPoint(pointTime, pointTime.format(timePattern), index.toFloat())
        }
        Box(
            modifier = GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor()),
        ) {
            hourlyPreview(list)
        }
    }

    /**
     * LargeWidget.provideGlance passes this lambda to provideContent.
     */
    val widgetResultLambda: @Composable () -> Unit = { widgetResultContent() }

    // Preview content built from mock data with a nowcast every five minutes
    private val hourlyListLambda: @Composable () -> Unit = { hourlyForecast() }
}
