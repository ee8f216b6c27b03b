/*
 * Closed set of three singleton load states, so exhaustive when-matches need no else branch.
 */
package app.loadstate

sealed interface LoadState {
    data object Loading : LoadState

    data object TooOld : LoadState

    data  object Valid : LoadState
}
