/*
 * A WorkManager worker that builds the morning summary notifications. doWork first checks the push
 * feature flag, the network and the morning setting, then runs updateAllNotifications. That method
 * splits the saved summary locations into single entries, turns each history entry into a location
 * and then into a forecast, and shows one notification per forecast as it arrives. Because both
 * flatMap steps delay errors, one failing location does not stop the others; the collected error
 * reaches handleError after the stream ends. handleError decides by exception type whether the run
 * still counts as success, and doWork maps that to the WorkManager result.
 */
package no.renrolor.yr.common.util.summarynotification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.exceptions.CompositeException
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.common.util.NetworkUtil
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.preference.PreferenceRepository
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.EmptyHistoryListException
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import timber.log.Timber

@Deprecated(message = "Old architecture. Delete when new daily forecast push logic is successfully released in prod")
class SummaryNotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted  workerParameters: WorkerParameters,
    private val weatherService: WeatherService,
    private val historyService: HistoryService,
    private val featureFlag: FeatureFlag,
    private val locationFacade: LocationFacade,
    private val settings: SettingsToOldArchitecture,

) : Worker(context, workerParameters) {

    /**
     * Timber tag shared by the job's own log lines.
     */
    private var jobTag = "SUMMARY NOTIFICATION JOB"

    override fun doWork(): Result {
        return when {
            // With the new push flag on, the run ends as success without doing any work, so
            // WorkManager neither retries it nor reports a failure.
            featureFlag.isNewPushMessaging() -> Result.success()
            !NetworkUtil(applicationContext).haveNetworkConnection() -> {
                Timber.tag(jobTag).i("No network, Reschedule")
                // Retry hands the run back to WorkManager to try again later rather than dropping
                // this run's notifications.
                Result.retry()
            }

            !YrApplication.setting.morningsNotification -> {
                //this should not happen.. but just to be sure
                Timber.e("Summary notification is turned off but job is still scheduled!")
                Timber.tag(jobTag).i("Summary notification is turned off but job is still scheduled!")
                // Failure rather than retry, since a rerun would find the same disabled setting.
                Result.failure()
            }

            else ->
                run {
                    Timber.tag(jobTag).i("job start")
                    // updateAllNotifications blocks until the whole stream ends, so this result
                    // covers every location.
                    if (updateAllNotifications()) {
                        Result.success()
                    } else {
                        Result.failure()
                    }
                }
        }
    }

    /**
     * Blocking_update
     */
    private fun updateAllNotifications(): Boolean {

        // Stays true unless the error callback runs and handleError returns false; a stream that
        // completes without error keeps it true.
        var didSucceed = true

        // Source of the HistoryDb entries picked for the summary, built from the settings, the
        // device location helper and the history service.
        val summaryLocations = PreferenceRepository.getSummaryNotificationLocation(
            settings,
            GeoLocationUtilImpl(applicationContext),
            historyService
        )

        // The list is emitted one entry at a time; the true passed to each flatMap delays errors
        // until the other items finish, and several held errors arrive together as a
        // CompositeException. blockingSubscribe runs the callbacks on the worker's own thread.
        summaryLocations
            .flattenAsFlowable { ids -> ids }
            .flatMap({ history: HistoryDb ->
                locationFacade
                    .getLocationById(history.id, false, true)
                    .toFlowable()
            }, true)
            .flatMap({ location: LocationDto ->
                weatherService
                    .getWeatherForLocation(
                        location, false, WeatherService.DataToUpdate(
                            false, false, false, true, false
                        )
                    )
                    .toFlowable()
            }, true)
            .doOnSubscribe { }
            .blockingSubscribe(
                { locationForecast: LocationForecast -> showNotification(locationForecast) },
                { err ->
                    didSucceed = handleError(err)
                },
                {}
            )
        return didSucceed
    }

    /**
     * Returns whether an error still lets the run count as success. For a CompositeException, map
     * handles every inner error before all checks them, so each one's side effects happen; for
     * example a GeoLocationException plus any other exception gives true and false, so the result
     * is false.
     */
    private fun handleError(err: Throwable): Boolean {
        return when (err) {
            is CompositeException -> err.exceptions.map { handleError(it) }.all { it }
            is EmptyHistoryListException -> {
                Timber.d("Empty list turn off notification")
                // An empty history list leaves nothing to report, so the morning summary setting
                // is switched off and the run still counts as success.
                PrefUtil.turnOffSummaryForecastOn(applicationContext)
                true
            }
            is GeoLocationException -> {
                Timber.d(err, "Failed to get location for summary notification")
                Timber.tag(jobTag)
                    .d(err, "Failed to get weather because of geo location exception, reschedule")
                // The user gets a location-error notification instead of a forecast, and the run
                // counts as success.
                showNotification(err)
                true
            }
            else -> {
                Timber.tag(jobTag).d(err, "Failed to get weather, reschedule")
                ErrorHandlingUtil.logError("Summary forecast failed", err)
                // Any other error is logged and returns false, which doWork turns into
                // Result.failure().
                false
            }
        }
    }

    /**
     * Called once for each forecast emitted, so every location that resolves gets its own
     * notification.
     */
    private fun showNotification(locationForecast: LocationForecast) {
        Timber.tag(jobTag).i("Show notification: %s", locationForecast.location.id)
        SummaryNotificationRemoteViewHelper(applicationContext)
            .createNotification(locationForecast)
    }

    /**
     * Overload used only for GeoLocationException, chosen by the argument type in handleError.
     */
    private fun showNotification(throwable: GeoLocationException) {
        Timber.tag(jobTag).i("Location for notification failed with %s", throwable)
        SummaryNotificationRemoteViewHelper(applicationContext)
            .createLocationErrorNotification(throwable)
    }
}
