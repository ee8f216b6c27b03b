/*
 * Keeps the server's daily morning forecast push subscription in line with the stored notification
 * settings. The update path pairs the first settings value with the first messaging token. It
 * unsubscribes when the morning setting is off. Otherwise it resolves "current-location" to a real
 * location id through a geolocation fetch and a coordinate search, then sends a DailyForecastDto.
 * Unsubscribing reuses the same subscribe call, with hour 0 and an empty location list.
 */
package no.renrolor.yrcommon.repository.pushmessaging

import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yr.domain.dto.DailyForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.datasource.pushnotification.PushNotificationDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.platforminterface.MessagingTokenService
import no.renrolor.yrcommon.platforminterface.MessagingTokenService.MessagingToken
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository
import timber.log.Timber

class DailyNotificationSubscriptionRepository @Inject constructor(
    private val pushNotificationDataSource: PushNotificationDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val messagingTokenService: MessagingTokenService,
    private val platformService: PlatformService,
    private val languageProvider: LanguageProvider,
    private val geoLocationRepository: GeoLocationRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val locationBOMapper: LocationMapper
) {

    /**
     * There is no separate unsubscribe endpoint; the payload from mapUnsubscribeAll simply carries
     * no location ids.
     */
    private suspend fun unSubscribeToken(token: MessagingToken.TokenSuccess) {
        Timber.d("Unsubscribe daily forecast push")
        pushNotificationDataSource.subscribe(
            dailyForecastDto = token.mapUnsubscribeAll()
        )
    }

    /**
     * True only when the morning notification is on and its stored ids include "current-location",
     * read from one settings snapshot.
     */
    suspend fun hasCurrentUserLocationInDailyForecast(): Boolean {
        val notificationSetting = settingsDataSource.notificationFlow.first()
        val hasLocation =
            notificationSetting.morningNotification.setting.on &&
                 notificationSetting.morningNotification.locationIds.contains("current-location")
        Timber.d("Has current user location: $hasLocation")
        return hasLocation
    }

    suspend fun getDailyForecastHourStart(): Int {
        return settingsDataSource.notificationFlow.first().morningNotification.hour
    }

    /**
     * combine waits until both flows have emitted and the lambda runs for that first pair. first()
     * then stops collecting, so each call sends at most one subscribe or unsubscribe request.
     */
    suspend fun updateDailyForecastSubscription() {
        settingsDataSource.notificationFlow.combine(
            messagingTokenService.getToken()
        ) { notificationSettings, messagingToken ->

            if (messagingToken !is MessagingToken.TokenSuccess) {
                // Without a successful token nothing is sent to the server and stored settings
                // stay unchanged.
                Timber.e("No push token")
                return@combine
            }

            // When the setting is off, the token is unsubscribed instead of sending hours or
            // locations.
            if (!notificationSettings.morningNotification.setting.on) {
                unSubscribeToken(messagingToken)
                return@combine
            }

            // Only "current-location" is replaced by a looked-up id. A failed lookup returns null
            // and filterNotNull drops it, so the request may carry fewer ids, or none.
            val realLocationIds = notificationSettings.morningNotification.locationIds.map { locationId ->
                if (locationId == "current-location") {
                    getCurrentUserLocationId(locationId)
                } else {
                    locationId
                }
            }.filterNotNull()

            // Example: a stored hour of 7 becomes withHour(7).minusHours(1).hour = 6. A stored
            // hour of 0 rolls back to the previous day and gives 23.
            val hourStart = notificationSettings.morningNotification.hour
            // Tell server 1 hour earlier.
            val serverParams = DailyForecastDto(
                pushToken = messagingToken.token,
                hour = LocalDateTime.now()
                    .withHour(hourStart)
                    .minusHours(1)
                    .hour,
                timeZone = platformService.getTimeZone(),
                locationIds = realLocationIds,
                language = languageProvider.languageCode
            )
            Timber.d("Subscribe daily forecast push: $realLocationIds")
            pushNotificationDataSource.subscribe(serverParams)
        }.first()
    }

    /**
     * Any exception other than cancellation becomes null, so one failed lookup does not abort the
     * whole subscription update. Cancellation is rethrown so coroutine cancellation still works.
     */
    private suspend fun getCurrentUserLocationId(locationId: String): String? {
        return try {
            if (locationId == "current-location") {
                getLocationDtoFromGeoLocation()?.getLocationId()
            } else {
                val locationDto =
                    (locationCommonRepository.getLocationSuspend(LocationId(locationId), false)
                        as? DataResult.Success)?.data as? LocationDto
                locationDto?.getLocationId()
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (exception: Exception) {
            null
        }
    }

    private suspend fun getLocationDtoFromGeoLocation(): LocationDto? {
        // Asks the geolocation repository with forceUpdate set.
        val geoLocation = geoLocationRepository.getGeoLocation(
            forceUpdate = true
        )

        // Any result other than a GeoLocation.Location means there is no position to search with,
        // so null is returned.
        val location: GeoLocation.Location = when (geoLocation) {
            is GeoLocation.Location -> geoLocation
            else -> return null
        }

        // The mapper turns coordinates and accuracy into the string and precision forms that the
        // search call takes.
        val longitude = locationBOMapper.formatLngToString(location.longitude)
        val latitude = locationBOMapper.formatLatToString(location.latitude)
        val precision = locationBOMapper.convertAccuracy(location.accuracy)

        val searchDto = (locationCommonRepository.getSearchSuspend(
            lat = latitude,
            lon = longitude,
            accuracy = precision
        )
            as? DataResult.Success)?.data as? SearchDto

         // The first location returned by the search is used as the user's location. The result is
         // null if the search failed or found nothing.
         return searchDto?.locations?.locations?.firstOrNull()
    }

    /**
     * Uses hour 0 and an empty id list, while still sending the current time zone and language.
     */
    private fun MessagingToken.TokenSuccess.mapUnsubscribeAll() = DailyForecastDto(
        pushToken = token,
        hour = 0,
        timeZone = platformService.getTimeZone(),
        locationIds = listOf(),
        language = languageProvider.languageCode
    )

    /**
     * The local setting is switched off first. The server is told only if a token is available;
     * otherwise only the local setting changes.
     */
    suspend fun turnOffDailyForecastSubscription(){
        settingsDataSource.setDailyForecastNotification(false)
        when (val token = messagingTokenService.getToken().first()) {
            is MessagingToken.TokenSuccess -> {
                val unsubscribeAllParams = token.mapUnsubscribeAll()
                pushNotificationDataSource.subscribe(unsubscribeAllParams)
            }

            else -> {}
        }

    }
}
