package no.renrolor.yr.domain.bo.topbar

/**
 * The top bar's actions that TopBarLocationRepository handles.
 */
sealed interface TopBarIntent {
    data class ChangeFavorite(val locationId: String) : TopBarIntent

    data object ClearLocationChanged : TopBarIntent
}
