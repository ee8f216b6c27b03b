/*
 * Starts the screens reachable from the weather detail view. Most targets are launched from the
 * context held by BaseRouter. Search and history navigation use the Activity argument instead,
 * because they need its pending transition or its task state. The extreme weather overview is
 * opened through NotificationRouter with the current language code.
 */
package no.renrolor.yr.weatherdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import no.renrolor.yr.StartActivity
import no.renrolor.yr.common.BaseRouter
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.feature.settings.main.SettingsMainActivity
import no.renrolor.yr.feature.settings.notification.SettingsNotificationActivity
import no.renrolor.yr.feature.weatherwarnings.warnings.WarningsNotificationActivity
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.main.search.view.SearchActivity
import no.renrolor.yr.weatherdetail.notification.NotificationRouter
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Deprecated("Old architecture")
class WeatherDetailRouter(context: Context, val languageProvider: LanguageProvider, val featureFlag: FeatureFlag) : BaseRouter(context) {
    fun goToSearch(activity: Activity, viewToRevealFrom: View?) {
        activity.startActivity(createRevealIntentSearch(viewToRevealFrom))
        // Passing 0, 0 turns off the system enter and exit animation for this launch.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * With a null view the intent carries no extras. Otherwise the view's visible rect in screen
     * coordinates supplies the centre x and top y, e.g. bounds (100,200)-(300,260) give CX 200 and
     * CY 200.
     */
    private fun createRevealIntentSearch(viewToRevealFrom: View?): Intent {
        val revealIntent = Intent(context, SearchActivity::class.java)
        val viewBounds = Rect()
        if (viewToRevealFrom != null) {
            viewToRevealFrom.getGlobalVisibleRect(viewBounds)
            revealIntent.putExtra("CX_BUNDLE_ID", viewBounds.centerX())
            revealIntent.putExtra("CY_BUNDLE_ID", viewBounds.top)
        }
        return revealIntent
    }

    fun goToWarningsView() {
        context.startActivity(WarningsNotificationActivity.createIntent(context))
    }

    fun goToHistoryUp(activity: Activity) {
        // finish only schedules closing, so isTaskRoot still reflects this activity; if it is the
        // root of its task, StartActivity is launched so the task keeps a screen.
        activity.finish()
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, StartActivity::class.java))
        }
    }

    fun goToSettings() {
        val intent = Intent(context, SettingsMainActivity::class.java)

        context.startActivity(intent)
    }

    fun goToNotificationSettings() {
        val intent = Intent(context, SettingsNotificationActivity::class.java)

        context.startActivity(intent)
    }

    fun goToExtremeOverView(extreme: ExtremeWeatherDto) {
        // languageProvider supplies the language code passed with the extreme event.
        NotificationRouter.launchExtremeOverViewPage(context, extreme, languageProvider.languageCode)
    }
}
