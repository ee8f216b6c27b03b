/*
 * Renders the current-location settings screen from a view model's state and routes each user
 * intent to navigation, to a system dialog, or to the view model. The public composable collects
 * the state flow, unwraps it through DataStatus and passes the business object to a private view
 * that draws every category. A click in a category first launches any system permission or
 * location-settings request it needs, then passes the intent up. There, Navigate intents go to the
 * navigation callback and all others go to the view model. Results from the system dialogs return
 * through the same listener as UpdatePermissions or UpdateGeoLocationSettings intents.
 */
package no.renrolor.yr.feature.settings.currentlocation

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.common.api.ResolvableApiException
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.feature.settings.ui.HeaderItem
import no.renrolor.yr.feature.settings.ui.SettingsCategory
import no.renrolor.yr.feature.settings.ui.SettingsCurrentLocationFooter
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun SettingsCurrentLocationScreen(
    navigationIntent: (NavigationIntent) -> Unit,
    model: SettingsCurrentLocationViewModel = hiltViewModel(),
) {
    val screenState by model.currentLocationSettingFlow.collectAsState()
    // The content lambda unwraps data with !!, so the data must be non-null whenever DataStatus
    // runs this lambda.
    DataStatus(dataResult = screenState) { currentLocationSettingsBO ->
        SettingsCurrentLocationView(
            bo = currentLocationSettingsBO.data!!,
            intentListener = { intent ->
                if (intent is SettingIntent.Navigate) {
                    // Navigate intents, including the back click, go only to the navigation
                    // callback and never reach the view model.
                    navigationIntent(intent.navigation)
                } else {
                    model.intent(intent)
                }
            },
        )
    }
}

@Composable
private fun SettingsCurrentLocationView(
    bo: SettingsBO.SettingsCurrentLocationBO,
    intentListener: (SettingIntent) -> Unit,
) {
    // Launchers are registered on every composition, before any click, and the result callbacks
    // are remembered per intentListener so they change only when the listener does. Each callback
    // ignores the returned grant map or boolean and sends only a fixed intent.
    val foregroundLocationPermissionResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = remember(intentListener) { { _ -> intentListener(SettingIntent.UpdatePermissions) } },
        )
    // A single-permission launcher is used because background location is requested separately
    // from the foreground pair.
    val backgroundLocationPermissionResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = remember(intentListener) { { _ -> intentListener(SettingIntent.UpdatePermissions) } },
        )
    // Launches the resolution intent carried by a ResolvableApiException, such as a dialog to turn
    // on device location.
    val resolvableApiIntentResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            onResult = remember(intentListener) { { _ -> intentListener(SettingIntent.UpdateGeoLocationSettings) } },
        )
    SettingsScaffold(
        title = stringResource(R.string.title_location_settings),
        onBackClick = remember(intentListener) { { intentListener(SettingIntent.Navigate(NavigationIntent.GoBack)) } },
    ) { paddingValues ->
        Surface(modifier = Modifier.padding(paddingValues)) {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(YrTheme.colors.background)
                        .verticalScroll(rememberScrollState()),
            ) {
                bo.settingsBO.categories.forEach { category ->
                    if (category.title.isNotEmpty()) {
                        HeaderItem(headerTitle = category.title)
                    }
                    SettingsCategory(settingList = category.items) { intent ->
                        if (intent is SettingIntent.RequestForegroundLocationPermission) {
                            // Fine and coarse location are requested together in one dialog, and
                            // both results end in one UpdatePermissions intent.
                            foregroundLocationPermissionResultLauncher.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                ),
                            )
                        }
                        // The background-location permission is only requested on API 29 (Q) and
                        // later. On older devices no dialog opens, but the intent is still
                        // forwarded below.
                        if (intent is SettingIntent.RequestBackgroundLocationPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            backgroundLocationPermissionResultLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        }
                        if (intent is SettingIntent.ResolveGeoLocationSetting) {
                            // The safe cast means that any other exception type opens no dialog.
                            val resolvableApiException = intent.resolvableApiException as? ResolvableApiException
                            resolvableApiException?.let {
                                resolvableApiIntentResultLauncher.launch(
                                    IntentSenderRequest.Builder(it.resolution).build(),
                                )
                            }
                        }
                        // Every category intent is forwarded after any launch, so the view model
                        // also sees request intents.
                        intentListener(intent)
                    }
                }
                // The footer appears only when the business object reports that background
                // permission is still needed.
                if (bo.needsBackgroundPermission) {
                    SettingsCurrentLocationFooter()
                }
            }
        }
    }
}
