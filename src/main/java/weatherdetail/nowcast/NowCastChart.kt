package weatherdetail.nowcast

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.ui.colors.YrColors
import kotlin.math.cbrt

/**
 * Bar chart of the nowcast: one bar per 5-minute amount, its height the cube root of the amount
 * against 3 (the top of "heavy" in NowCastElement's scale), so light rain still shows.
 */
@Composable
fun NowCastChart(data: List<Float>, modifier: Modifier = Modifier.fillMaxSize()) {
    val barColor = YrColors.colorGraphPrecipitationExpected
    Canvas(modifier = modifier) {
        if (data.isEmpty()) return@Canvas
        val slot = size.width / data.size
        data.forEachIndexed { index, amount ->
            val fraction = (cbrt(amount.coerceAtLeast(0f)) / 3f).coerceIn(0f, 1f)
            val barHeight = size.height * fraction
            drawRect(
                color = barColor,
                topLeft = Offset(index * slot + slot * 0.1f, size.height - barHeight),
                size = Size(slot * 0.8f, barHeight),
            )
        }
    }
}
