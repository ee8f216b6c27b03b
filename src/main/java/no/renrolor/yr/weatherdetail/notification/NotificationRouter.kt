/*
 * Starts the screens reached from weather notifications: a full-screen image viewer and a web view
 * showing an extreme-weather overview. The image screen uses a shared-element transition when
 * AppUtil reports support for it. The web page URL is built from a base string resource, a
 * language path chosen from the current language code, and the incident name.
 */
package no.renrolor.yr.weatherdetail.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseRouter
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.weatherdetail.notification.fullscreen.FullScreenImageActivity
import no.renrolor.yr.webview.view.WebViewActivity
import no.renrolor.yrcommon.oldarchitecthure.util.AppUtil
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import timber.log.Timber

class NotificationRouter(context: Context, val languageProvider: LanguageProvider, ) : BaseRouter(context) {

    fun showFullImage(activity: Activity, imageUrl: String, viewTransition: View) {
        val intent = Intent(context, FullScreenImageActivity::class.java)
        intent.putExtra(FullScreenImageActivity.IMAGE_URL_BUNDLE_ID, imageUrl)
        // When transitions are supported, the tapped view animates into the new screen under the
        // transition_image name; otherwise the activity opens without a shared element.
        if (AppUtil.supportActivityTransition(context)) {
            val options: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, viewTransition, context.getString(R.string.transition_image))
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        } else {
            activity.startActivity(intent)
        }
    }

    fun goToExtremeOverViewPage(extreme: ExtremeWeatherDto) {
        launchExtremeOverViewPage(context, extreme, languageProvider.languageCode)
    }

    companion object {
        /**
         * Kept in the companion so callers without a router instance can open the page by passing
         * a context and language code directly.
         */
        fun launchExtremeOverViewPage(context: Context, extreme: ExtremeWeatherDto, languageCode: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            val extremeTitle = NotificationUtil.getExtremeTitle(context, extreme)
            intent.putExtra("URL_BUNDLE_ID", getWebViewUrl(context, extreme, languageCode))
            intent.putExtra("TITLE_BUNDLE_ID", extremeTitle)
            intent.putExtra("LOG_EXTREME_SCREEN_BUNDLE_ID", true)
            context.startActivity(intent)
        }

        private fun getWebViewUrl(context: Context, extreme: ExtremeWeatherDto, languageCode: String?): String {
            val baseUrl = context.getString(R.string.base_url_extreme_webview)
            val languagePath = context.getString(
                    when (languageCode) {
                        "en" -> R.string.extreme_webview_en
                        "nn" -> R.string.extreme_webview_nn
                        else -> R.string.extreme_webview_nb
                    })

            // The parts are joined with no separator, so base "B/", path "en/" and incident
            // "storm" give "B/en/storm?embedded"; any slashes must come from the resources.
            return String.format("%s%s%s?embedded", baseUrl, languagePath, extreme.incidentName).also {
                Timber.d("Extreme url: $it")
            }
        }


    }
}
