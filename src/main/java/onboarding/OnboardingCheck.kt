/*
 * Gates app content behind onboarding by collecting the view model's onboarding, user and
 * finished-flag flows and picking what to draw from them. Until onboarding data is Success, a
 * Loading view shows. After that, an unshown onboarding gets the onboarding screen, a shown one
 * that needs SSO consent gets the consent screen, and otherwise content appears once user state
 * stops loading. A separate effect reacts when the finished flag turns true, and all user actions
 * travel back through viewModel.intent.
 */
package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.userstate.UserState2
import compose.Loading
import ui.state.UiState
import onboarding4.OnboardingAction
import org.koin.androidx.compose.koinViewModel
import onboarding2.SsoConsentScreen

@Composable
fun OnboardingCheck(
    onOnboardingFinished: () -> Unit,
    viewModel: OnBoardingViewModel = koinViewModel(),
    content: @Composable () -> Unit,
) {
    val onboardingData by
        viewModel
            .getOnboardingData()
            .collectAsState()
    val userData by viewModel.getUserData().collectAsState()
    val locationEnabled by viewModel.getLocationEnabled().collectAsState()

    // Keyed on the flag, so it reruns on each change; on true it dispatches
    // ClearFinishedOnboarding without waiting for it, then calls onOnboardingFinished.
    LaunchedEffect(locationEnabled) {
        if (locationEnabled) {
            viewModel.intent(OnboardingAction.ClearFinishedOnboarding)
            onOnboardingFinished()
        }
    }

    when (val data = onboardingData) {
        is UiState.Success ->
            data.data.let { onboardingDataBO ->
                val needsSsoConsent = onboardingDataBO.needsSsoConsent
                val hasAcceptedSso = onboardingDataBO.hasAcceptedSso
                val isOnBoardingShown = onboardingDataBO.isOnBoardingShown

                val isLoadingUserDatStatus = userData is UserState2.Loading
                // hasAcceptedSso decides whether the permission pages are offered and
                // isGeoLocationOn decides whether the position page is; needsSsoConsent is not
                // consulted in this branch.
                if (!isOnBoardingShown) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(ColorPalette.instance.background())
                            .systemBarsPadding(),
                    ) {
                        val userDataFromState = userData
                        OnboardingScreen(
                            showPermissionPages = hasAcceptedSso,
                            showPositionPage = onboardingDataBO.isGeoLocationOn,
                            permissions = onboardingDataBO.permissions,
                            userDataBO = userDataFromState,
                            onIntent = { viewModel.intent(it) },
                        )
                    }
                } else {
                    if (needsSsoConsent) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .systemBarsPadding()
                        ) {
                            SsoConsentScreen(
                                intent = { viewModel.intent(it) },
                                loggedIn = false
                            )
                            // Declared after the consent screen, so the Box draws the clouds on
                            // top of it.
                            ParallaxClouds()
                        }
                    } else {
                        // Shows Loading instead of content while user state is still
                        // UserState2.Loading.
                        if (isOnBoardingShown && isLoadingUserDatStatus) {
                            Loading()
                        } else {
                            content()
                        }
                    }
                }
            }
        else -> Loading()
    }
}
