/*
 * Reduces a UserState to a coarse login status by checking, in order, the uninitialized sentinel,
 * offgrid, the presence of tokens, and the absence of both tokens and user info.
 */
package no.renrolor.innlogging.library.repository.login

sealed class LoginState {
    object NotInitialized : LoginState()
    object Out : LoginState()
    object In : LoginState()
    object Offgrid : LoginState()

    companion object {
        fun getLoginState(userState: UserState): LoginState {
            return when {
                userState == UserState.NOT_INITIALIZED -> NotInitialized
                // User info without tokens is treated as offgrid as well
                userState.error is LoginError.Offgrid ||
                    (userState.userInfo != null && userState.tokens == null) -> Offgrid
                // Tokens win over any error other than Offgrid, so a state with tokens and a Token
                // error is still In.
                userState.tokens != null -> In
                userState.tokens == null && userState.userInfo == null -> Out
                else -> {
                    error("Illegal login state")
                }
            }
        }
    }
}
