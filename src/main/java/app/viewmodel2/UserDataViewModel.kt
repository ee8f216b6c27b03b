/*
 * Turns the repository's user state into two dismissible UI signals: a just-logged-in prompt and a
 * login-failure banner. Two coroutines collect the same user state. One compares each state with
 * the previous one to spot a NotLoggedIn to LoggedIn change, and the other debounces failures
 * before mapping them to banner state. The dismiss and seen calls only set a dismissed flag on the
 * current value, and refreshUserData asks the repository to reload.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userstate.LoginErrorState
import app.userstate.LoginPromptState
import app.userstate.UserState2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.user.UserDataRepository

class UserDataViewModel(private val userDataRepository: UserDataRepository) : ViewModel() {

    /**
     * Holds the last state seen, starting as Loading, so handleLoadState can compare each new
     * state with the one before it.
     */
    private val loadState = MutableStateFlow<UserState2>(UserState2.Loading)

    val userState = userDataRepository.userState

    private val userData = MutableStateFlow<LoginPromptState>(LoginPromptState.None)
    val userDataFlow = userData.asStateFlow()

    private val bannerState = MutableStateFlow<LoginErrorState>(LoginErrorState.None)
    val bannerFlow = bannerState.asStateFlow()

    init {
        viewModelScope.launch {
            userDataRepository.userState.collect(::handleLoadState)
        }
        viewModelScope.launch {
            // A Failed state waits four seconds and is dropped if another state follows. For
            // example, Failed then Loading one second later leaves the banner hidden, while other
            // states pass through at once.
            userDataRepository.userState.debounce(::bannerDelay).collect(::updateBannerState)
        }
    }

    /**
     * The idea is to prevent flashing the failed state when reloading, by debouncing
     */
    private fun bannerDelay(state: UserState2): Long =
        when (state) {
            // a failure is only passed on if no other state follows within 4 seconds
            is UserState2.Failed -> DelayDuration
            else -> 0L
        }

    private fun handleLoadState(state: UserState2) {
        // Loading then LoggedIn shows no prompt, but NotLoggedIn then LoggedIn sets JustLoggedIn
        // with dismissed false. The check must run before loadState is updated, or the previous
        // state would already be overwritten.
        if (state is UserState2.LoggedIn && loadState.value is UserState2.NotLoggedIn) {
            userData.update {
                LoginPromptState.JustLoggedIn(state.name, false)
            }
        }
        loadState.update {
            state
        }
    }

    private fun updateBannerState(state: UserState2) {
        bannerState.update {
            if (state is UserState2.Failed) {
                LoginErrorState.Failed(false)
            } else {
                // if state is not Failed state, just mark it as LoginErrorNone so that the banner won't be displayed
                LoginErrorState.None
            }
        }
    }

    fun dismissBanner() {
        bannerState.update { current ->
            when (current) {
                // A dismissed Failed stays dismissed only until updateBannerState emits again,
                // which replaces it with Failed(false) or None.
                LoginErrorState.None -> current
                is LoginErrorState.Failed -> current.copy(dismissed = true)
            }
        }
    }

    fun markUserDataSeen() {
        userData.update { current ->
            when (current) {
                LoginPromptState.None -> current
                is LoginPromptState.JustLoggedIn -> current.copy(dismissed = true)
            }
        }
    }

    /**
     * Starts reloading user data
     */
    fun refreshUserData(): Job = viewModelScope.launch {
        // The returned Job lets callers wait for or cancel the reload.
        userDataRepository.reloadUserData()
    }
}

private const val DelayDuration = 4_000L
