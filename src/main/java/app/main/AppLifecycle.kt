/*
 * Tracks the app moving between foreground and background and reports each change to the lifecycle
 * data source. Coroutines for this run on the shared app lifecycle scope, with failures logged.
 * Each return to the foreground also compares the device's 24-hour clock setting with the last
 * value seen; on a change it bumps the settings refresh counter. It then resets the platform
 * settings before recording the new state. The scope is cancelled when a destroy event arrives.
 */
package app.main

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import datasource.request.AppLifecycleDataSource
import kotlinx.coroutines.CoroutineExceptionHandler
import repository.lifecycle.AppLifecycleScope
import app.core.AppSettings
import app.settings2.SettingsDataSource
import logging.Logger

internal class AppLifecycle(
    private val context: Context,
    private val appLifecycleDataSource: AppLifecycleDataSource,
    private val appLifecycleScope: AppLifecycleScope,
    private val settingsDataSource: SettingsDataSource,
    private val platformService: AppSettings
) : LifecycleObserver {

    private fun checkHourFormatChanged() {
        val is24 = android.text.format.DateFormat.is24HourFormat(context)
        // Compared against the value from construction or the previous foreground, so a setting
        // changed while backgrounded counts once.
        if (is24 != is24HourFormat) {
            Logger.info("Hour format changed. Need to restart app")
            settingsDataSource.incrementRefreshCounter()
        }
        // Stored after the check so the next foreground compares against the current setting, not
        // the original one.
        is24HourFormat = is24
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun applicationDestroyed() {
        appLifecycleScope.cancel()
    }

    private val exceptionHandler = CoroutineExceptionHandler { ctx, throwable ->
        Logger.error(throwable, "Application scope exception")
    }

    fun launch(run: suspend () -> Unit) {
        // The handler is passed as the launch context so an uncaught exception thrown by run is
        // logged.
        appLifecycleScope.launch(exceptionHandler) {
            run()
        }
    }

    /**
     * Call app lifecycle events
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Logger.info("App in background")
        launch {
            appLifecycleDataSource.setLifecycle(AppLifecycleDataSource.AppLifecycleState.Background)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Logger.info("App in foreground")
        // Runs synchronously before the foreground state is recorded, so a hour-format change is
        // noticed before anything observing the state reacts.
        checkHourFormatChanged()
        platformService.reset()
        launch {
            appLifecycleDataSource.setLifecycle(AppLifecycleDataSource.AppLifecycleState.Foreground)
        }
    }

    /**
     * Initialised at construction, so the first start only counts a change made after this
     * observer was created.
     */
    private var is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)

}
