package no.renrolor.yr.preference

import android.app.Activity
import androidx.fragment.app.Fragment
import app.links.IntentLauncher
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseRouter
import no.renrolor.yr.zendesk.ZendeskActivity

/**
 * Opens what the settings screens link to: the web pages, the feedback form (its result comes back
 * to the fragment with request code 789) and the app's system settings.
 */
class PreferenceRouter(private val activity: Activity) : BaseRouter(activity) {

    fun openPermissionSettings() = with(IntentLauncher) { activity.openAppSettings() }

    fun openAbout() = openUrl(R.string.preference_about_url)

    fun openPrivacyPolicy() = openUrl(R.string.preference_privacy_policy_url)

    fun openFaq() = openUrl(R.string.preference_faq_url)

    fun openHelpOption1() = openUrl(R.string.help_item_1_url)

    fun openHelpOption2() = openUrl(R.string.help_item_2_url)

    fun openHelpOption3() = openUrl(R.string.help_item_3_url)

    fun openHelpOption4() = openUrl(R.string.help_item_4_url)

    fun openContactUs(fragment: Fragment) {
        fragment.startActivityForResult(ZendeskActivity.createZendeskIntent(activity), 789)
    }

    private fun openUrl(url: Int) = with(IntentLauncher) { activity.openMobileSite(activity.getString(url)) }
}
