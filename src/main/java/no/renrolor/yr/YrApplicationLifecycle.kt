/*
 * Observes lifecycle events to publish foreground and background state, keep a single collector of
 * the history and morning notification sync flow running, and flag a settings change when the
 * system hour format differs between starts. Each start checks the hour format and refreshes
 * permission status directly, then launches a coroutine in the shared app lifecycle scope. A stop
 * only records the background state. All coroutine work goes through launch, which attaches a
 * handler that logs uncaught exceptions.
 */
package no.renrolor.yr

import android.content.Context
import android.text.format.DateFormat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest

import no.renrolor.yrcommon.datasource.AppLifecycleDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.AppLifecycleScope
import no.renrolor.yrcommon.utils.SyncHistoryAndMorningNotification

import timber.log.Timber

@Singleton
class YrApplicationLifecycle @Inject constructor(
    private val context: Context,
    private val syncHistoryAndMorningNotification: SyncHistoryAndMorningNotification,
    private val appLifecycleDataSource: AppLifecycleDataSource,
    private val appLifecycleScope: AppLifecycleScope,
    private val settingsDataSource: SettingsDataSource,
    private val platformService: PlatformService,
) : LifecycleObserver {

    private val errorHandler = CoroutineExceptionHandler { _, e ->
        Timber.w(e, "Application scope exception")
    }

    /**
     * Read once at construction and compared against the current system value on every start.
     */
    private var is24Hour = DateFormat.is24HourFormat(context)

    /**
     * True while a sync collector is running, so later starts do not add another one.
     */
    private val syncCollectorStarted = AtomicBoolean(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Timber.d("App in foreground")
        restartAppIfHourFormatChanges()
        platformService.updatePermissionStatus()
        launch {
            // Recorded before the guard, so the foreground state is set on every start even when a
            // collector is already running.
            appLifecycleDataSource.setAppLifCycle(AppLifecycleDataSource.AppLifeCycle.Foreground)
            if (!syncCollectorStarted.compareAndSet(false, true)) return@launch
            try {
                syncHistoryAndMorningNotification.sync.collectLatest { shouldSync ->
                    Timber.d("History and morning notification location needed sync: $shouldSync")
                }
            } finally {
                // Clears the flag however collection ends, including cancellation, so a later
                // start can begin a new collector.
                syncCollectorStarted.set(false)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Timber.d("App in background")
        launch {
            appLifecycleDataSource.setAppLifCycle(AppLifecycleDataSource.AppLifeCycle.Background)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun applicationDestroyed() {
        appLifecycleScope.cancelJob()
    }

    fun launch(run: suspend () -> Unit) {
        appLifecycleScope.launch(errorHandler) {
            run()
        }
    }

    private fun restartAppIfHourFormatChanges() {
        // Flag a settings change when the system hour format differs from the last one seen.
        val is24HourFormat = DateFormat.is24HourFormat(context)

        if (is24HourFormat != is24Hour) {
            Timber.d("Hour format changed. Need to restart app")
            settingsDataSource.setHourFormatChanged()
        }
        // Updated after the comparison so each switch is flagged once: cached false and now true
        // sets the flag, then the cached value becomes true and the next start does nothing.
        is24Hour = is24HourFormat
    }
}
