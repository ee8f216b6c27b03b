/*
 * Draws a chart legend as a single left-aligned horizontal row, turning each colour entry of the
 * given ChartLegend into a small swatch followed by its title. Entries of any other kind are
 * logged and left out of the row.
 */
package no.renrolor.yr.chart.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.renrolor.yr.chart.compose.model.ChartLegend
import timber.log.Timber

@Composable
fun YrChartLegend(
    modifier: Modifier = Modifier,
    chartLegend: ChartLegend
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Entries are drawn in list order, and an empty list gives an empty row.
        for (legend in chartLegend.legends) {

            when (legend) {
                is ChartLegend.Legend.Color -> {
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(color = Color(legend.color))
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Text(text = legend.title, fontSize = 13.sp)
                    // This trailing gap separates one entry from the next, so the row also ends
                    // with 16 dp of blank space after the last entry.
                    Spacer(modifier = Modifier.size(16.dp))
                }

                else -> Timber.d("Not supported!")
            }
        }
    }
}
