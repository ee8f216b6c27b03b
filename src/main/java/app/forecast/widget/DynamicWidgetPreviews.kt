/*
 * Renders the dynamic widget in a Glance preview from shared mock data wrapped in a successful
 * WidgetResult. The data holds one hourly forecast as the now interval, four period forecasts and
 * ten identical day forecasts. The preview size decides whether the 200 by 190 dp check lets the
 * long and day rows appear, and how many of the ten days survive the height-based trimming.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import no.renrolor.yr.feature.widgets.common.WidgetPreviewMockData
import widget.DynamicWidget as DynamicWidgetBO
import widget.WidgetResult

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview
@Composable
private fun DynamicWidgetPreview() {
    // All ten day entries are the same mock object, so they share one dayOfYear and therefore one
    // LazyColumn item id.
    DynamicWidget(
        WidgetResult.Success(
            setup = WidgetPreviewMockData.mockWidgetState,
            data = DynamicWidgetBO(
                nowInterval = WidgetPreviewMockData.mockHourForecast,
                longIntervals = listOf(
                    WidgetPreviewMockData.mockPeriodForecast,
                    WidgetPreviewMockData.mockPeriodForecast,
                    WidgetPreviewMockData.mockPeriodForecast,
                    WidgetPreviewMockData.mockPeriodForecast,
                ),
                dayIntervals = listOf(
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                    WidgetPreviewMockData.mockDayForecast,
                ),
            ),
        ),
    )
}
