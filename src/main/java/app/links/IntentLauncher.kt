/*
 * Extension functions that send the user out of the app: to a store listing via a market: URI, to
 * this app's system settings page, or to a browser, plus a lifecycle check for navigation. The
 * store and browser launches show a long Toast when no app can take the Intent.
 */
package app.links

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

object IntentLauncher {

    /**
     * Returns false when there is no current back stack entry, since the null chain never equals
     * RESUMED.
     */
    fun NavHostController.isResumed(): Boolean =
        currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

    fun Activity.openMarket() {
        // Caught rather than resolved first: without a <queries> entry, resolveActivity finds no
        // store on Android 11 and later even when one is installed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.weatherapp")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No app store", Toast.LENGTH_LONG).show()
        }
    }

    fun Activity.openAppSettings() {
        // The package: URI is built from this app's own packageName, so the settings page shown is
        // always this app's.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        )
    }

    fun Activity.openMobileSite(url: String) {
        openInBrowser("${url}?mobile_site=true")
    }

    private fun Activity.openInBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Resolving before launching turns a missing browser into a Toast instead of an exception.
        if (browserIntent.resolveActivity(packageManager) != null) {
            startActivity(browserIntent)
        } else {
            Toast.makeText(this, "No browser", Toast.LENGTH_LONG).show()
        }
    }

}
