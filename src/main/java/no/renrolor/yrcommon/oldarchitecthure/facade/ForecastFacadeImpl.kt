/*
 * Loads five kinds of weather data for a location (forecast, celestial events, nowcast,
 * notifications and auto text) from a web service and from local DAOs, and also passes
 * extreme-weather lists and details straight through from the web service. Each public getter
 * builds three Single suppliers: a web fetch, a fetch of cached rows no older than now, and a
 * fetch of cached rows of any age. It hands them with bypassCache to FacadeUtil.getDataWithStatus,
 * which picks the order and wraps the result in a FacadeStatus. A successful web response is
 * written back to its DAO under the location id, with the body's expiresHeader, so later cache
 * reads see it. Every Single subscribes on the io scheduler.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import android.util.Log
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URISyntaxException
import java.util.Date
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ExtremeLinkDto
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.service.forecast.ForecastWebService
import app.weather.source.AutoTextDataSource as AutoTextDao
import app.weather.source.CacheDao as CelestialDataDao
import app.weather.source.ForecastDao
import app.weather.source.NotificationsRepository as NotificationsDao
import app.weather.source.NowcastDao
import app.cache2.AutoTextDb
import app.cache2.CelestialDataDb
import app.cache2.ForecastDb
import app.cache2.NotificationsDb
import app.cache2.NowcastDb
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getCelestialDataURL
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getForecastURL
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getNowcastURL
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response

/**
 * Keeps no state of its own beyond the injected service, one DAO per data kind, and the language
 * provider, whose languageCode is read anew on each call.
 */
