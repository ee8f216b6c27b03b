/*
 * Turns stored settings, user state, favorites and platform state into screen-ready flows, and
 * applies user actions back to those stores. Each screen flow combines several sources and passes
 * the latest values to a mapper. The mapper resolves location names through
 * locationIdToLocationNameService, using the user state from the same emission. The intent method
 * routes each SettingsAction to a data-source write, a login call or a change to local state. Two
 * private MutableStateFlows, geoLocationToggle and needsRefresh, carry local state that the flows
 * and callers observe. Some combine lambdas also write back to the data source each time they
 * recompute.
 */
package app.location5

import app.weather.source.DatabaseManagementDao
import app.settings2.SettingsDataSource
import app.favorites.FavoritesRepository
import flowextensions.combineNine
import flowextensions.combineSix
import geolocation.GeoLocationRepository
import app.history2.HistoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import location.LocationId
import logging.Logger
import app.settings.mapper.SettingsMapper
import app.settings.mapper.SettingsNotificationMapper
import app.settings.AboutYrBO
import app.settings.Language
import app.settings.MainSettingsBO
import app.settings.SettingsNotificationBO
import app.settings.SettingsAction
import app.settings.StartLocationBO
import app.core.Action
import app.core.AppSettings
import app.core.StringProvider
import app.core.TokenSource
import app.core.TokenSource.TokenResult
import ui.state.UiState
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import app.settings2.SettingsKeys
import app.settings2.editAuroraLocationCoroutine
import app.settings2.setSuperUserCoroutine
import androidx.datastore.preferences.core.edit
import repository.user.UserDataRepository

/**
 * geoLocationRepository is read only inside the main settings combine lambda, so it stays a plain
 * constructor parameter rather than a property.
 */
