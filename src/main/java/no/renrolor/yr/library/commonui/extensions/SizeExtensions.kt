/*
 * Converts between pixels and dp or sp using the system display metrics, with Composable variants
 * that use the composition's LocalDensity instead.
 */
package no.renrolor.yr.library.commonui.extensions

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

private val density: Float
	get() = Resources.getSystem().displayMetrics.density

private val scaledDensity: Float
	get() = Resources.getSystem().displayMetrics.scaledDensity

val Int.sp: Int
	get() =
		if (this == 0) {
			0
		} else {
			(this.toDouble() * scaledDensity).toInt()
		}

/**
 * Truncates toward zero: at density 2.75, 12 px gives 4.
 */
fun Int.toIntDp(): Int {
	return (this / density).toInt()
}

/**
 * At density 2.75, 12 gives 33 px.
 */
fun Int.toIntPx(): Int {
	return (this * density).toInt()
}

@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }
