/*
 * Records whether a favorite-change action is pending display, carrying that action.
 */
package app.userstate

import app.location3.LocationAction

sealed interface FavoriteIntentState {

    data object None : FavoriteIntentState
    data class Show(val changeFavoriteIntent: LocationAction.ChangeFavorite): FavoriteIntentState
}
