/*
 * Login failure state; Failed also records whether the user dismissed the error.
 */
package app.userstate

sealed interface LoginErrorState {

    data object None : LoginErrorState

    data class Failed(val dismissed: Boolean) : LoginErrorState
}
