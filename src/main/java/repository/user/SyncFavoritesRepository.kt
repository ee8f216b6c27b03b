/*
 * Works out which locally stored favorite and visited locations are missing from the logged-in
 * user's online lists, and either syncs them or reports them. The flow re-runs whenever the user
 * state or the settings' searchedLocations list changes. Once setUserId stores the user's id
 * there, the flow emits None from then on. Both public suspend functions end with that call, so
 * the flow stops offering a sync after they run.
 */
package repository.user

import app.cache2.HistoryDb
import app.feature.submission.SubmitResult
import app.history2.HistoryDataSource
import app.location.LocationState.LocationData
import mapper.LocationMapper
import app.location.repository.LocationCommonRepository
import ui.state.UiState
import app.settings.CategoryUnitSetting
import app.settings2.SettingsDataSource
import app.userstate.SyncState
import app.userstate.UserState2
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import location.LocationId
import snackbar.SnackbarStateHolder

class SyncFavoritesRepository(
    private val userDataRepository: UserDataRepository,
    private val settingsDataSource: SettingsDataSource,
    private val historyDataSource: HistoryDataSource,
    private val locationCommonRepository: LocationCommonRepository,
    private val snackbarRepository: SnackbarStateHolder,
    private val locationMapper: LocationMapper,
) {
    val locationsToSyncFlow: Flow<SyncState> = combine(
        userDataRepository.userState,
        settingsDataSource.searchedLocations
    ) { userState, searchedIds ->
        if (userState !is UserState2.LoggedIn || searchedIds.contains(userState.userId)) {
            return@combine SyncState.None
        }

        // Settings and history are read once with first(), so a change to them alone does not
        // re-run this block; only the two combined flows do.
        val unitSettings = settingsDataSource.settings.first()
        val onlineFavorites: List<String> = userState.favoriteIds.map { it.id }
        val historyFavorites = historyDataSource.historyFlowDesc.first()
        val favoriteLocations: List<LocationData> = getItemsToSync(
            historyFavorites,
            onlineFavorites,
            unitSettings
        )

        val onlineVisited = userState.visitedIds.map { it.id }
        val historyVisited = historyDataSource.recentFlow.first()
        val visited = getItemsToSync(historyVisited, onlineVisited, unitSettings)
        val hasDifferences = favoriteLocations.isNotEmpty() || visited.isNotEmpty()
        // If no favorites differ and the differing visited ids match the default locations as a
        // set, the difference is treated as none.
        val onlyIsDefaultVisited = favoriteLocations.isEmpty() && hasSameIdsAsDefaults(
            visited,
        )
        if (!hasDifferences || onlyIsDefaultVisited) {
            setHasSyncedUserFavorites()
            if (!userState.hasAutoSyncedFavorites) {
                userDataRepository.setHasAutoSynced()
            }
            SyncState.None
        } else {
            val locationsToSync = SyncState.ToSync(
                favorites = favoriteLocations,
                visited = visited,
            )
            // On the first pass for this user, the differences are pushed at once and None is
            // emitted. After auto-sync has been recorded, ToSync goes to the collector to decide.
            if (!userState.hasAutoSyncedFavorites) {
                syncFavorites(locationsToSync)
                SyncState.None
            } else locationsToSync
        }
    }

    /**
     * Keeps local items whose id is absent from onlineItems, in local order, mapped with the given
     * unit settings. An item whose lookup is not UiState.Success is dropped without notice.
     */
    private suspend fun getItemsToSync(
        localItems: List<HistoryDb>,
        onlineItems: List<String>,
        units: CategoryUnitSetting,
    ): List<LocationData> = mutableListOf<LocationData>().apply {
        localItems.forEach { recentHistoryItem ->
            if (!onlineItems.contains(recentHistoryItem.id)) {
                val recentLocation =
                    locationCommonRepository.getLocationSuspend(
                        LocationId(
                            recentHistoryItem.id
                        ), false
                    )
                if (recentLocation is UiState.Success) {
                    add(locationMapper.toModel(recentLocation.data, units))
                }
            }
        }
    }

    private fun hasSameIdsAsDefaults(
        favorites: List<LocationData>,
    ): Boolean {
        val ids = favorites.map { it.parentPath.id }
        val defaultIds = HistoryDataSource.getDefaultLocations().map { it.id }
        // Comparing sets ignores order and repeats, so visited ids [B, A, A] match defaults [A,
        // B].
        return ids.toSet() == defaultIds.toSet()
    }

    /**
     * Marks this user as synced by storing the id that the flow checks.
     */
    suspend fun setHasSyncedUserFavorites() {
        val userState = userDataRepository.userState.first()
        if (userState !is UserState2.LoggedIn) {
            Logger.log("Failed to sync user favorites as UserDataBO is not UserData")
            snackbarRepository.show(SubmitResult.Error())
            return
        }
        settingsDataSource.setUserId(userState.userId)
    }

    suspend fun syncFavorites(toSync: SyncState.ToSync) {
        val userState = userDataRepository.userState.first()
        if (userState !is UserState2.LoggedIn) {
            Logger.log("Failed to sync user favorites as UserDataBO is not UserData")
            snackbarRepository.show(SubmitResult.Error())
            return
        }
        // The online ids come first and the local additions are appended. getItemsToSync only
        // returns ids not already online.
        val newFavorites =
            userState.favoriteIds.map { it.id } + toSync.favorites.map { it.parentPath.id }
        val newVisited =
            userState.visitedIds.map { it.id } + toSync.visited.map { it.parentPath.id }
        val result = userDataRepository.syncUserFavorites(newFavorites, newVisited)
        // On failure the user id is not stored, so the flow will still report these differences
        // later.
        if (result !is UiState.Success) {
            snackbarRepository.show(SubmitResult.Error())
            return
        }
        settingsDataSource.setUserId(userState.userId)
    }
}