class SettingsRepository(
    geoLocationRepository: GeoLocationRepository,
    private val dataSource: SettingsDataSource,
    private val resources: StringProvider,
    private val platformService: AppSettings,
    private val historyDataSource: HistoryDataSource,
    private val loginRepository: LoginRepository2,
    private val userDataRepository: UserDataRepository,
    private val favoritesRepository: FavoritesRepository,
    private val likelyYrOnlyUserRepository: LikelyYrOnlyUserRepository,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val databaseManagementDao: DatabaseManagementDao,
    private val mapper: SettingsMapper,
    private val notificationMapper: SettingsNotificationMapper,
    private val messagingTokenService: TokenSource,
    private val darkModeService: Action
) {
    /**
     * setLanguage raises this flag when the language is stored locally, and only the
     * ClearNeedsRefresh action lowers it. Callers see it read-only through getNeedsRefresh.
     */
    private val needsRefresh = MutableStateFlow(false)
    fun getNeedsRefresh(): StateFlow<Boolean> = needsRefresh.asStateFlow()

    /**
     * Its value carries no meaning and the main settings lambda ignores it as _. Flipping it in
     * UpdateGeoLocationSettings always changes the value, so the StateFlow emits and
     * mainSettingsFlow recomputes, calling checkLocationSettings again.
     */
    private val geoLocationToggle = MutableStateFlow(false)

    private val startPageFlow = dataSource.startPageSetting

    private val userStateFlow = userDataRepository.userState

    fun getUserStateFlow() = userStateFlow

    private val languageFlow = dataSource.language

    fun getLanguageFlow(): Flow<Language> {
        return languageFlow
    }

    /**
     * The title is the platform subtitle followed by the count in parentheses, so subtitle
     * "Weather" and count 42 give "Weather (42)". The token is non-null only while the super-user
     * flag is set and a token has arrived.
     */
    private val settingsStateFlow: Flow<UiState<AboutYrBO>> = superUserFlow()
        .map { (isSuperUser, token) ->
            UiState.Success(
                AboutYrBO(
                    platformService.subtitle + " (${platformService.count})",
                    isSuperUser,
                    token
                )
            )
        }

    fun getSettingsStateFlow(): Flow<UiState<AboutYrBO>> {
        return settingsStateFlow
    }

    /**
     * Every settings emission is wrapped in Success, so this path never shows a loading or error
     * state.
     */
    private val historyFlow = dataSource.settings.map { UiState.Success(it) }

    /**
     * The trailing geoLocationToggle value is unused and serves only to force a recompute.
     */
    private val mainSettingsFlow: Flow<UiState<MainSettingsBO>> = combineNine(
        dataSource.notificationFlow,
        dataSource.locationSettings,
        dataSource.language,
        dataSource.startPageSetting,
        dataSource.startLocation,
        dataSource.darkMode,
        dataSource.settings,
        userStateFlow,
        geoLocationToggle
    ) { notificationSetting, locationSetting, language, startPage, startLocation, darkMode, settings, userState, _ ->
        if (!platformService.isSupported()) {
            // This runs on every recomputation, not once, so while the platform reports
            // unsupported, each emission clears the settings again.
            dataSource.clearSettings()
        }

        // This keeps the stored location switch in line with platform visibility: a stored "on" is
        // written back as off when the platform is not visible.
        if (locationSetting.locationIsOn && !platformService.isVisible()) {
            dataSource.setCurrentLocationEnabled(false)
        }

        // While location is off, stored favorite locations are cleared on each emission.
        if (!locationSetting.locationIsOn) {
            dataSource.clearFavoriteLocations()
        }

        // This is queried fresh on each recompute, which is why toggling geoLocationToggle is
        // enough to refresh it.
        val locationSettings = geoLocationRepository.checkLocationSettings()

        UiState.Success(
            mapper.mapMainSettings(
                locationSetting,
                notificationSetting,
                language,
                startPage,
                startLocation,
                darkMode,
                settings,
                platformService.isConnected(),
                locationSettings
            ) {
                // The lambda lets the mapper turn any location id into a display name, using the
                // userState from this same combine emission.
                locationIdToLocationNameService.fromIdToName(it.id, userState)
            }
        )
    }

    fun getMainSettingsFlow(): Flow<UiState<MainSettingsBO>> = mainSettingsFlow

    /**
     * This combine has no side effects. The permissions value is never read, so platform state
     * changes only cause a recompute.
     */
    private val startLocationFlow: Flow<UiState.Success<StartLocationBO>> = combine(
        favoritesRepository.getFavoritesFlow(),
        platformService.observeState(),
        dataSource.locationSettings,
        dataSource.startLocation,
        userDataRepository.userState
    ) { favorites, permissions, locationSetting, startLocation, userState ->
        UiState.Success(
            mapper.mapStartLocation(
                locationSetting,
                startLocation,
                favorites
            ) {
                locationIdToLocationNameService.fromIdToName(
                    it.id,
                    userState
                )
            }
        )
    }

    fun getStartLocationFlow(): Flow<UiState.Success<StartLocationBO>> = startLocationFlow

    /**
     * flowOn moves the combine, the clearing and the mapping onto Dispatchers.Default, so name
     * lookups do not run on the collector's dispatcher.
     */
    private val notificationSettingFlow: Flow<UiState<SettingsNotificationBO>> =
        combineSix(
            dataSource.locationSettings,
            dataSource.notificationFlow,
            platformService.observeState(),
            dataSource.settings,
            userDataRepository.userState,
            favoritesRepository.getFavoritesFlow()
        ) { locationSetting, notificationSetting, permissions, settings, userState, favorites ->
            if (!permissions.hasPostNotificationPermission) {
                // When post-notification permission is missing, settings are cleared on each
                // emission before mapping, and the mapper also receives the flag.
                dataSource.clearSettings()
            }

            UiState.Success(
                notificationMapper.mapNotificationSettings(
                    locationSetting,
                    notificationSetting,
                    permissions.hasPostNotificationPermission,
                    settings,
                    favorites
                ) {
                    locationIdToLocationNameService.fromIdToName(it.id, userState)
                }
            )
        }.flowOn(Dispatchers.Default)

    fun getStartPageFlow() = startPageFlow

    fun getHistoryFlow() = historyFlow

    /**
     * A new flow is built on every call rather than cached. The name lambda resolves locationId
     * itself and ignores the mapper's argument.
     */
    fun getNotificationLocationFlow(locationId: LocationId): Flow<UiState<SettingsNotificationBO.NotificationLocation>> =
        combine(
            dataSource.notificationFlow,
            platformService.observeState(),
            dataSource.settings,
            userDataRepository.userState
        ) { notificationSetting, permissions, settings, userState ->
            UiState.Success(
                notificationMapper.mapNotificationLocation(
                    locationId,
                    notificationSetting,
                    permissions,
                    settings
                ) {
                    locationIdToLocationNameService.fromIdToName(locationId.id, userState)
                }
            )
        }.flowOn(Dispatchers.Default)

    fun getNotificationSettingFlow() = notificationSettingFlow

    /**
     * Handles one action per call and suspends until its write or call returns. Results reach the
     * UI only through the flows above, not through a return value.
     */
    suspend fun intent(intent: SettingsAction) {
        when (intent) {
            is SettingsAction.ToggleGeoLocation -> {
                toggleOnOff(intent)
            }

            is SettingsAction.SetMorningNotificationTime -> {
                // Stores the chosen hour for that location, then calls platformService.clear(),
                // the same follow-up used by the aurora and morning toggles.
                dataSource.setLocationHour(intent.locationId, intent.hour)
                platformService.clear()
            }

            SettingsAction.DeleteDownloadedData -> {
                databaseManagementDao.deleteAllWeatherData()
            }

            is SettingsAction.SetSuperUser -> {
                // Only true is written here. The change reaches settingsStateFlow because
                // superUserFlow reads the same dataStore.
                dataSource.dataStore.edit { it.setSuperUserCoroutine(true) }
            }

            is SettingsAction.ResetOnboarding -> {
                dataSource.clearHistory()
            }

            is SettingsAction.ResetFavoritesSynced -> {
                dataSource.resetAll()
            }

            is SettingsAction.UpdatePermissions -> {
                platformService.reset()
            }

            is SettingsAction.UpdateGeoLocationSettings -> {
                geoLocationToggle.value = !geoLocationToggle.value
            }

            is SettingsAction.ClearNeedsRefresh -> {
                needsRefresh.value = false
            }

            is SettingsAction.Login -> {
                // This is computed before the activity check, so it runs even when intent.activity
                // is null and no login happens.
                val likelyYrOnly = likelyYrOnlyUserRepository.isLikelyYrOnlyUser()
                // Login needs an activity; with a null activity this action does nothing further.
                intent.activity?.let {
                loginRepository.login(
                    activity = it,
                    logonContext = intent.logonContext,
                    isLikelyYrOnlyUser = likelyYrOnly
                )
                }
            }

            is SettingsAction.Logout -> {
                loginRepository.logout()
            }

            is SettingsAction.EditUser -> {
                loginRepository.updateUserLanguage()
            }

            is SettingsAction.RefreshUserData -> {
                userDataRepository.reloadUserData()
            }

            is SettingsAction.ToggleMorningPushForLocation -> {
                toggleMorningPushForLocation(locationId = intent.locationId)
            }

            is SettingsAction.ToggleAuroraPushForLocation -> {
                toggleAuroraPushForLocation(locationId = intent.locationId)
            }

            is SettingsAction.SetWindUnit -> {
                dataSource.setWindUnit(intent.unit)
            }

            is SettingsAction.SetTempUnit -> {
                dataSource.setTemperatureUnit(intent.unit)
            }

            is SettingsAction.SetPrecipitationUnit -> {
                dataSource.setPrecipitationUnit(intent.unit)
            }

            is SettingsAction.SetDistanceUnit -> {
                dataSource.setDistanceUnit(intent.unit)
            }

            is SettingsAction.SetHourFormat -> {
                dataSource.setHourFormat(intent.hourFormat)
            }

            is SettingsAction.SetLanguage -> {
                setLanguage(intent.language)
            }

            is SettingsAction.SetDarkMode -> {
                dataSource.setDarkMode(intent.darkMode)
                // The service is called after the new dark mode value is written.
                darkModeService.execute()
            }

            is SettingsAction.SetStartPage -> {
                dataSource.setStartPageSection(intent.startPage)
            }

            is SettingsAction.SetStartLocation -> {
                dataSource.setStartLocation(intent.startLocation)
            }

            is SettingsAction.DismissBottomSheet -> {
                // Nothing
            }

            is SettingsAction.MultipleChoice -> {
                // MultipleChoice is only logged; no setting changes.
                Logger.log("Ignored")
            }
        }
    }

    /**
     * Set morning push locations
     * 1. current location if present
     * 2. first favorite
     * 3. else ignore
     */
    suspend fun setDefaultMorningPushLocation() {
        // first() takes a single snapshot, so later changes to location settings do not affect
        // this call.
        val locationSetting = dataSource.locationSettings.first()
        val isOn = locationSetting.locationIsOn
        // Current location is chosen only when location is on and platformService.isLoading() is
        // true; otherwise control falls through to the favorites.
        if (isOn && platformService.isLoading()) {
            dataSource.setLocationHourOverride(
                locationId = LocationId("current-location"),
                hour = 6
            )
            // Returning here stops a favorite from also getting an override.
            return
        }

        // Takes the first entry of the favorites-and-visited list, so a list [A, B] gives A at
        // hour 6. An empty list or a null id logs a warning and sets nothing.
        favoritesRepository.getFavoritesAndVisitedFlow().first().firstOrNull()?.id
            ?.let {
                dataSource.setLocationHourOverride(locationId = LocationId(it), hour = 6)
            }
            ?: Logger.warn("No location for morning notification")
    }

    private suspend fun toggleOnOff(intent: SettingsAction.ToggleGeoLocation) {
        // The settings store is updated first, then the history data source receives the same
        // state.
        dataSource.setCurrentLocationEnabled(intent.newState)
        historyDataSource.updateCurrentLocation(intent.newState)
    }


    private suspend fun setLanguage(language: Language) {
        // When user data is loaded, the language goes to the user repository only. The string
        // provider, the stored language and needsRefresh are left untouched on that path.
        if (userDataRepository.isLoaded()) {
            userDataRepository.setLanguage(language.code)
        } else {
            resources.setLanguage(language.code)
            dataSource.setLanguage(language)
            // The flag is raised only after both the string provider and the stored language have
            // been updated.
            needsRefresh.value = true
        }
    }

    /**
     * Emits (isSuperUser, token) pairs, and a missing key counts as false. flatMapLatest drops the
     * token subscription whenever the flag changes, so a disabled flag emits (false, null) once
     * and stops observing tokens.
     */
    private fun superUserFlow() =
        dataSource.dataStore.data.map { it[SettingsKeys.superUser] ?: false }
            .flatMapLatest { isEnabled ->
                if (isEnabled) {
                    messagingTokenService.observeTokens().map {
                        val token = when (it) {
                            // An empty token result maps to null, the same value emitted when
                            // super user is off.
                            TokenResult.TokenEmpty -> null
                            is TokenResult.TokenSuccess -> it.token
                        }
                        Pair(isEnabled, token)
                    }
                } else {
                    flowOf(Pair(isEnabled, null))
                }
            }

    private suspend fun toggleAuroraPushForLocation(locationId: LocationId) {
        // The toggle itself is done by editAuroraLocationCoroutine inside a single DataStore edit,
        // which reads and writes atomically.
        dataSource.dataStore.edit { it.editAuroraLocationCoroutine(locationId) }
        platformService.clear()
    }

    private suspend fun toggleMorningPushForLocation(locationId: LocationId) {
        // Writes the fixed morning hour 6, the same default that setDefaultMorningPushLocation
        // uses.
        dataSource.setLocationHourOverride(
            locationId = locationId,
            hour = 6
        )
        platformService.clear()
    }
}
