/*
 * Keeps the server-side push subscription in line with the user's stored notification settings.
 * updatePush reads the current messaging token and a snapshot of the settings. When any entry
 * follows the user's position, it also gets a geo fix and resolves it to the nearest location id.
 * It then maps the morning and aurora entries to DTOs and sends one SubscriptionDto. Unsubscribing
 * sends the same DTO with empty lists instead of a separate call, and no path sends anything
 * without a successful token.
 */
package push

import app.favorites.PreferFavoritesRepository
import app.location.GeoState
import app.location.repository.LocationCommonRepository
import app.core.AppSettings
import app.core.TokenSource
import app.core.TokenSource.TokenResult
import app.settings.NotificationSetting
import app.settings2.SettingsDataSource
import datasource.push.PushNotificationDataSource
import geolocation.GeoLocationRepository
import location.LocationId
import no.renrolor.yr.domain.dto.AuroraSubscriptionDto
import no.renrolor.yr.domain.dto.DailyForecastSubscriptionDto
import no.renrolor.yr.domain.dto.SubscriptionDto
import state.TextState
import ui.state.UiState
import logging.Logger
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first

class PushRepository internal constructor(
    private val pushNotificationDataSource: PushNotificationDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val messagingTokenService: TokenSource,
    private val platformService: AppSettings,
    private val languageProvider: TextState,
    private val preferFavoritesRepository: PreferFavoritesRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val locationCommonRepository: LocationCommonRepository,
) {
    /**
     * Forces a fresh fix instead of accepting a cached one.
     */
    suspend fun getGeoLocation(): GeoState {
        return geoLocationRepository.getGeoLocation(forceUpdate = true)
    }

    /**
     * Takes only the first emission of the settings flow, so the answer reflects the settings at
     * the moment of the call.
     */
    suspend fun hasGeoLocationPush(): Boolean {
        val notificationSettings = settingsDataSource.notificationFlow.first()
        return hasLocationSubscriptions(notificationSettings)
    }

    /**
     * Settings are cleared before the token is read, so local settings are wiped even when no
     * token is available and nothing reaches the server.
     */
    suspend fun unsubscribeFromPush() {
        settingsDataSource.clearSettings()
        val tokenResult: TokenResult =
            messagingTokenService.observeTokens().first()
        if (tokenResult !is TokenResult.TokenSuccess) return

        // An empty subscription for this token serves as the unsubscribe request.
        pushNotificationDataSource.subscribe(buildSubscriptionDto(tokenResult))
    }

    /**
     * Update push subscription.
     *
     * @param geoLocation Optional geo location. If not provided, the current geo location is
     * fetched when a subscription follows the user's location.
     */
    suspend fun updatePush(geoLocation: GeoState.GeoFix? = null) {
        val tokenResult: TokenResult =
            messagingTokenService.observeTokens().first()
        if (tokenResult !is TokenResult.TokenSuccess) {
            Logger.warning("No push token")
            return
        }
        // Remove all subscriptions if this platform is not supported
        if (!platformService.isSupported()) {
            settingsDataSource.clearSettings()
            unsubscribeDailyForecast(tokenResult)
            return
        }

        val notificationSettings = settingsDataSource.notificationFlow.first()
        val morningLocations = notificationSettings.morningLocations
        val auroraLocations = notificationSettings.auroraLocations
        // With no entries of either kind, an empty subscription is sent instead of building lists.
        if (morningLocations.isEmpty() && auroraLocations.isEmpty()) {
            unsubscribeDailyForecast(tokenResult)
            return
        }

        // Stays null when no entry follows the geo location; the builders dereference it only for
        // such entries, so their checkNotNull is not reached on that path.
        var userLocationId: LocationId? = null
        // If we have any location push that we mark as "isGeoLocation" then we need to fetch
        // the actual geo location used for determining which location was closed to the current
        // user location
        if (hasLocationSubscriptions(notificationSettings)) {
            val geoFix =
                geoLocation ?: (geoLocationRepository.getGeoLocation(
                    forceUpdate = true
                ) as? GeoState.GeoFix)

            // Throws so that a location-following subscription is never built without a fix;
            // callers of updatePush must expect this RuntimeException.
            if (geoFix == null) {
                val errorMessage = "Failed to fetch geolocation when updating push"
                throw RuntimeException(errorMessage)
            } else {
                // Can be null when the search fails or finds nothing nearby, and then the
                // builders' checkNotNull throws IllegalStateException for the first geo entry.
                userLocationId = getCurrentUserLocationId(geoFix)
            }
        }

        val dailySubscriptions = morningLocations.buildMorningSubscriptions(userLocationId)
        val auroraSubscriptions = auroraLocations.buildAuroraSubscriptions(userLocationId)

        val subscriptionDto = SubscriptionDto(
            pushToken = tokenResult.token,
            language = languageProvider.text(),
            dailyForecastSubscriptionDtos = dailySubscriptions,
            auroraSubscriptionDtos = auroraSubscriptions
        )
        Logger.info(
            "Updating push subscription. " +
                    "Morning locations: ${dailySubscriptions.size}. " +
                    "Aurora locations: ${auroraSubscriptions.size}"
        )

        pushNotificationDataSource.subscribe(subscriptionDto)
    }

    /**
     * A non-Success search state yields a null candidate list, which is still passed to
     * findNearestLocation with the fix's coordinates. The nearest result's id is then wrapped in a
     * LocationId.
     */
    private suspend fun getCurrentUserLocationId(geoLocation: GeoState.GeoFix): LocationId? {
        val uiState = locationCommonRepository.searchByGeoLocation(geoLocation)
        val geoLocations =
            (uiState as? UiState.Success)?.data?.locations?.locations

        val locationId =
            preferFavoritesRepository.findNearestLocation(
                geoLocations,
                geoLocation.latitude,
                geoLocation.longitude,
            )?.getLocationId()?.let(::LocationId)

        return locationId
    }

    /**
     * True only if at least one morning or aurora entry is flagged isGeoLocation. The empty check
     * only short-circuits, because any on an empty list is already false.
     */
    private fun hasLocationSubscriptions(notificationSettings: NotificationSetting): Boolean {
        val morningLocations = notificationSettings.morningLocations
        val auroraLocations = notificationSettings.auroraLocations
        if (morningLocations.isEmpty() && auroraLocations.isEmpty()) {
            return false
        }
        val hasMorningGeoLocation = morningLocations.any { it.locationId.isGeoLocation }
        val hasAuroraGeoLocation = auroraLocations.any { it.locationId.isGeoLocation }
        return (hasMorningGeoLocation || hasAuroraGeoLocation)
    }

    private fun List<NotificationSetting.AuroraLocation>.buildAuroraSubscriptions(geoLocationId: LocationId?): MutableList<AuroraSubscriptionDto> {
        // The list is presized to the source size, and mapTo fills this same list and returns it.
        val auroraSubscriptions: MutableList<AuroraSubscriptionDto> = ArrayList(this.size)
        return this.mapTo(auroraSubscriptions) {
            // Geo entries are sent under the resolved nearest id, while isCurrentLocation keeps
            // the geo flag so the two kinds stay distinguishable.
            val locationId = if (it.locationId.isGeoLocation) {
                checkNotNull(geoLocationId)
            } else {
                it.locationId
            }
            AuroraSubscriptionDto(
                locationId = locationId.id,
                isCurrentLocation = it.locationId.isGeoLocation,
            )
        }
    }

    private fun List<NotificationSetting.MorningLocation>.buildMorningSubscriptions(
        geoLocationId: LocationId?
    ): MutableList<DailyForecastSubscriptionDto> {
        val dailySubscriptions: MutableList<DailyForecastSubscriptionDto> = ArrayList(this.size)
        return this.mapTo(dailySubscriptions) {
            val locationId = if (it.locationId.isGeoLocation) {
                checkNotNull(geoLocationId)
            } else {
                it.locationId
            }
            // Shifts the chosen hour one hour earlier, wrapping past midnight, so hour 7 gives 6
            // and hour 0 gives 23. withHour throws DateTimeException for an hour outside 0 to 23.
            val timePickerHour =
                LocalDateTime.now().withHour(it.hour).minusHours(1).hour
            DailyForecastSubscriptionDto(
                hour = timePickerHour,
                timeZone = platformService.url,
                locationId = locationId.id,
                isCurrentLocation = it.locationId.isGeoLocation,
            )
        }
    }

    /**
     * Carries only the token and language, with both subscription lists empty; both unsubscribe
     * paths use it.
     */
    private fun buildSubscriptionDto(token: TokenResult.TokenSuccess): SubscriptionDto {
        return SubscriptionDto(
            pushToken = token.token,
            language = languageProvider.text(),
            dailyForecastSubscriptionDtos = emptyList(),
            auroraSubscriptionDtos = emptyList(),
        )
    }

    /**
     * Because both lists are empty, this also drops aurora subscriptions, not just daily
     * forecasts.
     */
    private suspend fun unsubscribeDailyForecast(token: TokenResult.TokenSuccess) {
        Logger.info("Unsubscribe daily forecast push")
        pushNotificationDataSource.subscribe(buildSubscriptionDto(token))
    }
}