@Deprecated("Old architecture")
     class ForecastFacadeImpl(
         private val forecastWebService: ForecastWebService,
         private val forecastDao: ForecastDao,
         private val celestialDataDao: CelestialDataDao,
         private val nowcastDao: NowcastDao,
         private val notificationsDao: NotificationsDao,
         private val autoTextDao: AutoTextDao,
         private val languageProvider: LanguageProvider): ForecastFacade {

    override fun getForecastForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out ForecastDto>> {
        // Any cached data, however old, is the last fallback when both web and fresh cache fail
        val cacheFetch = { getForecastFromCache(location, Date(0)) }

        // The sources are passed as lambdas rather than as built Singles, so a source's Single is
        // only created if FacadeUtil invokes its lambda.
        return FacadeUtil.getDataWithStatus(
            bypassCache,
            { getForecastFromWeb(location) },
            { getForecastFromCache(location) },
            cacheFetch)
    }

    /**
     * minDate defaults to a new Date() taken at call time, giving the fresh-cache read, while the
     * fallback passes Date(0), the epoch, to accept any age. The DAO's suspend call runs inside
     * rxSingle, so a null row hits !! and becomes an error signal, which is what doOnError logs; a
     * row with a null dto fails the same way in map.
     */
    private fun getForecastFromCache(location: LocationDto, minDate: Date = Date()): Single<ForecastDto> {
        return rxSingle { forecastDao.getForecast(location.getLocationId(), minDate)!! }
            .subscribeOn(Schedulers.io())
            .doOnError { Log.d("ForecastFacadeImpl", "No cached forecast for ${location.getLocationId()}") }
            .doOnSuccess { Log.d("ForecastFacadeImpl", "Cached forecast found for ${location.getLocationId()}") }
            .map { it.dto!! }
    }

    /**
     * The forecast URL is only checked for null and not used afterwards; the request itself is
     * made from the location id and the current language code.
     */
    private fun getForecastFromWeb(location: LocationDto): Single<Response<ForecastDto>> {
        return Single
            .just(location)
            .flatMap {
                if (it.getForecastURL() == null) {
                    // Thrown inside flatMap, so it reaches subscribers as an onError and not as a
                    // crash on the calling thread.
                    throw URISyntaxException("", "Invalid URL")
                }
                forecastWebService.getForecastForLocation(location.getLocationId(), languageProvider.languageCode)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Log.d("ForecastFacadeImpl", "Fetching forecast for ${location.getLocationId()}") }
            .doOnSuccess { if (it.isSuccessful) {
                val forecast = it.body()!!
                // The row is keyed by location id and expires at the body's expiresHeader, which
                // fixes the window in which the minDate-filtered cache read can return it.
                forecastDao.insertForecast(ForecastDb(location.getLocationId(), forecast, forecast.expiresHeader))
            } }
    }

    override fun getCelestialEventsForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out CelestialEventsDto>> {
        val cacheFetch = { getCelestialEventsFromCache(location, Date(0)) }

        return FacadeUtil.getDataWithStatus(
            bypassCache,
            { getCelestialEventsFromWeb(location) },
            { getCelestialEventsFromCache(location) },
            cacheFetch)
    }

    private fun getCelestialEventsFromCache(location: LocationDto, minDate: Date = Date()): Single<CelestialEventsDto> {
        return rxSingle { celestialDataDao.getCelestialData(location.getLocationId(), minDate)!! }
            .subscribeOn(Schedulers.io())
            .doOnError { Log.d("ForecastFacadeImpl", "No cached celestial data for ${location.getLocationId()}") }
            .doOnSuccess { Log.d("ForecastFacadeImpl", "Cached celestial data found for ${location.getLocationId()}") }
            .map { it.dto!! }
    }

    /**
     * This follows the forecast web fetch, except that the request carries no language, so one
     * cached row serves every language.
     */
    private fun getCelestialEventsFromWeb(location: LocationDto): Single<Response<CelestialEventsDto>> {
        return Single
            .just(location)
            .flatMap {
                if (it.getCelestialDataURL() == null) {
                    throw URISyntaxException("", "Invalid URL")
                }
                forecastWebService.getCelestialEventsForLocation(it.getLocationId())
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Log.d("ForecastFacadeImpl", "Fetching celestial data for ${location.getLocationId()}") }
            .doOnSuccess { if (it.isSuccessful) {
                val celestialdata = it.body()!!
                celestialDataDao.insertCelestialData(CelestialDataDb(location.getLocationId(), celestialdata, celestialdata.expiresHeader))
            } }
    }

    override fun getNowcastForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out NowcastDto>> {
        val cacheFetch = { getNowcastFromCache(location, Date(0)) }

        return FacadeUtil.getDataWithStatus(
            bypassCache,
            { getNowcastFromWeb(location) },
            { getNowcastFromCache(location) },
            cacheFetch)
    }

    /**
     * Same cache-read pattern as the forecast; only the order of the two logging callbacks
     * differs, and that affects nothing but logging.
     */
    private fun getNowcastFromCache(location: LocationDto, minDate: Date = Date()): Single<NowcastDto> {
        return rxSingle { nowcastDao.getNowcast(location.getLocationId(), minDate)!! }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Log.d("ForecastFacadeImpl", "Cached nowcast found for ${location.getLocationId()}") }
            .doOnError { Log.d("ForecastFacadeImpl", "No cached nowcast for ${location.getLocationId()}") }
            .map { it.dto!! }
    }

    private fun getNowcastFromWeb(location: LocationDto): Single<Response<NowcastDto>> {
        return Single
            .just(location)
            .flatMap {
                if (it.getNowcastURL() == null) {
                    throw URISyntaxException("", "Invalid URL")
                }
                // The nowcast request is made from the URL itself, not from the id. The !! cannot
                // fail here, because the check above has already thrown on null.
                forecastWebService.getNowcastForLocation(it.getNowcastURL()!!)
            }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Log.d("ForecastFacadeImpl", "Fetching nowcast for ${location.getLocationId()}") }
            .doOnSuccess { if (it.isSuccessful) {
                val nowcast = it.body()!!
                nowcastDao.insert(NowcastDb(location.getLocationId(), nowcast, nowcast.expiresHeader))
            } }
    }

    /**
     * The language is part of the cache key here, so after the language code changes, the fresh
     * and any-age cache reads find no row until a web fetch stores one for the new language.
     */
    override fun getNotification(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out NotificationsWrapperDto>> {
        val cacheFetch = { getNotificationsFromCache(location, languageProvider.languageCode, Date(0)) }

        return FacadeUtil.getDataWithStatus(
            bypassCache,
            { getNotificationsFromWeb(location, languageProvider.languageCode) },
            { getNotificationsFromCache(location, languageProvider.languageCode) },
            cacheFetch)
    }

    private fun getNotificationsFromCache(location: LocationDto, language: String, minDate: Date = Date()): Single<NotificationsWrapperDto> {
        return rxSingle { notificationsDao.getNotifications(location.getLocationId(), language, minDate)!! }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Log.d("ForecastFacadeImpl", "Cached notifications found for ${location.getLocationId()} ($language)") }
            .doOnError { Log.d("ForecastFacadeImpl", "No cached notifications for ${location.getLocationId()} ($language)") }
            .map { it.dto!! }
    }

    private fun getNotificationsFromWeb(location: LocationDto, language: String): Single<Response<NotificationsWrapperDto>> {
        // There is no URL validity check for notifications; the call goes straight to the service
        // inside flatMap, so the request starts only on subscription.
        return Single.just(location)
            .flatMap { forecastWebService.getNotification(location.getLocationId(), language) }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Log.d("ForecastFacadeImpl", "Fetching notifications for ${location.getLocationId()} ($language)") }
            .doOnSuccess { if (it.isSuccessful) {
                it.body()!!.let { notificationsWrapper ->
                    notificationsDao.insertNotifications(NotificationsDb().apply { id = location.getLocationId(); this.language = language; expirationDate = notificationsWrapper.expiresHeader; dto = notificationsWrapper })
                }
            } }
    }

    override fun getAutoTextForLocation(location: LocationDto, bypassCache: Boolean): Single<out FacadeStatus<out AutoTextDto>> {
        val cacheFetch = { getAutoTextFromCache(location, languageProvider.languageCode, Date(0)) }

        return FacadeUtil.getDataWithStatus(
            bypassCache,
            { getAutoTextFromWeb(location, languageProvider.languageCode) },
            { getAutoTextFromCache(location, languageProvider.languageCode) },
            cacheFetch)
    }

    private fun getAutoTextFromCache(location: LocationDto, language: String, minDate: Date = Date()): Single<AutoTextDto> {
        return rxSingle { autoTextDao.get(location.getLocationId(), language, minDate)!! }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { Log.d("ForecastFacadeImpl", "Cached auto text found for ${location.getLocationId()} ($language)") }
            .doOnError { Log.d("ForecastFacadeImpl", "No cached auto text for ${location.getLocationId()} ($language)") }
            .map { it.dto!! }
    }

    private fun getAutoTextFromWeb(location: LocationDto, language: String): Single<Response<AutoTextDto>> {
        // The service is called directly and not inside Single.just(...).flatMap, so its Single is
        // created as soon as getAutoTextFromWeb runs rather than at subscription.
        return forecastWebService.getAutoTextForLocation(location.getLocationId(), language)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Log.d("ForecastFacadeImpl", "Fetching auto text for ${location.getLocationId()} ($language)") }
            .doOnSuccess { if (it.isSuccessful) {
                it.body()!!.let { autoTextWrapper ->
                    autoTextDao.insert(AutoTextDb(location.getLocationId(), autoTextWrapper.expiresHeader, language, autoTextWrapper))
                }
            } }
    }



    /**
     * bypassCache is ignored and nothing is cached. If the response has no body, body()!! throws
     * and the Single errors, while a missing wrapper or list yields an empty list.
     */
    override fun getExtreme(bypassCache: Boolean): Single<List<ExtremeLinkDto>> {
        return forecastWebService.getExtreme(languageProvider.languageCode).subscribeOn(Schedulers.io()).map { it.body()!!.extremeListWrapper?.extremeList.orEmpty() }
    }

    /**
     * The language comes from the caller and not from languageProvider, and the response is not
     * checked with isSuccessful, so a null body becomes an error through !!.
     */
    override fun getExtremeDetail(href: String, languageCode: String): Single<ExtremeWeatherDto> {
        return forecastWebService.getExtremeDetail(href, languageCode).subscribeOn(Schedulers.io()).map { it.body()!! }
    }
}
