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
import app.userstate.UserWelcomeToast
import app.viewmodel2.UserDataViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the welcome toast and the error toast from two separate flows. Both can be on screen at
 * once, and the error toast is composed later, so it draws over the welcome one.
 */
@Composable
fun UserDataToast(
    innerPadding: PaddingValues,
    userDataViewModel: UserDataViewModel = koinViewModel(),
) {
    val welcomeState: UserWelcomeToast by userDataViewModel.userDataFlow.collectAsState()
    val errorState: LoginErrorState by userDataViewModel.bannerFlow.collectAsState()

    when (welcomeState) {
        is UserWelcomeToast.LoginPromptNone -> Unit

        is UserWelcomeToast.JustLoggedIn -> {
            // welcomeState is a delegated property, so the compiler cannot smart-cast it and the
            // cast is explicit.
            val justLoggedIn = welcomeState as UserWelcomeToast.JustLoggedIn
            // Dismissal fades the toast out, but moving to LoginPromptNone removes it at once with
            // no exit animation.
            AnimatedVisibility(
                visible = !justLoggedIn.isDismissed(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .testTag("USER_WELCOME_TOAST"),
                    contentAlignment = Alignment.TopCenter
                ) {
                    UserDataUserWelcomeToast(
                        justLoggedIn.name,
                        onAction = { userDataViewModel.dismissBanner() },
                    )
                }
            }
        }
    }

    // Binding a local lets the branch below smart-cast error without an explicit cast.
    when (val error = errorState) {
        is LoginErrorState.LoginPromptNone -> Unit

        is LoginErrorState.LoginPromptFailed -> {
            AnimatedVisibility(
                visible = !error.isDismissed(),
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
                    UserDataErrorToast(onAction = {userDataViewModel.refreshUserData()}, onDismiss = {userDataViewModel.markUserDataSeen()})
                }
            }
        }
    }
}
