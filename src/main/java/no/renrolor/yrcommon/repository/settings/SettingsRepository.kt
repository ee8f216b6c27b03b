/*
 * Builds the state of the settings screens as flows of DataResult values and applies user intents
 * back to storage and platform services. Preference streams from SettingsDataSource are combined
 * with permissions, the push token and the size of the map cache. settingFlow stacks its sections
 * in a fixed order: general, units, help, other, and a super-user section when that is on. Two
 * MutableStateFlow fields work as refresh triggers, which intent() changes. This re-runs the
 * stages that read values not observed as flows, namely the map data size and the geolocation
 * settings check.
 */
package no.renrolor.yrcommon.repository.settings

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.Item
import no.renrolor.yr.domain.bo.setting.SettingsBO.SettingsCurrentLocationBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.SettingsNotificationBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.StartLocation
import no.renrolor.yr.domain.bo.setting.SettingsBO.ToggleOnOffType
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.cache.DatabaseManagementDao
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.settings.SettingsCurrentLocationMapper
import no.renrolor.yrcommon.mapper.settings.SettingsMapper
import no.renrolor.yrcommon.mapper.settings.SettingsNotificationMapper
import no.renrolor.yrcommon.platforminterface.MessagingTokenService
import no.renrolor.yrcommon.platforminterface.MessagingTokenService.MessagingToken
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import flowextensions.combineSix

import timber.log.Timber

/**
 * geoLocationRepository is a plain constructor parameter, not a property; only the
 * currentLocationSettingFlow initializer captures it.
 */
