package no.renrolor.yr.common.service.analytics

import android.content.Context
import android.os.Build

import kotlin.math.sqrt

import timber.log.Timber

object UserAgentUtil {
    /**
     * Returns a string that identifies the device setup and version of the app
     * @param context The current application context
     * @return [String] for use in user-agent headers
     */
    fun getUserAgent(context: Context, versionName: String, isWear: Boolean =false): String {
        val displayMetrics = context.resources.displayMetrics
        // Physical size per axis is pixels divided by dpi. For example, 1080x1920 at 420 dpi gives
        // about 2.57 x 4.57 inches, a diagonal of about 5.24, which counts as "mobile".
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        val diagonalSize = sqrt((widthInches * widthInches + heightInches * heightInches).toDouble())
        val deviceModel = Build.MODEL + " " + Build.PRODUCT
        // Wear takes precedence over size. Otherwise a diagonal of 6.5 inches or more counts as a
        // tablet.
        val deviceType = if (isWear) "wear" else if (diagonalSize >= 6.5) "tablet" else "mobile"
        // The format is "nrk-yr-app-android/<version> (Android <sdk>; <model> <product>; <type>;
        // <densityDpi>)".
        return ("nrk-yr-app-android/" + versionName
                + " (Android " + Build.VERSION.SDK_INT
                + "; " + deviceModel
                + "; " + deviceType
                + "; " + displayMetrics.densityDpi
                + ")").also { Timber.d("UserAgent: $it") }
    }
}
