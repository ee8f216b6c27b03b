/*
 * Shared base for the main activities. On every resume it checks two stored preference flags: it
 * restarts into StartActivity when a restart was requested, and it shows the summary notification
 * snackbar that each subclass supplies through the abstract method. It also holds injected
 * geolocation and history services for subclasses.
 */
package no.renrolor.yr.main.view

import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.StartActivity
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseMainActivity : Hilt_BaseMainActivity() {
    @Inject lateinit var geoLocationUtil: GeoLocationUtil

    @Inject lateinit var historyService: HistoryService

    override fun onResume() {
        super.onResume()
        if (PrefUtil.Options.getRequestRestart()) {
            (application as YrApplication).switchBetweenOldAndNewDailyForecast()
            Timber.d("Settings changed. Restart for old architecture")
            // finish() comes before startActivity, so this activity closes and a fresh
            // StartActivity replaces it after the daily forecast switch.
            finish()
            startActivity(Intent(this, StartActivity::class.java))
        }
        if (PrefUtil.shouldShowSummaryNotificationSnackBar(this)) {
            // The flag is cleared before showing, so one set flag gives one snackbar.
            PrefUtil.setShowSummaryNotificationSnackBar(this, false)
            showSummaryNotificationSnackBar()
        }
    }

    fun logAppOpenedOnTheDayOfSummaryNotification(analyticsService: AnalyticsService) {
        // Compares the stored day of year with today's. The stored day is removed either way, so
        // each stored value is logged at most once.
        if (PrefUtil.getSummaryForecastReceivedDay(this) == LocalDateTime.now().dayOfYear) {
            analyticsService.onAppOpenedOnTheDayOfForecastSummaryNotification()
        }
        PrefUtil.removeSummaryNotificationReceivedDay(this)
    }

    abstract fun showSummaryNotificationSnackBar()
}
