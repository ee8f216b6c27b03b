package app.userstate

import location.LocationId

sealed interface UserState2 {
    data object Loading: UserState2
    data class NotLoggedIn(val shouldShowLoginPromos: Boolean): UserState2

    data object Failed: UserState2

    /**
     * Email and language code may be null. Favorites and visited places are LocationId lists,
     * while CustomName keys names by a plain string id.
     */
    data class LoggedIn(
        val userId: String,
        val name: String,
        val shortName: String,
        val email: String?,
        val wasLoggedInWithSsoNow: Boolean,
        val languageCode: String?,
        val favoriteIds: List<LocationId>,
        val visitedIds: List<LocationId>,
        val customNames: List<CustomName>,
        val hasAutoSyncedFavorites: Boolean,
        val tags: List<String>
    ): UserState2

    data class CustomName(
        val locationId: String,
        val name: String
    )
}