class SettingsRepository @Inject constructor(
    geoLocationRepository: GeoLocationRepository,
    private val dataSource: SettingsDataSource,
    private val resources: PlatformResources,
    private val platformService: PlatformService,
    private val historyDataSource: HistoryDataSource,
    private val locationIdToLocationNameService: LocationIdToLocationNameService,
    private val databaseManagementDao: DatabaseManagementDao,
    private val mapper: SettingsMapper,
    private val notificationMapper: SettingsNotificationMapper,
    private val messagingTokenService: MessagingTokenService,
) {

    /**
     * Only a change of this flag matters, never its value. A StateFlow drops a value equal to the
     * current one, so intent() flips it rather than setting true, and each flip makes
     * currentLocationSettingFlow emit again.
     */
    private val updateGeoLocationSettings = MutableStateFlow(false)
    /**
     * Incremented by dataDeleted; each new value is distinct, so the "other" stage of settingFlow
     * runs again and reads a fresh map data size.
     */
    private val otherSettingsRefreshFlow = MutableStateFlow(0)

    val startPageFlow: Flow<SettingsBO.StartPages> =
        dataSource.startPagesFlow.map { it }

    /**
     * Each combine stage below appends to the list built before it, so section positions follow
     * from the order of stages: general 0, units 1, help 2, other 3, super user 4.
     */
    val settingFlow: Flow<DataResult<SettingsBO>> =
        combineSix(
            dataSource.notificationFlow,
            dataSource.locationFlow,
            dataSource.languageFlow,
            dataSource.startPagesFlow,
            dataSource.startLocationFlow,
            dataSource.darkModeFlow
        ) { notificationSetting, locationSetting, languages, pages, locationSettings, darkMode ->
            val startLocationValuePreview = when (locationSettings) {
                // A null start location is shown with the same text as LastLocation.
                StartLocation.GeoLocation -> resources.string(StringsBO.CurrentLocation)
                StartLocation.LastLocation, null -> resources.string(StringsBO.PreferenceStartLocationLastLocation)
                is StartLocation.FixedLocation -> { locationIdToLocationNameService.fromIdToName(locationSettings.locationId.id) }
            }

            // A one-element list; the next stage reads and replaces index 0 as the general
            // section.
            listOf(
                mapper.generalSettings(
                    notificationSetting,
                    locationSetting,
                    languages,
                    pages,
                    darkMode,
                    startLocationValuePreview,
                )
            )
        }.combine(dataSource.unitFlow) { list, unitSetting ->
            val mutableList = list.toMutableList()

            // The hour format comes from unitFlow rather than the six flows above, so it is merged
            // into the general section here.
            val newHourFormatSetting = mapper.mapHourFormat(unitSetting.hourFormat)
            // The filter also drops any item that is not Item.Setting. Example: items [A(x),
            // H(hourFormat)] become [A, newH], which moves the hour format setting to the end of
            // the section.
            val general = mutableList[0]
            // Only settings with another intent are kept; the hour format setting is appended anew
            val item = mutableList[0].items.filter {
                (it is Item.Setting) && (it.intent != newHourFormatSetting.intent)
            }.toMutableList()
            item.add(newHourFormatSetting)

            // copy keeps every other field of the general section and swaps only its items.
            mutableList[0] = general.copy(items = item)
            mutableList.add(mapper.unitSettings(unitSetting))
            mutableList.add(mapper.helpAndGuidance())
            mutableList.toList()
        }.combine(otherSettingsRefreshFlow) { list, _ ->
            val mutableList = list.toMutableList()
            // mapDataSize suspends on a DAO query each time this stage runs, that is, on any
            // upstream emission or a bump of the refresh counter.
            mutableList.add(
                mapper.other(
                    mapDataSize = mapDataSize(),
                    version = "${platformService.version()} (${platformService.versionCode()})",
                )
            )
            mutableList.toList()
        }.combine(superUserFlow()) { list, (superUser, pushToken) ->
            if (superUser) {
                val mutableList = list.toMutableList()
                // Only whether a token exists is logged, never the token itself.
                Timber.d("Push token available: ${pushToken != null}")
                mutableList.add(
                    mapper.superUser(
                        pushToken = pushToken,
                    )
                )
                mutableList.toList()
            } else  {
                // Without super user, the list passes through unchanged with four sections.
                list
            }
        }
        .map {
            // This flow always wraps the list as a success; no stage here produces an error
            // result.
            DataResult.Success.DataSuccess(
                SettingsBO(it)
            )
        }
        .flowOn(Dispatchers.IO)

    /**
     * flatMapConcat collects each inner flow in turn. When super user is on, the flag is paired
     * with the token, or with null when fetching it fails; when off, a single pair with null is
     * emitted.
     */
    private fun superUserFlow(): Flow<Pair<Boolean, String?>> = dataSource.superUserFlow.flatMapConcat { superUser ->
        if (superUser) {
            messagingTokenService.getToken().map { token ->
                when (token) {
                    is MessagingToken.TokenFailed -> superUser to null
                    is MessagingToken.TokenSuccess -> superUser to token.token
                }
            }
        } else {
            flowOf(superUser to null)
        }
    }

    /**
     * A null blob size from the DAO is shown as 0.
     */
    private suspend fun mapDataSize(): Float = databaseManagementDao.getMapOverlayBlobSizeBytes() ?: 0F

    /**
     * Emits after each of the four flows has emitted at least once. Permission state comes in as a
     * flow, so granting or revoking permissions updates the notification screen.
     */
    val notificationSettingFlow: Flow<DataResult<SettingsNotificationBO>> = combine(
        dataSource.notificationFlow,
        dataSource.locationFlow,
        platformService.permission(),
        dataSource.unitFlow,
    ) { notificationSetting, locationSetting, permission, unitSetting ->

        setDefaultLocationIdForMorningNotification(notificationSetting)

        // Names are resolved one per id, in the same order as the ids.
        val morningNotificationLocationNames = notificationSetting.morningNotification.locationIds.map {
            locationIdToLocationNameService.fromIdToName(it)
        }
        // Location permissions matter only when "current-location" is among the ids. Example: ids
        // ["current-location"] with foreground but no background permission give false, so the
        // mapper gets a missing-permission flag of true.
        val havePermission = !notificationSetting.morningNotification.locationIds.contains("current-location") ||
                (permission.hasLocationPermission && permission.hasBackgroundLocationPermission)
        DataResult.Success.DataSuccess(
            SettingsNotificationBO(
                settingsBO = SettingsBO(
                    listOf(
                        notificationMapper.notification(
                            resources,
                            notificationSetting.morningNotification,
                            morningNotificationLocationNames,
                            !havePermission,
                            !permission.hasPostNotificationPermission,
                            unitSetting.is24HourTimeFormat
                        )
                    )
                ),
                morningNotificationTimes = notificationMapper.morningNotificationTimes(unitSetting.is24HourTimeFormat, notificationSetting.morningNotification),
                is24HourTimeFormat = unitSetting.is24HourTimeFormat,
                hasPostNotificationPermission = permission.hasPostNotificationPermission,
            )
        )

    }.flowOn(Dispatchers.IO)

    /**
     * The updateGeoLocationSettings value is ignored. Its emissions only force
     * checkGeoLocationSettings() to run again, because that check is not a flow.
     */
    val currentLocationSettingFlow: Flow<DataResult<SettingsCurrentLocationBO>> = combine(
        dataSource.locationFlow,
        platformService.permission(),
        updateGeoLocationSettings
    ) { locationSetting, permission, _ ->
        DataResult.Success.DataSuccess(
            SettingsCurrentLocationBO(
                settingsBO = SettingsBO(
                    listOf(
                        SettingsCurrentLocationMapper.currentLocationSettings(
                            res = resources,
                            locationSetting = locationSetting,
                            geoLocationResolvableApiException = geoLocationRepository.checkGeoLocationSettings(),
                            needsBackgroundPermission = permission.needsBackgroundPermission,
                            hasLocationPermission = permission.hasLocationPermission,
                            hasCoarseLocationPermission = permission.hasOnlyCoarseLocationPermission,
                            hasBackgroundLocationPermission = permission.hasBackgroundLocationPermission,
                            supportCoarseLocation = platformService.supportCoarseLocation()
                        )
                    )
                ),
                needsBackgroundPermission = permission.needsBackgroundPermission
            )
        )
    }.flowOn(Dispatchers.IO)

    // An enabled morning notification without locations falls back to the first history location
    private suspend fun setDefaultLocationIdForMorningNotification(notificationSettings: SettingsBO.NotificationSetting) {
        // Acts only when the morning notification is on and has no locations. The current emission
        // still maps the empty list, because the write happens after notificationSetting was read.
        if (notificationSettings.morningNotification.setting.on && notificationSettings.morningNotification.locationIds.isEmpty()) {
            // Takes the first entry in the order getHistoryList returns; an empty history leaves
            // the setting unchanged apart from a warning log.
            val firstLocation = historyDataSource.getHistoryList().firstOrNull()

            if (firstLocation != null) {
                Timber.d("Using first location id for morning notification")
                dataSource.setDailyForecastLocations(listOf(firstLocation.id))
            } else {
                Timber.w("No location for morning notification")
            }
        }
    }

    /**
     * Branches that return Unit or only log change no state in this class.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun intent(intent: SettingIntent) = when (intent) {
        is SettingIntent.LogSettingsScreenView -> Unit
        is SettingIntent.Navigate -> Timber.d("Not supported here until navigation has been refactored")
        is SettingIntent.NoIntent -> Timber.d("No intent")
        is SettingIntent.ToggleOnOff -> toggleOnOff(intent)
        is SettingIntent.SetMorningNotificationTime -> {
            // The platform notification is switched on before the new hour is stored.
            platformService.updateDailyForecastNotification(true)
            dataSource.setMorningNotificationTime(intent.hour)
        }
        is SettingIntent.DeleteDownloadedData -> {
            // After deleting, dataDeleted bumps the counter so the "other" section recomputes the
            // map data size.
            databaseManagementDao.deleteAllData()
            dataDeleted()
        }
        is SettingIntent.DeleteMapData -> {
            databaseManagementDao.deleteMapOverlays()
            dataDeleted()
        }
        is SettingIntent.MultipleChoice -> Timber.d("Ignored")
        is SettingIntent.OpenTimeDialog -> Timber.d("Ignored")
        is SettingIntent.PostNotificationPermissionUpdated -> {
            // Granted triggers a refresh of the permission status; denied revokes
            // post-notification permission through the platform service.
            if (intent.granted) {
                platformService.updatePermissionStatus()
            } else {
                platformService.revokePostNotificationPermission()
            }
        }
        is SettingIntent.SharePushToken -> {
            Timber.d("Ignored")
        }
        is SettingIntent.ResetOnboarding -> dataSource.resetOnboardingShown()
        is SettingIntent.UpdatePermissions -> platformService.updatePermissionStatus()
        is SettingIntent.ResolveGeoLocationSetting -> Unit
        is SettingIntent.UpdateGeoLocationSettings -> updateGeoLocationSettings.value = !updateGeoLocationSettings.value
        is SettingIntent.RequestBackgroundLocationPermission -> Unit
        is SettingIntent.RequestForegroundLocationPermission -> Unit
        is SettingIntent.RequestNotificationsPermission -> Unit
    }

    private fun dataDeleted() {
        otherSettingsRefreshFlow.value = otherSettingsRefreshFlow.value + 1
    }

    /**
     * intent.currentState is the state before the toggle; the stored value is always its negation.
     */
    private suspend fun toggleOnOff(intent: SettingIntent.ToggleOnOff) {
        when (intent.type) {
            ToggleOnOffType.Notification -> {
                val newVal = !intent.currentState
                dataSource.setDailyForecastNotification(!intent.currentState)
                platformService.updateDailyForecastNotification(newVal)
                // Only when turning notifications off, the post-notification permission is
                // revoked, and only if it is currently held.
                if (intent.currentState && platformService.hasPostNotificationPermission()) {
                    platformService.revokePostNotificationPermission()
                }
            }
            ToggleOnOffType.CurrentLocation -> {
                val newVal = !intent.currentState
                // The same new value goes to both the settings and the history data source.
                dataSource.setCurrentLocation(newVal)
                historyDataSource.setCurrentLocation(newVal)
            }
            ToggleOnOffType.SuperUser -> dataSource.setSuperUser(!intent.currentState)
            else -> Unit
        }
    }

}
