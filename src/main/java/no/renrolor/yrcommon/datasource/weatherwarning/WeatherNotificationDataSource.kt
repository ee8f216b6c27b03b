/*
 * Reads weather notifications for a location and language, either live from YrApi or from a local
 * store reached through NotificationsRepository, which is imported here under the name
 * NotificationsDao. getWeatherNotificationWeb only reads from the network and never writes to that
 * store.
 */
package no.renrolor.yrcommon.datasource.weatherwarning

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import app.weather.source.NotificationsRepository as NotificationsDao

@Singleton
class WeatherNotificationDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val dao: NotificationsDao
) {

    suspend fun getWeatherNotificationWeb(
        location: LocationId, language: String,
    ): NotificationsWrapperDto {
        val response = yrApi.getNotification(location.id, language)
        // Throws a NullPointerException when the body is null.
        return response.body()!!
    }

    suspend fun getCache(locationId: LocationId, languageCode: String): NotificationsWrapperDto? {
        val now = Date()
        val notificationsDb = dao.getNotifications(locationId.id, languageCode, now)
        // Null when the store has no matching entry.
        return notificationsDb?.dto
    }
}
