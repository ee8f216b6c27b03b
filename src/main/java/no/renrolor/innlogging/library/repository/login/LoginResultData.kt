/*
 * Pairs a UserState with its LoginState; NOT_INITIALIZED is the shared value used before any user
 * data exists.
 */
package no.renrolor.innlogging.library.repository.login

data class LoginResultData(
    val userState: UserState,
    val loginState: LoginState
) {
    companion object {
        val NOT_INITIALIZED = LoginResultData(
            userState = UserState.NOT_INITIALIZED,
            loginState = LoginState.NotInitialized
        )
    }
}
