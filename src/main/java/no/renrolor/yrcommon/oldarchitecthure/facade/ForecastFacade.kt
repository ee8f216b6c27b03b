/*
 * Declares the old architecture's forecast lookups, one per kind of data. Most take a LocationDto
 * and a bypassCache flag and return results wrapped in FacadeStatus.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ExtremeLinkDto
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto

@Deprecated(message = "Old architecture")
interface ForecastFacade {
    fun getForecastForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out ForecastDto>>

    fun getNowcastForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out NowcastDto>>

    /**
     * Returns the bare list with no FacadeStatus, so no status code comes back with it.
     */
    fun getExtreme(bypassCache: Boolean): Single<List<ExtremeLinkDto>>

    /**
     * Unlike the other lookups it has no bypassCache flag and is keyed by href and languageCode
     * instead of a LocationDto.
     */
    fun getExtremeDetail(href: String, languageCode: String): Single<ExtremeWeatherDto>

    fun getAutoTextForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out AutoTextDto>>

    fun getNotification(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out NotificationsWrapperDto>>

    fun getCelestialEventsForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out CelestialEventsDto>>
}
