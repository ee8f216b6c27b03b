/*
 * Draws small legend rows for charts. Each public composable places rounded color swatches in one
 * horizontal Row, with 4 dp gaps and vertical centering, and puts caller-supplied title slots
 * after them. Swatch shape sets the series apart: 10×3 dp bars for line series, 10 dp squares for
 * precipitation, and a pair of short dashes for gusts. Titles are composable lambdas, so callers
 * choose the text and its style. The modifier parameter reaches only the outer Row; the swatches
 * keep fixed sizes.
 */
package no.renrolor.yr.chart.compose.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows one bar painted with a Brush rather than a Color, so a gradient can run across its 10 dp
 * width, followed by the title.
 */
@Composable
fun TemperatureLegend(
    brush: Brush,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The Box has no content, so its size comes only from width and height; background fills
        // that area clipped to the rounded 3 dp corners.
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(brush, shape = RoundedCornerShape(3.dp))
        )
        title()
    }
}

/**
 * Lays out two square-and-title pairs: a solid color for precipitation, then a brush for possible
 * precipitation. All four children are siblings in one Row, so the gap between the pairs is the
 * same 4 dp as the gap inside each pair.
 */
@Composable
fun PrecipitationLegend(
    precipitationColor: Color,
    possiblePrecipitationBrush: Brush,
    precipitationTitle: @Composable () -> Unit,
    possiblePrecipitationTitle: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(precipitationColor, shape = RoundedCornerShape(3.dp))
        )
        precipitationTitle()
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(possiblePrecipitationBrush, shape = RoundedCornerShape(3.dp))
        )
        possiblePrecipitationTitle()
    }
}

/**
 * Marks wind with one solid 10 dp bar and gusts with two 5 dp dashes. Both use the same color, so
 * the dashes are what tell the two series apart.
 */
@Composable
fun WindLegend(
    color: Color,
    windTitle: @Composable () -> Unit,
    gustTitle: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(color, shape = RoundedCornerShape(3.dp))
        )
        windTitle()
        // The inner Row counts as a single child of the outer Row, so the outer 4 dp spacing falls
        // around the dash pair while 2 dp separates the dashes. That makes the pair 5 + 2 + 5 = 12
        // dp wide.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(5.dp)
                    .height(3.dp)
                    .background(color, shape = RoundedCornerShape(3.dp))
            )
            Box(
                modifier = Modifier
                    .width(5.dp)
                    .height(3.dp)
                    .background(color, shape = RoundedCornerShape(3.dp))
            )
        }
        gustTitle()
    }
}

/**
 * Has the same layout as TemperatureLegend, but takes a solid Color instead of a Brush.
 */
@Composable
fun PressureLegend(
    color: Color,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .width(10.dp)
                .height(3.dp)
                .background(color, shape = RoundedCornerShape(3.dp))
        )
        title()
    }
}

/**
 * These previews are private and exist only for IDE rendering, using sample colors and 12 sp
 * labels.
 */
@Preview
@Composable
private fun TemperatureLegendPreview() {
    TemperatureLegend(
        brush = Brush.horizontalGradient(
            listOf(
                Color(0xFFE81502),
                Color(0xFF1767CE)
            )
        ),
        title = {
            Text(
                text = "Temperatur",
                fontSize = 12.sp
            )
        }
    )
}

@Preview()
@Composable
private fun PrecipitationLegendPreview() {
    // Both gradient stops here are the same color, so the possible-precipitation square renders as
    // an even fill.
    PrecipitationLegend(
        precipitationColor = Color(0xFF1767CE),
        possiblePrecipitationBrush = Brush.horizontalGradient(
            listOf(
                Color(0xFF1767CE),
                Color(0xFF1767CE)
            )
        ),
        precipitationTitle = {
            Text(
                text = "Nedbør",
                fontSize = 12.sp,
            )
        },
        possiblePrecipitationTitle = {
            Text(
                text = "Sannsynlig nedbør",
                fontSize = 12.sp,
            )
        }
    )
}

@Preview()
@Composable
private fun WindLegendPreview() {
    WindLegend(
        color = Color(0xFF8129E5),
        windTitle = {
            Text(
                text = "Vind",
                fontSize = 12.sp
            )
        },
        gustTitle = {
            Text(
                text = "Kast",
                fontSize = 12.sp
            )
        },
    )
}

@Preview()
@Composable
private fun PressureLegendPreview() {
    PressureLegend(
        color = Color(0xFF10A339),
        title = {
            Text(
                text = "Luftpress",
                fontSize = 12.sp
            )
        }
    )
}
