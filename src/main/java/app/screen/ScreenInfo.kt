package app.screen

import android.content.Context

/**
 * Screen classes: a wide screen (600 dp or more across) has room beside the content.
 */
object ScreenInfo {
    fun isWide(context: Context): Boolean = context.resources.configuration.screenWidthDp >= 600
}
