/*
 * Decides from a cached LocationForecast which parts to refetch. The celestial, nowcast and
 * warning checks share one order: no link means false, a missing cached part means true, and
 * otherwise the result is true once the part's expires header has passed, via isCacheOutdated.
 * needsNewForecast also prunes ended intervals from a still-valid forecast, so it mutates its
 * argument.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import timber.log.Timber

@Deprecated("Old architecture. Don't use static utils. Logic should be in business logic layer")
object ForecastValidationUtil {
    fun hasForecast(locationForecast: LocationForecast): Boolean {
        return hasForecast(locationForecast.forecast, locationForecast.celestialEvents)
    }
    
    fun shouldLoadWeatherInList(locationForecast: LocationForecast): Boolean {
        // True for a favourite or a geolocation entry; any other history row gives false.
        return locationForecast.favorite || locationForecast.location.isGeoLocation
    }
    
    fun needsNewCelestialEvents(locationForecast: LocationForecast): Boolean {
        val celestialEventsUrl = locationForecast
            .location
            .links
            ?.celestialEvents
            ?.href
        
        // An empty or absent href means there is no celestial endpoint, so the result is false
        // even when nothing is cached.
        if (celestialEventsUrl.isNullOrEmpty()) {
            return false
        }
        
        val celestialEvents = locationForecast.celestialEvents ?: return true
        
        return isCacheOutdated(celestialEvents.expiresHeader)
    }
    
    fun hasCelestialEvents(location: LocationDto): Boolean {
        val celestialEventsUrl = location.links?.celestialEvents?.href
        return !celestialEventsUrl.isNullOrEmpty()
    }
    
    fun needsNewNowcast(locationForecast: LocationForecast): Boolean {
        val nowcastUrl = locationForecast.location.links?.now?.href
        if (nowcastUrl.isNullOrEmpty()) return false
        
        val nowcast = locationForecast.nowcast ?: return true
        return isCacheOutdated(nowcast.expiresHeader)
    }
    
    fun hasNowcast(locationDto: LocationDto): Boolean {
        val nowcastUrl = locationDto.links?.now?.href
        return !nowcastUrl.isNullOrEmpty()
    }
    
    fun needsNewNotification(locationForecast: LocationForecast): Boolean {
        // Only the presence of the warnings link object counts here, not its href, unlike the
        // nowcast and celestial checks.
        val notificationUrl = locationForecast.location.links?.warnings ?: return false
        val notificationWrapperDto =
            locationForecast.notificationsWrapperDto ?: return true
        
        return isCacheOutdated(notificationWrapperDto.expiresHeader)
    }
    
    fun hasNotifications(location: LocationDto): Boolean {
        return location.links?.warnings != null
    }
    
    fun needsAutoText(locationForecast: LocationForecast): Boolean {
        // There is no link check here, so a missing auto text always asks for a fetch.
        val autoText = locationForecast.autoText ?: return true
        return isCacheOutdated(autoText.expiresHeader)
    }
    
    fun needsNewWeatherDetail(locationForecast: LocationForecast?): Boolean {
        // needsNewForecast runs before the other checks, so a still-valid forecast is pruned as a
        // side effect of this call.
        return locationForecast == null ||
                needsNewForecast(locationForecast) ||
                needsAutoText(locationForecast) ||
                needsNewCelestialEvents(locationForecast) ||
                needsNewNotification(locationForecast)
    }
    
    fun needsNewForecast(locationForecast: LocationForecast?): Boolean {
        // A null LocationForecast or a null forecast counts as needing a fetch.
        val forecast = locationForecast?.forecast ?: return true
        
        val needsNewForecast = isCacheOutdated(forecast.expiresHeader)
        if (!needsNewForecast) {
            removeOldForecastIntervals(forecast)
        }
        
        return needsNewForecast
    }
    
    private fun isCacheOutdated(expiresHeader: Date?): Boolean {
        // A null header maps to epoch 0, so it is always outdated. Example: expires 12:00 and now
        // 12:01 give true; at exactly 12:00 isAfter is false, so the data still counts as fresh.
        val cacheDate =
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(expiresHeader?.time ?: 0),
                ZoneId.systemDefault()
            )
        
        val now = LocalDateTime.now(ZoneId.systemDefault())
        val needsNewData = now.isAfter(cacheDate)
        if (needsNewData) {
            Timber.d("CACHE outdated: %s. Now %s, expires %s. ", true, now, cacheDate)
        }
        
        return needsNewData
    }
    
    // Drops intervals that have already ended from a cached forecast
    fun removeOldForecastIntervals(forecast: ForecastDto?) {
        // Both lists are reassigned on the same ForecastDto, so every holder of this object sees
        // the pruned intervals.
        forecast?.apply {
            shortIntervals = removeOldIntervals(shortIntervals)
            longIntervals = removeOldIntervals(longIntervals)
        }
    }
    
    private fun removeOldIntervals(intervals: List<ForecastIntervalDto>): List<ForecastIntervalDto> {
        if (intervals.isEmpty()) return intervals
        
        // The zone of the first interval's start is used for all intervals; if it cannot be
        // parsed, the list comes back unchanged.
        val intervalZoneId = DateUtil.convertToZonedDateTime(intervals.first().start)?.zone ?: return intervals
        val now = LocalDateTime.now(intervalZoneId)
        
        // Example: with now at 14:30, an interval ending 14:00 is dropped and one ending 15:00 is
        // kept.
        return intervals
            .filterNot { isIntervalOld(it, now) }
    }
    
    private fun isIntervalOld(
        forecast: ForecastIntervalDto,
        now: LocalDateTime
    ): Boolean {
        // An end that fails to parse, or equals now exactly, counts as not old and is kept.
        return DateUtil
            .convertToDateTime(forecast.end)
            ?.isBefore(now)
            ?: false
    }
    
    /**
     * Requires both lists to be non-empty; a null forecast gives false.
     */
    fun hasIntervals(forecast: ForecastDto?): Boolean =
        forecast?.shortIntervals?.isNotEmpty() == true &&
                forecast.longIntervals.isNotEmpty()
    
    private fun hasForecast(
        forecast: ForecastDto?,
        celestialEvents: CelestialEventsDto?
    ): Boolean {
        // True only when both forecast and celestial events are cached; nowcast, warnings and auto
        // text are ignored.
        return forecast != null && celestialEvents != null
    }
}
