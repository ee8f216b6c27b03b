/*
 * Closes the activity it was built with, then picks the next screen. If that activity was the task
 * root, StartActivity is launched so the app keeps a screen. Otherwise the location route opens
 * WeatherDetailActivity only when a stored preference asks for it.
 */
package no.renrolor.yr.main.search

import android.app.Activity
import android.content.Intent

import no.renrolor.yr.StartActivity
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.weatherdetail.WeatherDetailActivity

class SearchRouter(private val activity: Activity) {

    fun goToDetailedWeatherForLocation(locationId: String) {
        activity.finish()
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, StartActivity::class.java))
        } else {
            // When the preference is off, nothing new is started, so the finished activity simply
            // reveals whatever screen is beneath it.
            if (PrefUtil.isHistoryActivityFirst(activity)) {
                val newIntent = Intent(activity, WeatherDetailActivity::class.java)
                newIntent.putExtra("LOCATION_ID", locationId)
                activity.startActivity(newIntent)
            }
        }
    }

    fun goToStartActivity() {
        activity.finish()
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, StartActivity::class.java))
        }
    }
}
