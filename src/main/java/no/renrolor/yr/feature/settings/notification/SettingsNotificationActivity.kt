/*
 * Hosts the notification settings fragment and runs runtime permission requests for it. A caller
 * passes permissions and a callback to requestPermission, which stores the callback and asks the
 * system using a fixed request code. The answer comes back in onRequestPermissionsResult, which
 * refreshes the platform's stored permission status and then reports a single granted flag to the
 * callback. Only one callback is held, so a second request made before the first is answered
 * replaces it.
 */
package no.renrolor.yr.feature.settings.notification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration
import no.renrolor.yrcommon.platforminterface.PlatformService
import timber.log.Timber

@AndroidEntryPoint
class SettingsNotificationActivity : Hilt_SettingsNotificationActivity() {

    @Inject lateinit var platformService: PlatformService
    private val requestCodePermission = 111
    private var permissionListener: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsNotificationFragment())
                .commitAllowingStateLoss()
        }
    }

    // Override fun attachBaseContext and attach language to context so that language strings are properly updated
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.attachLanguageToConfiguration())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == requestCodePermission) {
            // The result counts as granted if any one entry is granted. For example, [DENIED,
            // GRANTED] gives true, and an empty array gives false.
            val granted = grantResults.firstOrNull { it == PackageManager.PERMISSION_GRANTED } != null
            Timber.d("Requesting permissions: ${permissions.asList()}  Granted: $granted Grant results were: ${grantResults.asList()}")
            // Refresh the stored permission status
            platformService.updatePermissionStatus()
            permissionListener?.invoke(granted)
        } else {
            // Results for any other request code are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun requestPermission(permissions: Array<String>, listener: ((Boolean) -> Unit)?) {
        permissionListener = listener
        ActivityCompat.requestPermissions(this, permissions, requestCodePermission)
    }
}
