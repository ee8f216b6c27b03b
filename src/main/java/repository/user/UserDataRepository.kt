/*
 * Keeps one observable user state in line with the login session and with the server's copy of the
 * user's favorites, visited locations, custom names and options. On construction it starts
 * collecting the login status and reloads user data whenever that status changes. Each mutating
 * call gets an access token and runs its web request through the request helper with a result
 * mapper. On success it folds the returned DTO into the logged-in state through one of the private
 * apply methods. Custom names from fetches, from the custom-name calls and from the location calls
 * are also written to a local data source, which is cleared on logout.
 */
package repository.user

import app.userstate.UserSession
import app.userstate.UserState2
import app.widget.store.CustomNamesDataSource
import auth.AccessTokenRepository
import datasource.profile.UserDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import no.renrolor.yr.domain.dto.user.CustomNamesDto
import no.renrolor.yr.domain.dto.user.UserLocationsDto
import no.renrolor.yr.domain.dto.user.UserOptionsResponse
import no.renrolor.yr.domain.dto.user.VisitedResponseDto
import ui.state.UiState
import userstate.UserStateMapper

/**
 * The default scope combines a SupervisorJob with Dispatchers.Default, so a failing child
 * coroutine does not cancel the scope that runs the initial load.
 */
class UserDataRepository internal constructor(

    private val loginRepository: LoginRepository2,
    internal val userDataSource: UserDataSource,
    private val customNamesDataSource: CustomNamesDataSource,
    private val likelyYrOnlyUserRepository: LikelyYrOnlyUserRepository,
    private val accessTokenRepository: AccessTokenRepository,
    private val requestHelper: RequestHelper,
    private val mapper: UserStateMapper,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

) {

    /**
     * Starts as Loading until the first login status has been handled, and only this class writes
     * to it.
     */
    private val _userState2 = MutableStateFlow<UserState2>(UserState2.Loading)

    val userState: StateFlow<UserState2> = _userState2.asStateFlow()

    /**
     * The init block comes after _userState2 is declared, so the flow already exists when the
     * launched load first writes to it.
     */
    init {
        startInitialLoad()
    }

    /**
     * The response carries the full custom-name set, which replaces both the state's names and the
     * locally stored names.
     */
    suspend fun clearCustomName(locationId: String): UiState<CustomNamesDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_clear_custom_name",
                mapper = ClearCustomNameResultLambda(),
                webRequest = ClearCustomNameCallLambda(this, accessToken, locationId)
            ).also {
                // Only a success changes state. Errors are returned to the caller and leave the
                // current state as it was.
                if (it is UiState.Success) applyCustomNames(it.data)
            }
        }


    /**
     * The server answers with the whole set of user locations. Favorites, visited ids and custom
     * names are therefore all replaced, not only the removed id.
     */
    suspend fun deleteUserFavorite(locationId: String): UiState<UserLocationsDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_delete_favorite",
                mapper = DeleteUserFavoriteResultLambda(),
                webRequest = DeleteUserFavoriteCallLambda(this, accessToken, locationId)
            ).also {
                if (it is UiState.Success) applyUserLocations(it.data)
            }

        }

    /**
     * Only visitedIds is replaced. Favorites and custom names keep their current values.
     */
    suspend fun deleteUserVisited(locationId: String): UiState<VisitedResponseDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_delete_visited",
                mapper = DeleteUserVisitedResultLambda(),
                webRequest = DeleteUserVisitedCallLambda(this, accessToken, locationId)
            ).also { if (it is UiState.Success) applyVisited(it.data) }
        }

    suspend fun insertUserFavorite(locationId: String): UiState<UserLocationsDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_insert_favorite",
                mapper = InsertUserFavoriteResultLambda(),
                webRequest = InsertUserFavoriteCallLambda(this, accessToken, locationId)
            ).also {
                if (it is UiState.Success) applyUserLocations(it.data)
            }
        }


    suspend fun insertUserVisited(locationId: String): UiState<VisitedResponseDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_insert_visited",
                mapper = InsertUserVisitedResultLambda(),
                webRequest = InsertUserVisitedCallLambda(this, accessToken, locationId)
            ).also { if (it is UiState.Success) applyVisited(it.data) }
        }


    /**
     * Runs in the caller's coroutine rather than the collector started at init, so it can overlap
     * a status-triggered load. Whichever load finishes last sets the state.
     */
    suspend fun reloadUserData() {
        loadUserData(loginRepository.getUserStatus().value)
    }

    /**
     * Sends the complete favorites list, so any id missing from favoriteIds is dropped on the
     * server.
     */
    suspend fun setAllUserFavorites(favoriteIds: List<String>): UiState<UserLocationsDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_favorites",
                mapper = SetAllUserFavoritesResultLambda(),
                webRequest = SetAllFavoritesLambda(this, accessToken, favoriteIds)
            ).also {
                if (it is UiState.Success) applyUserLocations(it.data)
            }
        }

    /**
     * The response is a UserLocationsDto rather than custom names alone, so the update goes
     * through applyUserLocations.
     */
    suspend fun setCustomName(locationId: String, name: String): UiState<UserLocationsDto> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_custom_name",
                mapper = CustomNameIdentity(),
                webRequest = SetCustomNameRequest(this, accessToken, locationId, name)
            ).also {
                if (it is UiState.Success) applyUserLocations(it.data)
            }
        }


    /**
     * The response is returned to the caller but not applied to userState.
     */
    suspend fun setHasAcceptedWelcomeMessage(): UiState<UserOptionsResponse> =
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_welcome_message",
                mapper = WelcomeAcceptedIdentity(),
                webRequest = SetWelcomeAcceptedRequest(this, accessToken)
            )
        }

    /**
     * Returns nothing. On success the language and the auto-synced flag are taken from the
     * returned options.
     */
    suspend fun setHasAutoSynced() {
        accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_hasSyncedFavorites",
                mapper = AutoSyncedIdentity(),
                webRequest = SetAutoSyncedRequest(this, accessToken)
            ).also { if (it is UiState.Success) applyUserOptions(it.data) }
        }
    }

    suspend fun setLanguage(language: String): UiState<UserOptionsResponse> {
        return accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_language",
                mapper = LanguageIdentity(),
                webRequest = SetLanguageRequest(this, accessToken, language)
            ).also {
                if (it is UiState.Success) applyUserOptions(it.data)
            }
        }
    }


    /**
     * Three separate requests run one after another, each with its own token. An earlier success
     * is not undone when a later request fails.
     */
    suspend fun syncUserFavorites(
        favoriteIds: List<String>, visitedIds: List<String>
    ): UiState<Unit> {

        val favoritesResult = accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_favorites",
                mapper = SyncFavoritesIdentity(),
                webRequest = SyncFavoritesRequest(this, accessToken, favoriteIds)
            )
        }

        val visitedResult = accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_visited",
                mapper = SyncVisitedIdentity(),
                webRequest = SyncVisitedRequest(this, accessToken, visitedIds)
            )
        }
        val autoSyncResult = accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata_set_hasSyncedFavorites",
                mapper = SyncOptionsIdentity(),
                webRequest = SyncOptionsRequest(this, accessToken)
            )
        }

        // State changes only when all three requests succeed. For example, if favorites and
        // visited succeed but the options request fails, the server holds the new lists while
        // local state stays unchanged until the next reload.
        return if (
            favoritesResult is UiState.Success && visitedResult is UiState.Success && autoSyncResult is UiState.Success
        ) {

            applySyncedFavorites(
                favoritesResult.data,
                visitedResult.data,
                autoSyncResult.data
            )
            UiState.Success(Unit)

        } else {
            // The individual request errors are discarded and replaced by one generic error.
            UiState.Error.AppError(Exception("Couldn't sync favorites"))
        }

    }

    /**
     * True only for LoggedIn. It is false while Loading, NotLoggedIn or Failed.
     */
    fun isLoaded(): Boolean = userState.value is UserState2.LoggedIn


    private suspend fun applyCustomNames(customNamesDto: CustomNamesDto) {
        // When the user is not logged in, for example after a logout during the request, the
        // response is ignored.
        val userState = (userState.value as? UserState2.LoggedIn) ?: return
        val customNames = mapper.mapCustomNames(customNamesDto.customNames)
        _userState2.update {
            userState.copy(customNames = customNames)
        }
        // Written after the state update, so observers of userState see the new names before the
        // local store has them.
        customNamesDataSource.insertAllCustomNames(customNames)

    }

    /**
     * Builds the logged-in state from a full locations response. Favorites, visited ids and custom
     * names are all taken from the response.
     */
    private suspend fun applyUserLocations(userLocations: UserLocationsDto) {
        val userState = (userState.value as? UserState2.LoggedIn) ?: return
        val customNames = mapper.mapCustomNames(userLocations.customNames)
        _userState2.update {
            userState.copy(
                favoriteIds = mapper.mapFavorites(userLocations.favorites),
                visitedIds = mapper.mapVisited(userLocations.visited),
                customNames = customNames
            )
        }
        customNamesDataSource.insertAllCustomNames(customNames)
    }

    /**
    Applies the synced favorites, visited locations and the synced-favorites flag
    to the logged-in state.
     */
    private fun applySyncedFavorites(
        userLocations: UserLocationsDto, visited: VisitedResponseDto, options: UserOptionsResponse
    ) {
        // Like the other apply methods, it does nothing when the current state is not LoggedIn.
        val userState = (userState.value as? UserState2.LoggedIn) ?: return
        // A null hasSyncedFavorites in the options is treated as true.
        _userState2.update {
            userState.copy(
                favoriteIds = mapper.mapFavorites(userLocations.favorites),
                visitedIds = mapper.mapVisited(visited.visited),
                customNames = mapper.mapCustomNames(userLocations.customNames),
                hasAutoSyncedFavorites = options.options.hasSyncedFavorites ?: true
            )
        }
    }

    /**
     * Copies the language code as sent. A null hasSyncedFavorites becomes true.
     */
    private fun applyUserOptions(
        userOptions: UserOptionsResponse
    ) {
        val userState = (userState.value as? UserState2.LoggedIn) ?: return
        _userState2.update {
            userState.copy(
                languageCode = userOptions.options.language,
                hasAutoSyncedFavorites = userOptions.options.hasSyncedFavorites ?: true
            )
        }
    }

    /**
     * Replaces only visitedIds, using the same early return on a non-logged-in state.
     */
    private fun applyVisited(visited: VisitedResponseDto) {
        val userState = (userState.value as? UserState2.LoggedIn) ?: return
        _userState2.update {
            userState.copy(visitedIds = mapper.mapVisited(visited.visited))
        }
    }

    /**
     * mapper.toUiState turns the session and the request result into a state. The retry loop in
     * loadUserData depends on it returning Failed for an unsuccessful fetch.
     */
    private suspend fun fetchUserData(userStatus: UserSession.UserLoggedIn): UserState2 {
        val result = accessTokenRepository.withAccessToken { accessToken ->
            requestHelper.tryRequest(
                tag = "userdata",
                mapper = FetchUserDataResultLambda(),
                webRequest = FetchUserDataCallLambda(this, accessToken)
            )
        }
        return mapper.toUiState(userStatus, result)
    }

    /**
     * UserNotInitialized gives Loading. UserNotLoggedIn gives NotLoggedIn, with login promos
     * hidden for a likely Yr-only user, and clears stored custom names. Any other session that is
     * not UserLoggedIn returns early and leaves the state as it was.
     */
    internal suspend fun loadUserData(userStatus: UserSession) {
        if (userStatus == UserSession.UserNotInitialized) {
            _userState2.update { UserState2.Loading }
            return
        }

        if (userStatus == UserSession.UserNotLoggedIn) {
            _userState2.update {
                // The flag is inverted: isLikelyYrOnlyUser() returning true yields
                // shouldShowLoginPromos = false.
                UserState2.NotLoggedIn(shouldShowLoginPromos = !likelyYrOnlyUserRepository.isLikelyYrOnlyUser())
            }
            customNamesDataSource.clearCustomNames()
            return
        }

        if (userStatus !is UserSession.UserLoggedIn) return
        var currentRetry = 0

        // The state is not reset to Loading here, so observers keep seeing the previous state
        // until the final result is published.
        val fetchedUserState = fetchUserData(userStatus)
        var userState: UserState2 = fetchedUserState

        // A failed fetch is retried up to two more times, two seconds apart.
        while (userState is UserState2.Failed && currentRetry < 2) {
            // Worst case: the first fetch and both retries fail, making three fetches. Failed is
            // then published after about four seconds of delay. A new login status during a delay
            // cancels the loop through collectLatest.
            currentRetry += 1
            delay(2000)
            userState = fetchUserData(userStatus)
        }

        // Only the final result is published, not any Failed states from earlier attempts.
        _userState2.update { userState }
        if (userState is UserState2.LoggedIn) {
            // Custom names are stored locally only after a successful load. A Failed result leaves
            // the stored names as they were.
            customNamesDataSource.insertAllCustomNames(userState.customNames)
        }

    }

    /**
     * collectLatest cancels a load still running for an older status when a new status arrives, so
     * a stale fetch cannot overwrite the newer state after the cancellation.
     */
    private fun startInitialLoad() {
        coroutineScope.launch {
            loginRepository.getUserStatus().collectLatest { userStatus -> loadUserData(userStatus) }
        }
    }

}
