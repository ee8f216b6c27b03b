/*
 * Gates the wrapped content behind onboarding, showing a loading indicator, the onboarding screen,
 * or the content depending on the view model's onboarding-shown state. The composable collects
 * several view model flags as Compose state, and when a request flag becomes true an effect
 * launches the matching system permission request, whose result goes back to the view model as an
 * intent. When the finished flag becomes true, it first sends an intent to clear that flag and
 * then calls the caller's callback.
 */
package no.renrolor.yr.feature_onboarding.compose

import android.Manifest.permission
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.domain.bo.onboarding.OnBoardingShownBO
import no.renrolor.yr.domain.bo.onboarding.OnboardingIntent
import no.renrolor.yr.library.commonui.compose.Loading

@Composable
fun OnboardingCheck(
    onOnboardingFinished: () -> Unit,
    viewModel: OnBoardingViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    val state = viewModel.onBoardingShown().collectAsState()

    val showBackgroundPermissionDialog =
        viewModel.showBackgroundPermissionDialog.collectAsState()

    val isRequestingGeoLocationPermission =
        viewModel.requestGeoLocationPermissionFlow.collectAsState()

    val isRequestingNotificationsPermission =
        viewModel.requestNotificationsPermissionFlow
            .collectAsState()

    val onboardingFinished =
        viewModel.onboardingFinishedFlow.collectAsState()

    // Keyed on the flag, so the effect restarts only when the value changes; the clear intent
    // comes first so a later true value can start the effect again.
    LaunchedEffect(key1 = onboardingFinished.value) {
        if (onboardingFinished.value) {
            viewModel.intent(OnboardingIntent.ClearFinishedOnboarding)
            onOnboardingFinished()
        }
    }

    // The callback ignores the returned grant map and sends the same intent whatever the user
    // chose.
    val foregroundLocationPermissionResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
        ) { viewModel.intent(OnboardingIntent.ForegroundLocationPermissionGranted) }

    val notificationsPermissionResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            viewModel.intent(
                OnboardingIntent.NotificationsPermissionGranted(isGranted),
            )
        }

    val backgroundLocationPermissionResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            viewModel.intent(
                OnboardingIntent.BackgroundLocationPermissionGranted(isGranted),
            )
        }

    // Fine and coarse location are requested together in one system prompt, which returns a single
    // map of results.
    LaunchedEffect(key1 = isRequestingGeoLocationPermission.value) {
        if (isRequestingGeoLocationPermission.value) {
            foregroundLocationPermissionResultLauncher.launch(
                arrayOf(
                    permission.ACCESS_FINE_LOCATION,
                    permission.ACCESS_COARSE_LOCATION,
                ),
            )
        }
    }

    LaunchedEffect(key1 = isRequestingNotificationsPermission.value) {
        if (isRequestingNotificationsPermission.value) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; on older devices
            // nothing is launched and no result intent reaches the view model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationsPermissionResultLauncher.launch(permission.POST_NOTIFICATIONS)
            }
        }
    }

    // Any state other than Loading or Start renders nothing.
    when (val value = state.value) {
        OnBoardingShownBO.Loading -> Loading()
        is OnBoardingShownBO.Start -> {
            if (!value.isShown) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .navigationBarsPadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    OnboardingScreen { onBoardingIntent -> viewModel.intent(onBoardingIntent) }

                    // Drawn after the onboarding screen inside the same Box, so the dialog sits on
                    // top of it, centred.
                    if (showBackgroundPermissionDialog.value) {
                        RequestBackgroundPermissionDialog(
                            onDismiss = {
                                viewModel.intent(OnboardingIntent.FinishOnboarding)
                            },
                            onGiveAccessClick = {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    backgroundLocationPermissionResultLauncher.launch(
                                        permission.ACCESS_BACKGROUND_LOCATION,
                                    )
                                }
                            },
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            } else {
                // The caller's content appears only once the onboarding-shown state reports true.
                content()
            }
        }
        else -> {}
    }
}
