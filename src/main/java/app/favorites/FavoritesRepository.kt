/*
 * Exposes a user's saved and visited locations as flows, and changes them. Each flow waits until
 * the user state is no longer loading, then pairs it with a local history flow: a logged-in state
 * supplies ids from the user profile, and any other state supplies the local history ids.
 * Mutations check whether user data is loaded. If not, they edit local history; if so, they call
 * the user data repository.
 */
package app.favorites

import app.history2.HistoryDataSource
import app.userstate.UserState2 as UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import location.LocationId
import repository.user.UserDataRepository
import ui.state.UiState

class FavoritesRepository(
    private val historyDataSource: HistoryDataSource,
    private val userDataRepository: UserDataRepository
) {

    /**
     * Because of combine, nothing is emitted until both sources have produced a value. After that,
     * a change in either source emits a new list, and favorites are placed before visited ids.
     */
    fun getFavoritesAndVisitedFlow(): Flow<List<LocationId>> {
        return userDataRepository.userState
            .filter { it !is UserState.Loading }
            .combine(historyDataSource.historyFlow) { userState, historyList ->
                if (userState is UserState.LoggedIn) userState.favoriteIds + userState.visitedIds
                else historyList.map { LocationId(it.id) }
            }
    }

    fun getFavoritesFlow(): Flow<List<LocationId>> {
        return userDataRepository.userState
            .filter { it !is UserState.Loading }
            .combine(historyDataSource.historyFlowDesc) { userState, historyList ->
                if (userState is UserState.LoggedIn) userState.favoriteIds
                else historyList.map { LocationId(it.id) }
            }
    }

    fun getVisitedFlow(): Flow<List<LocationId>> {
        return userDataRepository.userState
            .filter { it !is UserState.Loading }
            .combine(historyDataSource.recentFlow) { userState, historyList ->
                if (userState is UserState.LoggedIn) userState.visitedIds
                else historyList.map { LocationId(it.id) }
            }
    }

    /**
     * The anonymous path ignores isFavorite and always reports Success, since the local delete
     * returns no result.
     */
    suspend fun deleteItem(locationId: LocationId, isFavorite: Boolean): UiState<Unit> {
        if (!userDataRepository.isLoaded()) {
            //anonymous user
            historyDataSource.deleteHistoryItem(locationId.id)
            return UiState.Success(Unit)
        }

        val networkResult = when (isFavorite) {
            true -> userDataRepository.deleteUserFavorite(locationId.id)
            false -> userDataRepository.deleteUserVisited(locationId.id)
        }

        // Any non-success network result is reduced to AppError(null), so the cause is not passed
        // on to the caller.
        return if (networkResult is UiState.Success) UiState.Success(Unit) else UiState.Error.AppError(null)
    }

    /**
     * The ids keep the caller's order and are written in full, replacing the stored order rather
     * than moving single items.
     */
    suspend fun updateFavoritesOrder(newFavoritesOrder: List<LocationId>): UiState<Unit> {
        val ids = newFavoritesOrder.map { id -> id.id }
        if (!userDataRepository.isLoaded()) {
            //anonymous user
            historyDataSource.updateHistoryOrder(ids)
            return UiState.Success(Unit)
        }

        val networkResult = userDataRepository.setAllUserFavorites(ids)
        return if (networkResult is UiState.Success) UiState.Success(Unit) else UiState.Error.AppError(null)
    }

    suspend fun changeFavorite(locationId: LocationId, isFavorite: Boolean): UiState<Unit> {
        if (!userDataRepository.isLoaded()) {
            //anonymous user
            historyDataSource.changeFavorite(locationId.id)
            return UiState.Success(Unit)
        }

        // isFavorite is the current state, so true removes the favorite and false adds it, which
        // makes this a toggle.
        val networkResult = when (isFavorite) {
            true -> userDataRepository.deleteUserFavorite(locationId.id)
            false -> userDataRepository.insertUserFavorite(locationId.id)
        }

        return if (networkResult is UiState.Success) UiState.Success(Unit) else UiState.Error.AppError(null)
    }
}
