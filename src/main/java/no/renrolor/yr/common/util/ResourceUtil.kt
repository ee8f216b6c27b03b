/*
 * Reads screen and resource facts from a Context: width via UiUtil, pixel density, dimension
 * sizes, and boolean resources that tell night mode, tablet and orientation. The static checks
 * combine these flags, so a phone is any device not flagged as a tablet.
 */
package no.renrolor.yr.common.util

import android.content.Context

import javax.inject.Inject

import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.UiUtil

class ResourceUtil @Inject constructor(private val context: Context) {
    val screenWidth: Int
        get() = UiUtil.getScreenWidth(context)
    val density: Float
        get() = context.resources.displayMetrics.density

    fun getDimensionPixelSize(id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    companion object {
        fun isNightMode(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isNightMode)
        }

        fun isTablet(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTablet)
        }

        fun isPhone(context: Context): Boolean {
            return !isTablet(
                context
            )
        }

        fun isLandscapePhone(context: Context): Boolean {
            // True only when the isPortrait flag is false and the device is not a tablet, so a
            // landscape tablet gives false.
            return context.resources.getBoolean(R.bool.isPortrait).not() && isPhone(
                context
            )
        }

        fun isTabletLandscape(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTabletLandscape)
        }
    }
}
