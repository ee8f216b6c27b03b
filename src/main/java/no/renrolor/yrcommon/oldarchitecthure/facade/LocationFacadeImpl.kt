/*
 * Looks up weather locations by name, by id or from the device position, keeping results in local
 * stores. Lookups by id and by position share one pattern: an entry that has not expired, then a
 * network request whose result is saved, then, as a last step, any stored entry. The special id
 * "current-location" is resolved by finding the device position, taking the nearest known location
 * and fetching that by its own id. Each stage runs its blocking work on the RxJava io scheduler,
 * and results are written to the stores in success callbacks before downstream subscribers receive
 * them.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import android.location.Location
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.service.search.SearchService
import app.weather.source.LocationRepository as LocationDao
import app.weather.source.MoonDao as SearchDao
import app.cache2.LocationDb
import app.cache2.SearchDb
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationService
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.HttpException
import timber.log.Timber
import java.util.Date

@Deprecated("Old architecture")
class LocationFacadeImpl(
    private val searchService: SearchService,
    private val geoLocationService: GeoLocationService,
    private val locationDao: LocationDao,
    private val searchDao: SearchDao,
    private val yrApi: YrApi,
    internal val languageProvider: LanguageProvider
) : LocationFacade {

    /**
     * The name search has no stored fallback, so the logger gets null and only logs before
     * re-emitting the network error.
     */
    override fun getLocationsByName(locationName: String): Single<List<LocationDto>> {
        return getLocationsByNameFromWeb(locationName, languageProvider.languageCode)
            .onErrorResumeNext(LocationsByNameFallbackLogger(null)::invoke)
    }

    /**
     * Each returned location is saved under its own id and the given language, so later id lookups
     * in that language can be served from the store.
     */
    internal fun getLocationsByNameFromWeb(locationName: String, language: String): Single<List<LocationDto>> {
        return searchService.searchForLocationByName(locationName, language).subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.d("Location by name web search for %s...", locationName) }
            .doOnSuccess { list -> list.forEach { dto -> locationDao.insert(LocationDb(dto.id, language, dto, dto.expiresHeader)) } }
    }

    /**
     * For "current-location", the loading callback is run on the main thread before work moves
     * back to io. The nearest location is then fetched through the normal id path, and its id is
     * replaced with "current-location" again. For other ids, forceUpdate skips the fresh-store
     * check and goes straight to the network.
     */
    override fun getLocationById(locationId: String, forceUpdate: Boolean, isBackgroundRequest: Boolean, loadingState: ((WeatherServiceImpl.ForecastLoadingState) -> Any)?): Single<LocationDto> {
        return when (locationId) {
            "current-location" -> {
                Single.just(locationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map { loadingState?.invoke(WeatherServiceImpl.ForecastLoadingState.GET_GEO_LOCATION); it }
                    .observeOn(Schedulers.io())
                    .flatMap { geoLocationService.getCurrentLocation(forceUpdate, isBackgroundRequest) }
                    .flatMap { resolveClosestLocation(it) }
                    .flatMap { getLocationById(it.getLocationId(), forceUpdate, isBackgroundRequest, loadingState) }
                    .map { dto -> dto.copy(id = "current-location") }
            }
            else -> {
                // Last resort: cached entry regardless of its expiry
                val fallback = { getLocationFromByIdCache(locationId, languageProvider.languageCode, Date(0)) }

                if (forceUpdate) {
                    getLocationByIdFromWeb(locationId, languageProvider.languageCode)
                        .onErrorResumeNext(LocationByIdFallbackLogger(fallback)::invoke)
                } else {
                    // Without forceUpdate the order is: unexpired store entry, network, then any
                    // stored entry. Each step runs only if the one before fails.
                    getLocationFromByIdCache(locationId, languageProvider.languageCode)
                        .onErrorResumeNext { _: Throwable -> getLocationByIdFromWeb(locationId, languageProvider.languageCode) }
                        .onErrorResumeNext(LocationByIdFallbackLogger(fallback)::invoke)
                }
            }
        }
    }

    /**
     * The default validUntil is created on each call, so it is the current time. The `!!` turns a
     * missing row into a NullPointerException, which reaches subscribers as an error. Callers use
     * this error as the cache miss.
     */
    private fun getLocationFromByIdCache(
        locationdId: String,
        language: String,
        validUntil: Date = Date()
    ): Single<LocationDto> {

        return rxSingle { locationDao.getLocation(locationdId, language, validUntil)!! }.subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.v("Location cache hit for %s %s %s...", locationdId, language, it.dto?.name) }
            .doOnError {
                Timber.v("Location cache miss for %s %s...", locationdId, language)
            }
            .map { it.dto!! }
    }

    /**
     * A non-successful status and an empty body both raise HttpException. This lets the fallback
     * chain in getLocationById take over.
     */
    private fun getLocationByIdFromWeb(locationId: String, language: String): Single<LocationDto> {
        return rxSingle { yrApi.getLocation(locationId, language) }.subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.d("Location web request for %s %s...", locationId, language) }
            .map {
                if (!it.isSuccessful)
                    throw HttpException(it)

                // The parsed "expires" header, which may be null, is attached to the body. The
                // save below then stores the body with that expiry.
                it.headers().getDate("expires").let { expiresHeader ->
                    (it.body() ?: throw HttpException(it)).apply { this.expiresHeader = expiresHeader }
                }
            }
            .doOnSuccess { locationDao.insert(LocationDb(it.id, language, it, it.expiresHeader)) }
    }

    /**
     * Location is requested with forceUpdate false. The result is resolved through the same store,
     * network and stale-store chain as current-location lookups.
     */
    override fun getNearbyLocations(isBackgroundRequest: Boolean): Single<List<LocationDto>> {
        return geoLocationService.getCurrentLocation(false, isBackgroundRequest).subscribeOn(Schedulers.io())
            .flatMap { resolveLocations(it) }
    }

    /**
     * Coordinates and accuracy are formatted once, so the store read, the network search and the
     * save all use the same key.
     */
    private fun resolveLocations(location: Location): Single<List<LocationDto>> {
        val lon = GeoLocationUtil.formatLngToString(location.longitude)
        val lat = GeoLocationUtil.formatLatToString(location.latitude)
        val accuracy = GeoLocationUtil.convertAccuracy(location.accuracy)
        val language = languageProvider.languageCode

        // Last resort: cached search regardless of its expiry
        val fallback = { resolveLocationsFromCache(lat, lon, language, accuracy, Date(0)) }

        return resolveLocationsFromCache(lat, lon, language, accuracy)
            .onErrorResumeNext { _: Throwable -> resolveLocationsFromWeb(lat, lon, language, accuracy) }
            .onErrorResumeNext(ResolveLocationsFallbackLogger(fallback)::invoke)
            .map {
                // A result without a locations list becomes GeoLocationException.Failed, so
                // callers never receive a null list.
                it.locations?.locations ?: throw GeoLocationException.Failed("Closest, resolved geo-locationForecast match not found.")
                it.locations?.locations
            }
    }

    private fun resolveLocationsFromWeb(lat: String, lon: String, language: String, accuracy: Int): Single<SearchDto> {
        // The key is built before the request, so the save uses the same key that
        // resolveLocationsFromCache reads.
        val id = getLonLatId(lon, lat, language, accuracy)

        return searchService.searchForLonLatLocation(lon, lat, language, accuracy).subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.d("GeoLocation WEB request for %s...", getLonLatId(lon, lat, language, accuracy)) }
            .map {
                it.locations?.locations ?: throw GeoLocationException.Failed("Closest, resolved geo-locationForecast match not found.")

                it
            }
            .doOnSuccess { runBlocking { searchDao.insert(SearchDb(id, it.expiresHeader, it)) } }
    }

    private fun resolveLocationsFromCache(
        lat: String,
        lon: String,
        language: String,
        accuracy: Int,
        validAt: Date = Date()
    ): Single<SearchDto> {

        // As with id lookups, a missing row becomes a NullPointerException via `!!`. A stored
        // search whose locations list is null is also treated as a miss, so resolveLocations then
        // tries the network.
        return rxSingle { searchDao.getSearch(getLonLatId(lon, lat, language, accuracy), validAt)!! }.subscribeOn(Schedulers.io())
            .doOnSuccess { Timber.v("GeoLocation cache HIT for %s...", getLonLatId(lon, lat, language, accuracy)) }
            .doOnError {
                Timber.v("GeoLocation cache MISS for %s...", getLonLatId(lon, lat, language, accuracy))
            }
            .map { it.dto!! }
            .map {
                it.locations?.locations ?: throw GeoLocationException.Failed("Closest, resolved geo-locationForecast match not found.")
                it
            }
    }

    /**
     * The first entry of the resolved list is taken as the nearest. If the list is empty, first()
     * throws inside flatMap, and RxJava delivers that as an error.
     */
    private fun resolveClosestLocation(location: Location): Single<LocationDto> {
        return resolveLocations(location).subscribeOn(Schedulers.io())
            .flatMap {
                Timber.d("Nearest geo position locationForecast: %s", it.first())
                it.first().copy(id = "current-location")
                    .let {
                        Single.just(it)
                    }
            }
    }

    /**
     * Longitude comes before latitude. For example, lon "10.75", lat "59.91", language "nb" and
     * accuracy 3 give "10.75,59.91_nb_3".
     */
    private fun getLonLatId(lon: String, lat: String, language: String, accuracy: Int): String {
        return String.format("%s,%s_%s_%s", lon, lat, language, accuracy)
    }

    /**
     * Used with onErrorResumeNext. It logs, then switches to the fallback Single if one was given,
     * or else passes the original error on. When the fallback itself fails, its error replaces the
     * original one.
     */
    private class LocationsByNameFallbackLogger(private val fallback: (() -> Single<List<LocationDto>>)?) {
        operator fun invoke(it: Throwable): Single<List<LocationDto>> {
            Timber.i("Resorting to fallback for %s...", List::class)
            return fallback?.invoke() ?: Single.error(it)
        }
    }

    /**
     * Same behaviour as LocationsByNameFallbackLogger, for single-location lookups.
     * getLocationById gives it the read that accepts any stored entry.
     */
    private class LocationByIdFallbackLogger(private val fallback: (() -> Single<LocationDto>)?) {
        operator fun invoke(it: Throwable): Single<LocationDto> {
            Timber.i("Resorting to fallback for %s...", LocationDto::class)
            return fallback?.invoke() ?: Single.error(it)
        }
    }

    /**
     * Same behaviour for coordinate searches. resolveLocations gives it the read that accepts any
     * stored search.
     */
    private class ResolveLocationsFallbackLogger(
        private val fallback: (() -> Single<SearchDto>)?
    ) {
        operator fun invoke(it: Throwable): Single<SearchDto> {
            Timber.i("Resorting to fallback for %s...", SearchDto::class)
            return fallback?.invoke() ?: Single.error(it)
        }

    }
}
