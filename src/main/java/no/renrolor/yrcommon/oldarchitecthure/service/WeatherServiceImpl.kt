/*
 * Loads weather for one location by sending up to four facade requests and merging their results
 * into one LocationForecast: forecast, celestial events, nowcast and auto text.
 * getWeatherForLocation wraps the location in a fresh LocationForecast and moves work to the io
 * scheduler. updateForecast branches on geo locations and sets the favorite flag from
 * HistoryService. updateWeather zips the partial requests and then derives forecastState. Each
 * partial request writes into and returns the same LocationForecast instance, so data and the
 * isOutdated flag are shared through that one object. Request errors are swallowed, except an
 * outdated forecast with no intervals left, which fails the whole Single.
 */
package no.renrolor.yrcommon.oldarchitecthure.service

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.facade.FacadeStatus
import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacade
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getForecastURL

import timber.log.Timber

@Deprecated("Old architecture")
class WeatherServiceImpl(
    private val forecastFacade: ForecastFacade,
    private val historyService: HistoryService,
    private val languageProvider: LanguageProvider
) : WeatherService {

    /**
     * Progress values passed to the optional loadingState callback; the methods below only ever
     * pass GET_FORECAST.
     */
    enum class ForecastLoadingState {
        GET_GEO_LOCATION,
        GET_FORECAST,
        DONE
    }

    override fun getWeatherForLocation(
        location: LocationDto,
        forceRefresh: Boolean,
        dataToUpdate: WeatherService.DataToUpdate,
        loadingState: ((ForecastLoadingState) -> Any)?
    ): Single<LocationForecast> {
        // The second observeOn overrides the first, so the flatMap and the LocationForecast it
        // creates run on an io thread.
        return Single.just(location)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap { location2 ->
                updateForecast(
                    LocationForecast(location2),
                    forceRefresh,
                    dataToUpdate, loadingState
                )
            }
    }

    /**
     * For non-geo locations the favorite flag is set in doOnSuccess; for geo locations it is set
     * in a map after the fetch. The favorite flag is keyed by the location id.
     */
    private fun updateForecast(
        locationForecast: LocationForecast,
        forceRefresh: Boolean,
        dataToUpdate: WeatherService.DataToUpdate,
        loadingState: ((ForecastLoadingState) -> Any?)? = null
    ): Single<LocationForecast> {
        return if (!locationForecast.location.isGeoLocation) {
            updateWeather(locationForecast, forceRefresh, dataToUpdate, loadingState)
                .doOnSuccess { forecast: LocationForecast ->
                    forecast.favorite = historyService.isFavorite(forecast.location.getLocationId())
                }
        } else {
            // For geo locations the callback is invoked on the main thread before any request is
            // made.
            Single.just(locationForecast)
                .observeOn(AndroidSchedulers.mainThread())
                .map { forecast: LocationForecast ->
                    loadingState?.invoke(ForecastLoadingState.GET_FORECAST)
                    // Starts the fetch from a new object that carries only the location, dropping
                    // any other state on the incoming one.
                    LocationForecast(forecast.location)
                }
                .flatMap { forecast: LocationForecast ->
                    updateWeather(forecast, forceRefresh, dataToUpdate, loadingState)
                }
                .map { forecast: LocationForecast ->
                    forecast.favorite = historyService.isFavorite(forecast.location.getLocationId())
                    forecast
                }
        }
    }

    private fun updateWeather(
        locationForecast: LocationForecast,
        forceRefresh: Boolean,
        dataToUpdate: WeatherService.DataToUpdate,
        loadingState: ((ForecastLoadingState) -> Any?)?
    ): Single<LocationForecast> {
        // The language is read when the chain is built, not when results arrive, so it matches the
        // language used for these requests.
        val language = languageProvider.languageCode
        val forecast = getForecast(locationForecast, forceRefresh)
        // Geo locations always request celestial events, whatever dataToUpdate.celestial says.
        val celestialEvents = getCelestialEvents(
            locationForecast, forceRefresh,
            dataToUpdate.celestial || locationForecast.location.isGeoLocation
        )
        val nowCast = getNowCast(locationForecast, forceRefresh, dataToUpdate.nowCast)
        val autoText = getAutoText(locationForecast, forceRefresh, dataToUpdate.autoText)
        // Collects the results of all partial requests into the original LocationForecast
        val weatherZip = Single.zip(
            Single.just(locationForecast), forecast, celestialEvents, nowCast, autoText
        ) { locationForecastResult: LocationForecast, forecastResult: LocationForecast,
            celestialEventsResult: LocationForecast, nowCastResult: LocationForecast,
            autoTextResult: LocationForecast ->
            locationForecastResult.language = language
            // All five zipped sources emit the same LocationForecast instance, so these
            // assignments gather the fields that the partial requests already wrote onto it.
            locationForecastResult.forecast = forecastResult.forecast
            locationForecastResult.celestialEvents = celestialEventsResult.celestialEvents
            locationForecastResult.nowcast = nowCastResult.nowcast
            locationForecastResult.autoText = autoTextResult.autoText
            locationForecastResult
        }
        // doOnSubscribe reports GET_FORECAST as soon as the zip is subscribed, before any response
        // arrives.
        return weatherZip
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState?.invoke(ForecastLoadingState.GET_FORECAST) }
            .observeOn(Schedulers.io())
            .map { locationForecastNew: LocationForecast ->
                if (locationForecastNew.forecastState != 16 && locationForecastNew.isOutdated) {
                    // State 16 is set by getForecast or getCelestialEvents when a link is missing,
                    // and it is never overwritten here. For example, a state of 0 with isOutdated
                    // true becomes 4, while a state of 16 stays 16.
                    locationForecastNew.forecastState = 4
                } else if (locationForecastNew.forecastState != 16) {
                    // Reached when the state is not 16 and no partial request marked the data
                    // outdated.
                    locationForecastNew.forecastState = 1
                }
                locationForecastNew
            }
    }

    /**
     * Fetches the forecast only when the location has a forecast URL. Old intervals are trimmed
     * before the forecast is stored.
     */
    private fun getForecast(
        locationForecast: LocationForecast,
        forceRefresh: Boolean
    ): Single<LocationForecast> {
        return if (locationForecast.location.getForecastURL() != null) {
            forecastFacade.getForecastForLocation(locationForecast.location, forceRefresh)
                .subscribeOn(Schedulers.io())
                .map { facadeStatus: FacadeStatus<ForecastDto> ->
                    val forecastResponse = facadeStatus.data
                    // Drops outdated intervals, so a stale cached forecast can end up with none.
                    ForecastValidationUtil.removeOldForecastIntervals(forecastResponse)
                    locationForecast.forecast = forecastResponse
                    if (facadeStatus.isOutdated()) {
                        locationForecast.isOutdated = true
                    }
                    locationForecast
                }
                .onErrorReturn { locationForecast }
                .map { locationFacade ->
                    if (locationForecast.isOutdated) {
                        // This check runs after onErrorReturn, so the exception is not swallowed.
                        // It fails the zip and the Single returned by getWeatherForLocation.
                        // isOutdated may also have been set by the celestial or auto text
                        // requests, because they share this object.
                        if (!ForecastValidationUtil.hasIntervals(locationForecast.forecast)) {
                            throw NoForecastIntervalsException()
                        }
                    }
                    locationFacade
                }
        } else {
            // Marks the missing-link state; updateWeather keeps 16 instead of replacing it with 1
            // or 4.
            locationForecast.forecastState = 16
            Timber.w("No forecast href")
            Single.just(locationForecast)
        }
    }

    private fun getCelestialEvents(
        locationForecast: LocationForecast,
        forceRefresh: Boolean,
        update: Boolean
    ): Single<LocationForecast> {
        // Skipped when the caller did not ask for celestial events or the location does not
        // support them; the unchanged object is passed to the zip.
        if (!update || !ForecastValidationUtil.hasCelestialEvents(locationForecast.location)) {
            Timber.d("Not updating celestial")
            return Single.just(locationForecast)
        }
        Timber.d("CelestialEvents %s is outdated.", locationForecast.location.name)
        // A location that supports celestial events but has no href gets state 16, the same as a
        // missing forecast link.
        return if (locationForecast.location.links?.celestialEvents?.href != null) {
            forecastFacade.getCelestialEventsForLocation(locationForecast.location, forceRefresh)
                .map { facadeStatus: FacadeStatus<CelestialEventsDto> ->
                    val celestialEventsResponse = facadeStatus.data
                    locationForecast.celestialEvents = celestialEventsResponse
                    if (facadeStatus.isOutdated()) {
                        locationForecast.isOutdated = true
                    }
                    locationForecast
                }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { locationForecast }
        } else {
            // This overwrites forecastState on the shared object even if the forecast itself
            // loaded.
            locationForecast.forecastState = 16
            Timber.w("No celestial href")
            Single.just(locationForecast)
        }
    }

    private fun getNowCast(
        locationForecast: LocationForecast,
        forceRefresh: Boolean,
        update: Boolean
    ): Single<LocationForecast> {
        // Needs all three conditions: the update flag, nowcast support and a non-empty now href.
        // Unlike the other requests, nowcast never sets isOutdated.
        if (update && ForecastValidationUtil.hasNowcast(locationForecast.location)
            && !locationForecast.location.links?.now?.href
                .isNullOrEmpty()
        ) {
            // Failures are logged at debug level and replaced by the unchanged object, so a
            // nowcast error never fails the zip.
            return forecastFacade.getNowcastForLocation(locationForecast.location, forceRefresh)
                .subscribeOn(Schedulers.io())
                .map { facadeStatus: FacadeStatus<NowcastDto> ->
                    val nowcastResponse = facadeStatus.data
                    locationForecast.nowcast = nowcastResponse
                    locationForecast
                }
                .doOnError { throwable -> Timber.d(throwable, "Nowcast failed") }
                .onErrorReturn { locationForecast }
        }
        return Single.just(locationForecast)
    }

    private fun getAutoText(
        locationForecast: LocationForecast,
        forceRefresh: Boolean,
        update: Boolean
    ): Single<LocationForecast> {
        // Gated only by the update flag, with no link check. An outdated result sets the shared
        // isOutdated flag, which affects forecastState and the interval check in getForecast.
        if (update) {
            return forecastFacade.getAutoTextForLocation(locationForecast.location, forceRefresh)
                .subscribeOn(Schedulers.io())
                .map { facadeStatus: FacadeStatus<AutoTextDto> ->
                    val response = facadeStatus.data
                    locationForecast.autoText = response
                    if (facadeStatus.isOutdated()) {
                        locationForecast.isOutdated = true
                    }
                    locationForecast
                }
                .doOnError { throwable -> Timber.d(throwable, "Auto text failed") }
                .onErrorReturn { locationForecast }
        }
        Timber.d("Not updating auto text")
        return Single.just(locationForecast)
    }

    /**
     * Thrown only from getForecast when outdated data has no forecast intervals left.
     */
    private class NoForecastIntervalsException : Exception("All forecast intervals are outdated!")

    /**
     * The flag lives on the companion, so it is shared by every instance and can be changed at
     * runtime from anywhere.
     */
    companion object Settings {
        var EXPERIMENTAL_INCLUDE_OBSERVATION = true
    }
}
