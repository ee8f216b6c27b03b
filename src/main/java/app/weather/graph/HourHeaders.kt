/*
 * Renders a row of hour labels for the weather graph, with one fixed-width slot per header. Slot i
 * therefore always starts at i times intervalWidth, whether it holds text or a spacer.
 */
package app.weather.graph

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * Draw the time row.
 * Every other interval is left empty, unless its header is a long interval.
 */
@Composable
fun Render(
    modifier: Modifier,
    hourHeaders: List<ForecastGraph.HourHeader>,
    intervalWidth: Dp
) {
    // Both branches take exactly intervalWidth, which keeps each label aligned with its interval
    // on the graph.
    Row(modifier = modifier) {
        // Parity comes from the list index. With four ordinary headers, indices 0 and 2 show text
        // while 1 and 3 become spacers, but a long interval at index 1 still shows its text.
        hourHeaders.forEachIndexed { index, hourHeader ->
            if (index % 2 != 0 && !hourHeader.isLongInterval) {
                // Empty space
                Spacer(modifier = Modifier.width(intervalWidth))
            } else {
                // Header
                Text(
                    text = hourHeader.header,
                    modifier = Modifier.width(intervalWidth),
                    style = YrTheme.typography.caption,
                    color = YrColors.colorTextSubtle,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
