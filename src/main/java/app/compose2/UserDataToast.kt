/*
 * Collects two state flows from UserDataViewModel and shows up to two toasts. A welcome toast
 * appears for a JustLoggedIn state and an error toast for a Failed state. Each toast fills the
 * padded area, sits at the top centre and fades in or out according to its dismissed flag.
 * Dismissing, or retrying after an error, calls the matching view model method.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.userstate.LoginErrorState
import app.userstate.LoginPromptState as UserWelcomeToast
import app.viewmodel2.UserDataViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * When no view model is passed, Koin supplies one scoped to the current owner.
 */
@Composable
fun UserDataToast(
    innerPadding: PaddingValues,
    userDataViewModel: UserDataViewModel = koinViewModel(),
) {
    // Both flows are collected as Compose state, so every new value recomposes the when blocks
    // below.
    val welcomeState: UserWelcomeToast by userDataViewModel.userDataFlow.collectAsState()
    val errorState: LoginErrorState by userDataViewModel.bannerFlow.collectAsState()

    when (welcomeState) {
        is UserWelcomeToast.None -> Unit

        is UserWelcomeToast.JustLoggedIn -> {
            // The cast is needed because a delegated `by` property cannot be smart-cast. The error
            // branch avoids this by binding its value to a local val.
            val justLoggedIn = welcomeState as UserWelcomeToast.JustLoggedIn
            // The fade-out runs only while the state stays JustLoggedIn. If the state becomes
            // None, this branch leaves composition at once, with no exit animation.
            AnimatedVisibility(
                visible = !justLoggedIn.dismissed,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The test tag lets UI tests find the welcome toast.
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .testTag("USER_WELCOME_TOAST"),
                    contentAlignment = Alignment.TopCenter
                ) {
                    WelcomeToast(
                        justLoggedIn.name,
                        onDismiss = { userDataViewModel.markUserDataSeen() },
                    )
                }
            }
        }
    }

    when (val error = errorState) {
        is LoginErrorState.None -> Unit

        is LoginErrorState.Failed -> {
            AnimatedVisibility(
                visible = !error.dismissed,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .testTag("USER_ERROR_TOAST"),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The retry callback asks the view model to refresh the user data, and the
                    // dismiss callback clears the banner.
                    showUserErrorToast(onRetry = {userDataViewModel.refreshUserData()}, onDismiss = {userDataViewModel.dismissBanner()})
                }
            }
        }
    }
}
