/*
 * On boot completion, it reschedules the widget job, resets widget data and, if the settings ask
 * for it, schedules the geofence workers. goAsync keeps the broadcast open while this work runs on
 * an IO coroutine. The pending result is finished in a finally block, whether the work succeeds or
 * fails.
 */
package no.renrolor.yr.widget.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import nrk.geofence.GeofenceWorkScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings2.SettingsToOldArchitecture
import app.widget.WidgetDataSource

/**
 * Receiver for the [Intent.ACTION_BOOT_COMPLETED] broadcast message. It uses goAsync()
 * and does its work in a coroutine.
 */
class OnBootReceiver : BroadcastReceiver(), KoinComponent {

    private val settings: SettingsToOldArchitecture by inject()
    private val widgetService: WidgetDataSource by inject()

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope for later broadcasts to
     * this instance.
     */
    private val receiverScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        // This literal string is the value of Intent.ACTION_BOOT_COMPLETED; any other action is
        // ignored.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            Logger.info("BOOT_COMPLETED received.")

            // goAsync must be called within onReceive. It lets the coroutine outlive this method
            // until finish is called.
            val pendingResult = goAsync()

            receiverScope.launch {
                try {
                    // Reset widgets
                    widgetService.scheduleWidgetJob()
                    widgetService.reset()

                    if (settings.shouldUpdatePushSubscription()) {
                        GeofenceWorkScheduler.scheduleWorkers(context)
                    }
                } catch (e: Exception) {
                    // Any exception is logged and not rethrown, so the finally block still
                    // releases the broadcast.
                    Logger.error(e, "Error during OnBootReceiver processing.")
                } finally {
                    // Must explicitly finish the broadcast receiver
                    try {
                        pendingResult.finish()
                    } catch (e: IllegalStateException) {
                        // finish throws IllegalStateException if the result was already finished;
                        // it is only logged here.
                        Logger.warning("OnBootReceiver: broadcast already finished: %s", e)
                    }

                    Logger.debug("OnBootReceiver finished async work.")
                }
            }
        }
    }
}
