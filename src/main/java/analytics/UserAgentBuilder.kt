/*
 * Builds the app's user-agent string from the version name, device model and product, a device
 * class and screen density, and logs it before returning.
 */
package analytics

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import logging.Logger
import kotlin.math.sqrt

object UserAgentBuilder {
    fun buildUserAgent(context: Context, versionName: String, isWear: Boolean = false): String {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val yInches = metrics.heightPixels / metrics.ydpi
        val xInches = metrics.widthPixels / metrics.xdpi
        // Computes the physical diagonal. For example, a 1200x1920 screen at 240 dpi is 5 by 8
        // inches, about 9.4 inches diagonally, so it counts as a tablet.
        val diagonalInches = sqrt((xInches * xInches + yInches * yInches).toDouble())
        val deviceModel = Build.MODEL + " " + Build.PRODUCT
        // Wear takes precedence over size, and anything below 6.5 inches counts as mobile.
        val device: String = if (isWear) {
            "wear"
        } else if (diagonalInches >= 6.5) {
            "tablet"
        } else {
            "mobile"
        }

        /*
        <android version>; <device model>; <device type>; <screen density>
         */
        val userAgent =
            "acme-weather-app-android/$versionName (Android ${Build.VERSION.SDK_INT}; $deviceModel; $device; ${metrics.densityDpi})"
        Logger.log("UserAgent: $userAgent")
        return userAgent
    }
}
