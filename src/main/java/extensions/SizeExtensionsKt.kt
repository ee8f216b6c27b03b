/*
 * Convert between pixels and dp using the current composition's Density, so both must be called
 * from composables.
 */
package extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Int.toDp(): Dp {
    val density = LocalDensity.current
    return density.run {
        toDp()
    }
}

@Composable
fun Dp.toPx(): Float {
    val density = LocalDensity.current
    return density.run {
        toPx()
    }
}
