/*
 * Builds the top bar's item stream from the selected location, favorites, user state, refresh
 * signal and settings, and carries out the top bar's user actions. topBarFlow recomputes an item
 * whenever any of those sources changes. To do so it fetches the location and, when that location
 * offers warnings, its warnings, then hands everything to the UI mapper. handleIntent routes each
 * LocationAction to the matching repository or settings call and shows an error snackbar when a
 * submission reports failure. The only mutable state is the FavoriteIntentState flow: a favorite
 * change can set it to Show, and ClearCustomNamePromo resets it to None.
 */
package repository.topbar

import app.favorites.FavoritesRepository
import app.feature.submission.SubmitResult
import app.forecast.ForecastCommonRepository
import app.location.DataSource
import app.location.LocationState
import mapper.LocationMapper
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import app.location3.LocationAction
import app.location3.TopBarItem
import app.location4.LocationUiMapper
import app.settings.CategoryUnitSetting
import app.settings2.SettingsDataSource
import app.userstate.FavoriteIntentState
import app.userstate.UserState2
import datasource.request.RefreshForecastDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import location.LocationId
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import repository.user.UserDataRepository
import snackbar.SnackbarStateHolder
import ui.state.UiState

class TopBarLocationRepository(
    private val forecastCommonRepository: ForecastCommonRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val favoritesRepository: FavoritesRepository,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val userDataRepository: UserDataRepository,
    private val snackbarRepository: SnackbarStateHolder,
    private val topBarBOMapper: LocationUiMapper,
    private val locationMapper: LocationMapper,
    private val loginRepository: LoginRepository2,
    private val likelyYrOnlyUserRepository: LikelyYrOnlyUserRepository
) {

    /**
     * Starts as None and is written only by handleIntent, while readers get the read-only view
     * below.
     */
    private val mutableTopBarState =
        MutableStateFlow<FavoriteIntentState>(FavoriteIntentState.None)

    val topBarState = mutableTopBarState.asStateFlow()

    // Tooltip is shown when any name occurs more than twice, unless it was dismissed
    val showFavoriteTooltip = combine(
        settingsDataSource.recentSearches,
        settingsDataSource.locationSearched
    ) { favoriteLocationNames, isTooltipDismissed ->
        if (isTooltipDismissed) {
            false
        } else {
            // Counts each name in the recent list, so for example [a, a, a, b] yields true because
            // a occurs three times, while [a, a, b] yields false.
            favoriteLocationNames.groupingBy { it }.eachCount().any { it.value > 2 }
        }
    }

    suspend fun handleIntent(intent: LocationAction) {
        when (intent) {
            is LocationAction.ChangeFavorite -> {
                // A failure only shows a snackbar, and the branch still goes on to the tooltip
                // check below.
                val result = favoritesRepository.changeFavorite(intent.locationId, intent.isFavorite)
                if (!result.isSuccess()) {
                    snackbarRepository.show(SubmitResult.Error())
                }
                // The Show state is raised only for a removal (isFavorite false) while user data
                // is not loaded; adding a favorite, or having loaded user data, ends the branch
                // here.
                if (userDataRepository.isLoaded() || intent.isFavorite) return
                // first() takes the current value of metricUnits, suspending until one is
                // available; when it is true, the state becomes Show carrying the original intent.
                val isShowTooltip = settingsDataSource.metricUnits.first()
                if(isShowTooltip) mutableTopBarState.update {
                    FavoriteIntentState.Show(intent)
                }
            }

            is LocationAction.ShownFavoriteTooltip -> settingsDataSource.clearRecentLocations()

            is LocationAction.ClearCustomNamePromo -> {
                settingsDataSource.clearFavorites()
                // Resets the shared state so that any Show set by an earlier favorite change is
                // cleared.
                mutableTopBarState.update {
                    FavoriteIntentState.None
                }
            }

            is LocationAction.ClearCustomName -> userDataRepository.clearCustomName(intent.locationId.id)
                .also {
                    if (!it.isSuccess()) {
                        snackbarRepository.show(SubmitResult.Error())
                    }
                }

            is LocationAction.SetCustomName -> {
                val result = userDataRepository.setCustomName(intent.locationId.id, intent.customName)
                if (!result.isSuccess()) {
                    snackbarRepository.show(SubmitResult.Error())
                }
            }

            is LocationAction.Login -> {
                val isLikelyYrOnlyUser =
                    likelyYrOnlyUserRepository.isLikelyYrOnlyUser()
                // If the action carries no activity, the whole handler returns without logging in,
                // although the user check above has already run.
                loginRepository.login(intent.activity ?: return, intent.logonContext, isLikelyYrOnlyUser)
            }
        }
    }

    /**
     * combine emits only after each of the five sources has emitted once, so onStart seeds refresh
     * with false to let the bar appear without waiting for a refresh event; every later emission
     * from any source rebuilds the item.
     */
    fun topBarFlow(): Flow<TopBarItem?> = combine(
        selectedLocationDataSource.state,
        favoritesRepository.getFavoritesFlow(),
        userDataRepository.userState,
        refreshForecastDataSource.refresh.onStart { emit(false) },
        settingsDataSource.settings
    ) { state, favorites, userState, refresh, settings ->
        toTopBarItem(state, favorites, userState, refresh, settings)
    }

    private suspend fun toTopBarItem(
        state: LocationState,
        favorites: List<LocationId>,
        userState: UserState2,
        refresh: Boolean,
        settings: CategoryUnitSetting
    ): TopBarItem? {
        return when (state) {
            LocationState.LocationLoading, LocationState.ErrorLocation, LocationState.NoLocation -> TopBarItem.NoLocation
            is LocationState.LocationData -> {
                // Even with location data present, the bar shows NoLocation until the user state
                // has finished loading.
                if (userState is UserState2.Loading) TopBarItem.NoLocation
                else {
                    val locationId = state.parentPath
                    val bom = locationCommonRepository.getLocationSuspend(
                        locationId = locationId,
                        isGeoLocation = state.isGeoLocation
                    )
                    if (bom !is UiState.Success) TopBarItem.NoLocation
                    else {
                        val location = locationMapper.toModel(bom.data, settings)
                        // Warnings are requested, passing the refresh flag through, only when the
                        // mapped location lists DataSource.Warnings among its features; otherwise
                        // the mapper receives UiState.Empty.
                        val warningsState =
                            if (location.features.any { it is DataSource.Warnings }) {
                                forecastCommonRepository.getWarnings(locationId, refresh)
                            } else UiState.Empty()
                        // Custom names apply only to a logged-in user, and every other user state
                        // passes an empty list.
                        val customNames = when (userState) {
                            is UserState2.LoggedIn -> userState.customNames
                            else -> emptyList()
                        }
                        topBarBOMapper.toLocationUiState(
                            locationBO = location,
                            isGeoLocation = state.isGeoLocation,
                            customNames = customNames,
                            favorites = favorites,
                            warningsDtoResult = warningsState
                        )
                    }
                }
            }
        }
    }
}
