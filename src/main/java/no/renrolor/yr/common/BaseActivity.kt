/*
 * Base for the app's activities: it wraps the context with the language provider, keeps only
 * uiMode from the override configuration, fades in on create and runs injection from the
 * application component. It also turns permission requests and intent-sender resolutions into
 * callbacks, matched by two fixed request codes. Only one listener of each kind is held, so a
 * second request before the first result replaces the earlier listener.
 */
package no.renrolor.yr.common

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.util.LanguageProviderImpl
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yrcommon.platforminterface.PlatformService
import timber.log.Timber

abstract class BaseActivity : AppCompatActivity() {

    @Inject lateinit var analytics: AnalyticsService
    @Inject lateinit var platformService: PlatformService
    private var intentListener: ((Boolean) -> Unit)? = null
    private var permissionListener: ((Boolean) -> Unit)? = null

    private val requestCodePermission = 111
    private val requestCodeIntent = 112

    private var orientation = 0

    override fun attachBaseContext(base: Context) {
        val attached = LanguageProviderImpl.attach(base)
        super.attachBaseContext(attached)
    }

    /**
     * Copies the base context's configuration into the override but puts back the override's
     * uiMode, so night/day mode is the only overridden value that survives.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientation = resources.configuration.orientation
        window.enterTransition = makeEnterTransition()
        // Injection runs after super.onCreate, so the lateinit injected fields cannot be used
        // before this point.
        inject((application as YrApplication).appComponent)
    }

    /** The Dagger-2 screens inject their fields here from the application's component. */
    open fun inject(appComponent: AppComponent) {}

    private fun makeEnterTransition(): Transition {
        val enterTransition = Fade()
        // The status and navigation bar backgrounds are excluded so they do not fade with the
        // content.
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true)
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true)
        return enterTransition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listeners so their callbacks, which may capture the activity, are not kept
        // after destruction.
        permissionListener = null
        intentListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is always consumed; it pops only when the back stack has entries, and otherwise does
        // nothing.
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeIntent) {
            intentListener?.invoke(resultCode == Activity.RESULT_OK)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == requestCodePermission) {
            // Counts as granted if any one permission was granted; for example, fine denied but
            // coarse granted gives true. An empty result array gives false.
            val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            Timber.d("Requesting permissions: ${permissions.asList()}  Granted: $granted Grant results were: ${grantResults.asList()}")

            // Refresh the platform's permission status before notifying the listener
            platformService.updatePermissionStatus()

            permissionListener?.invoke(granted)
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermission(permissions: Array<String>, listener: ((Boolean) -> Unit)?) {
        permissionListener = listener
        ActivityCompat.requestPermissions(this, permissions, requestCodePermission)
    }

    @Throws(IntentSender.SendIntentException::class)
    fun resolveIntent(intent: PendingIntent, listener: (Boolean) -> Unit) {
        intentListener = listener
        // The result comes back through onActivityResult with requestCodeIntent, where RESULT_OK
        // becomes true and any other result code false.
        startIntentSenderForResult(intent.intentSender, requestCodeIntent, null, 0, 0, 0, null);
    }

    fun finishActivityCompat() {
        ActivityCompat.finishAfterTransition(this)
    }

    companion object {
        const val weatherDetailTag = "WEATHER_DETAIL__TAG"
    }
}
