/*
 * Walks a Context down its ContextWrapper chain to find the Activity, and sets the status bar
 * color with icon contrast chosen from that color's luminance.
 */
package no.renrolor.yr.library.commonui.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.core.graphics.ColorUtils

fun Context.findActivity(): Activity? {
	return when (this) {
		is Activity -> this
		is ContextWrapper -> baseContext.findActivity()
		else -> null
	}
}

fun Activity.setStatusBarColor(statusBarColor: Int) {
	window.statusBarColor = statusBarColor
	this.setStatusBarMode(statusBarColor)
}

fun Activity.setStatusBarMode(statusBarColor: Int) {
	val darkColor = statusBarColor.isDarkColor()

	// check the device's SDK version
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		if (darkColor) {
			// Dark colors (luminance under 0.5) clear only the light-status-bar bit so icons draw
			// light, while the light branch sets it; below API 23 nothing changes.
			window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
		} else {
			window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
		}
	}
}

private fun Int.isDarkColor(): Boolean {
	return ColorUtils.calculateLuminance(this) < 0.5
}
