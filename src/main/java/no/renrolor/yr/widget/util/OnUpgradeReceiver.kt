/*
 * After the app package is replaced, it reschedules the widget job and, if the settings ask for
 * it, schedules the geofence workers. The work runs synchronously in onReceive, and widget data is
 * not reset here.
 */
package no.renrolor.yr.widget.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import nrk.geofence.GeofenceWorkScheduler
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings2.SettingsToOldArchitecture
import app.widget.WidgetDataSource

class OnUpgradeReceiver : BroadcastReceiver(), KoinComponent {

    private val settings: SettingsToOldArchitecture by inject()
    private val widgetService: WidgetDataSource by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Logged before the action check, so it appears for any intent this receiver gets.
        Logger.info("ACTION_MY_PACKAGE_REPLACED")
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            widgetService.scheduleWidgetJob()
            if (settings.shouldUpdatePushSubscription()) {
                GeofenceWorkScheduler.scheduleWorkers(context)
            }
        }
    }
}
