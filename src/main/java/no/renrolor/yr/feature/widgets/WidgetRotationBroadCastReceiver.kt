package no.renrolor.yr.feature.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import no.renrolor.yr.library.commonui.extensions.getLauncherPackageName
import no.renrolor.yrcommon.repository.widget.WidgetService

/**
 * Updates all widgets when the device is rotated, unless the current launcher
 * (Samsung) takes care of updating the widgets itself.
 */
class WidgetRotationBroadCastReceiver(
    private val widgetService: WidgetService,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // On Samsung's launcher the launcher updates widgets after rotation, so this is skipped.
        // Otherwise every widget is redrawn, because width and height read different size options
        // per orientation.
        if (!launcherUpdateWidgetOnRotation(context)) {
            widgetService.updateAllWidgets()
        }
    }

    private fun launcherUpdateWidgetOnRotation(context: Context): Boolean =
        context.getLauncherPackageName() == WidgetConstants.Launchers.Samsung.packageName
}
