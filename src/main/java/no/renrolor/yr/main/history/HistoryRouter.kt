/*
 * Starts the screens reachable from the history view: weather detail, settings, search, extreme
 * weather overview and notification settings. Some methods start from an activity passed in,
 * others use the router's context, and data travels only as intent extras under string keys.
 */
package no.renrolor.yr.main.history

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import no.renrolor.yr.common.BaseRouter
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.feature.settings.main.SettingsMainActivity
import no.renrolor.yr.feature.settings.notification.SettingsNotificationActivity
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.main.search.view.SearchActivity
import no.renrolor.yr.weatherdetail.WeatherDetailActivity
import no.renrolor.yr.weatherdetail.notification.NotificationRouter
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

class HistoryRouter @Inject constructor(val activity: Activity, val languageProvider: LanguageProvider, val featureFlag: FeatureFlag) : BaseRouter(activity) {

    /**
     * Starts from the activity argument, not the injected one, passing the location id as the
     * LOCATION_ID extra.
     */
    fun goToDetailedWeatherForLocation(activity: Activity, locationId: String) {
        val intent = Intent(activity, WeatherDetailActivity::class.java)
        intent.putExtra("LOCATION_ID", locationId)
        activity.startActivity(intent)
    }

    fun goToSettings(activity: FragmentActivity) {
        activity.startActivity(Intent(context, SettingsMainActivity::class.java))
    }

    fun goToSearch(activity: Activity, viewToRevealFrom: View?) {
        activity.startActivity(createRevealIntentSearch(viewToRevealFrom))
        // Passing 0, 0 suppresses the default transition animation; the intent carries the reveal
        // origin instead.
        activity.overridePendingTransition(0, 0)
    }

    private fun createRevealIntentSearch(viewToRevealFrom: View?): Intent {
        val intent = Intent(context, SearchActivity::class.java)
        val myViewPos = Rect()

        // With no view, no coordinates are added. Otherwise the origin is the centre x and top
        // edge of the view's visible rect in global coordinates; e.g. x 100 to 300, top 50 gives
        // CX 200, CY 50.
        viewToRevealFrom?.let {
            it.getGlobalVisibleRect(myViewPos)
            intent.putExtra("CX_BUNDLE_ID", myViewPos.centerX())
            intent.putExtra("CY_BUNDLE_ID", myViewPos.top)
        }
        return intent
    }

    fun goToExtremeOverView(extreme: ExtremeWeatherDto) {
        NotificationRouter.launchExtremeOverViewPage(context, extreme, languageProvider.languageCode)
    }

    fun goToNotificationSettings() {
        val intent = Intent(context, SettingsNotificationActivity::class.java)
        context.startActivity(intent)
    }

}
