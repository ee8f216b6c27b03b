/*
 * Shows hour labels in a single row in list order. Each label that is shown is two intervals wide,
 * and odd positions add nothing to the row. So label i starts at i times intervalWidth and sits
 * over its own interval, as long as intervalWidth matches the chart's column width.
 */
package no.renrolor.yr.feature.graph.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun HourHeaders(
    modifier: Modifier,
    hourHeaders: List<ForecastGraphBO.HourHeader>,
    intervalWidth: Dp
) {
    // Arrangement.Start packs the labels against the left edge with no spacing, and the positions
    // of the labels depend on that.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only every second hour gets a label, spanning two intervals
        hourHeaders.forEachIndexed { i, hourHeader ->
            if (i % 2 == 0) {
                // For example, the preview's 17 hours at 20.dp give nine labels starting at 0, 40
                // and so on up to 320.dp. The last label ends at 360.dp, one interval past the
                // 340.dp that 17 intervals fill.
                Text(
                    modifier = Modifier.width(intervalWidth * 2),
                    text = hourHeader.header,
                    style = YrTheme.typography.text5,
                    textAlign = TextAlign.Start,
                    color = colorResource(id = R.color.theme_graph_text),
                )
            }
        }
    }
}


@Preview
@Composable
private fun HourHeadersPreview() {
    // The preview covers a span from 15 to 07, so the labels cross midnight.
    HourHeaders(
        modifier = Modifier,
        intervalWidth = 20.dp,
        hourHeaders = listOf(
            ForecastGraphBO.HourHeader("15", false),
            ForecastGraphBO.HourHeader("16", false),
            ForecastGraphBO.HourHeader("17", false),
            ForecastGraphBO.HourHeader("18", false),
            ForecastGraphBO.HourHeader("19", false),
            ForecastGraphBO.HourHeader("20", false),
            ForecastGraphBO.HourHeader("21", false),
            ForecastGraphBO.HourHeader("22", false),
            ForecastGraphBO.HourHeader("23", false),
            ForecastGraphBO.HourHeader("00", false),
            ForecastGraphBO.HourHeader("01", false),
            ForecastGraphBO.HourHeader("02", false),
            ForecastGraphBO.HourHeader("03", false),
            ForecastGraphBO.HourHeader("04", false),
            ForecastGraphBO.HourHeader("05", false),
            ForecastGraphBO.HourHeader("06", false),
            ForecastGraphBO.HourHeader("07", false),
        )
    )
}
