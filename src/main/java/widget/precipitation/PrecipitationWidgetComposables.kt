/*
 * Supplies the composable content for the precipitation widget. widgetPreview reads the widget's
 * current Glance state and passes it to renderWidget. chartPreview builds a sample nowcast chart
 * on a background-coloured Box through entriesContent. Both paths end in renderWidget, so the live
 * widget and the sample share the same drawing code.
 */
package widget.precipitation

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
import widget.NowCastPoint as ChartEntry
import widget.PrecipitationWidgetBO
import widget.WidgetResult

internal object PrecipitationWidgetComposables {
    val widgetPreview = @Composable {
        // Reads the state kept through the widget's state definition, typed as a WidgetResult of
        // PrecipitationWidgetBO, and renders whichever result it holds.
        val state = currentState<WidgetResult<PrecipitationWidgetBO>>()
        renderWidget(state)
    }

    private val chartPreview = @Composable {
        val now = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0)
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        // Twenty entries five minutes apart, starting at the current whole hour
        val chartEntries = (0..19).map {
            val time = now.plusMinutes(it * 5L)
            val formattedTime = time.format(timeFormatter)
            // Each value equals its index, so the sample rises from 0 to 19; a 14:00 start gives a
            // last entry at 15:35.
            ChartEntry(time, formattedTime, it.toFloat())
        }

        Box(
            modifier = GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor()),
        ) {
            entriesContent(chartEntries)
        }

    }

    /**
     * Wraps the entries in a successful result, reusing the mock setup with only the title
     * replaced, so renderWidget draws the nowcast status.
     */
    @androidx.compose.runtime.Composable
    private fun entriesContent(entries: List<ChartEntry>) {
        renderWidget(
            WidgetResult.Success(
                setup = WidgetPreviewMockData.mockWidgetState.copy(
                    title = "Nedbør",
                ),
                data = PrecipitationWidgetBO(
                    status = PrecipitationWidgetBO.Status.NowCast(
                        points = entries,
                    ),
                ),
            ),
        )
    }
}
