/*
 * Combines a logged-in session with loaded user data into a UserState2. Identity fields (id,
 * names, email, SSO flag, tags) come from the session, while language, favorites, visited ids,
 * custom names and the sync flag come from the fetched wrapper. Any result other than Success
 * becomes Loading or Failed.
 */
package userstate

import app.userstate.UserSession
import app.userstate.UserState2
import location.LocationId
import no.renrolor.yr.domain.dto.user.CustomNameDto
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import ui.state.UiState

class UserStateMapper {
    fun toUiState(userStatus: UserSession.UserLoggedIn, userDataResult: UiState<UserDataWrapperDto>): UserState2 {
        // Empty is handled like Error, so only Success yields LoggedIn; in that branch a null
        // hasSyncedFavorites counts as true.
        return when (userDataResult) {
            UiState.Loading -> UserState2.Loading
            is UiState.Error -> UserState2.Failed
            is UiState.Empty -> UserState2.Failed
            is UiState.Success -> UserState2.LoggedIn(
                userId = userStatus.userId,
                name = userStatus.name,
                shortName = userStatus.shortName,
                email = userStatus.email,
                wasLoggedInWithSsoNow = userStatus.wasLoggedInWithSsoNow,
                languageCode = userDataResult.data.user.options.language ,
                favoriteIds = mapFavorites(userDataResult.data.user.locations.favorites),
                visitedIds = mapVisited(userDataResult.data.user.locations.visited),
                customNames = mapCustomNames(userDataResult.data.user.locations.customNames),
                hasAutoSyncedFavorites = userDataResult.data.user.options.hasSyncedFavorites ?: true,
                tags = userStatus.tags
            )
        }
    }

    /**
     * Maps one CustomName per entry, keeping input order.
     */
    fun mapCustomNames(customNames: List<CustomNameDto>): List<UserState2.CustomName> =
        customNames.map { UserState2.CustomName(it.locationId, it.name) }

    /**
     * Wraps each id string in LocationId, keeping order and duplicates.
     */
    fun mapFavorites(favorites: List<String>): List<LocationId> =
        favorites.map { LocationId(it) }

    fun mapVisited(visited: List<String>): List<LocationId> =
        visited.map { LocationId(it) }
}
