/*
 * Login prompt state; JustLoggedIn holds the user's name and a dismissed flag.
 */
package app.userstate

sealed interface LoginPromptState {

    data object None : LoginPromptState

    data class JustLoggedIn(
        val name: String,
        val dismissed: Boolean
    ) : LoginPromptState
}
