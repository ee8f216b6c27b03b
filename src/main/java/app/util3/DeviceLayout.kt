/*
 * Answers layout questions by reading the isPortrait, isTablet and isTabletLandscape boolean
 * resources, so results follow the resource configuration active for the given context.
 */
package app.util3

import android.content.Context

import no.renrolor.yr.R

class DeviceLayout {

    companion object {

        /** True when not in portrait and not on a tablet. */
        fun isPhone(context: Context): Boolean {
            // A portrait device or any tablet yields false.
            return !context.resources.getBoolean(R.bool.isPortrait) && isNotTablet(context)
        }

        fun isNotTablet(context: Context): Boolean {
            return !isTablet(context)
        }

        fun isTablet(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTablet)
        }

        fun isTabletLandscape(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTabletLandscape)
        }
    }
}
