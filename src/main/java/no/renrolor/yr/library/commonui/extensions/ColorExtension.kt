/*
 * Returns this ARGB color with its alpha byte replaced by alpha, which must lie in 0 to 255.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.core.graphics.ColorUtils

fun Int.addAlpha(alpha: Int): Int {
	return ColorUtils.setAlphaComponent(this, alpha)
}
