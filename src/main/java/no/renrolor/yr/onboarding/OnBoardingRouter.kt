/*
 * Starts each screen that onboarding can lead to as a new activity, launched from the activity
 * passed in, which is also the Intent context. None of the methods finishes that activity, so it
 * stays on the back stack below the new screen.
 */
package no.renrolor.yr.onboarding

import android.app.Activity
import android.content.Intent
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationActivity
import no.renrolor.yr.feature.settings.notification.SettingsNotificationActivity
import no.renrolor.yr.main.view.MainListAndWeatherDetailActivity

class OnBoardingRouter(private val activity: Activity) {

    fun goToWeatherDetail(openDrawer: Boolean) {
        activity.startActivity(Intent(activity, MainListAndWeatherDetailActivity::class.java).apply {
            // The flag is sent as a Boolean extra under the literal key OPEN_DRAWER, so the main
            // screen must read that exact key.
            putExtra("OPEN_DRAWER", openDrawer)
        })
    }

    fun goToSummaryNotificationSettings() {
        activity.startActivity(Intent(activity, SettingsNotificationActivity::class.java))
    }

    fun goToLocationSettings() {
        activity.startActivity(Intent(activity, SettingsCurrentLocationActivity::class.java))
    }
}
