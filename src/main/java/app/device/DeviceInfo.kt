/*
 * Reads pixel sizes of the status bar and the screen from a Context's resources.
 */
package app.device

import android.content.Context

/**
 * Display facts of the device, in pixels.
 */
object DeviceInfo {
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the height falls back to 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
