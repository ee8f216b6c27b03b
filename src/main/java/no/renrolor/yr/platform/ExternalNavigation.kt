/*
 * Turns an external navigation intent into an activity launch from the calling Activity: the store
 * listing, a web page with a query flag appended, or the in-app ZendeskActivity. The helpers are
 * Activity extensions declared inside this object, so callers need the object in scope, for
 * example with(ExternalNavigation) { activity.onNavigateExternal(intent) }.
 */
package no.renrolor.yr.platform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.zendesk.ZendeskActivity

object ExternalNavigation {

    fun Activity.onNavigateExternal(intent: NavigationIntent.External) {
        // A subject-less when with type checks: an externalScreen of any other type matches no
        // branch and nothing happens.
        when {
            intent.externalScreen is ExternalScreen.GooglePlayAppListing -> goToGooglePlayAppListing()
            intent.externalScreen is ExternalScreen.BrowserUrl -> goToYrUrl((intent.externalScreen as ExternalScreen.BrowserUrl).url)
            intent.externalScreen is ExternalScreen.Zendesk -> goToActivity(ZendeskActivity::class.java)
        }
    }

    private fun Activity.goToYrUrl(url: String) {
        goToUrl("$url?mobile_site=true")
    }

    private fun Activity.goToUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // resolveActivity looks for a handler first, so when no app can view the URI the user sees
        // a long toast instead of startActivity throwing.
        if (intent.resolveActivity(this.packageManager) != null) startActivity(intent) else Toast.makeText(this, "No browser", Toast.LENGTH_LONG).show()
    }

    private fun Activity.goToActivity(activityClass: Class<out Activity>) {
        startActivity(Intent(this, activityClass))
    }

    private fun Activity.goToGooglePlayAppListing() {
        // Opens the store listing for package no.renrolor.yr through the market scheme.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=no.renrolor.yr")))
    }
}
