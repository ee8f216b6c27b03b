/*
 * Turns suspending YrApi calls into RxJava Singles of Retrofit responses for the older service
 * layer. Each method wraps one API call in rxSingle, which does not start the call until something
 * subscribes. Most methods then check for success, set the body's expiresHeader from the
 * response's cache-control expiry, and pass the same response on. An unsuccessful response becomes
 * an error whose message is the response's string form. getExtreme and getExtremeDetail skip that
 * step, and the air quality, pollen, water, tide and aurora methods also call
 * subscribeOn(Schedulers.io()). The injected yrApi is the only state.
 */
package no.renrolor.yr.service.forecast

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import retrofit2.Response

@Deprecated(message = "Old architecture")
class ForecastWebServiceImpl(private val yrApi: YrApi) : ForecastWebService {

    override fun getForecastForLocation(locationId: String, language: String): Single<Response<ForecastDto>> {
        // The map step runs on whatever thread emits the response, so the expiry is set before any
        // subscriber sees the value.
        return rxSingle { yrApi.getForecastForLocation(locationId, language) }.map {
            if (it.isSuccessful) {
                // On success the non-null assertion turns a missing body into a
                // NullPointerException, which the Single reports as its error instead of emitting.
                it.body()!!.expiresHeader = it.getCacheControlExpiry()
                it
            } else {
                // This path throws a plain Throwable, while the other methods throw Exception, so
                // a handler that filters on Exception treats forecast failures differently.
                throw Throwable("$it")
            }
        }
    }

    override fun getCelestialEventsForLocation(locationId: String): Single<Response<CelestialEventsDto>> {
        return rxSingle { yrApi.getCelestialEventsForLocation(locationId) }.map {
            if (it.isSuccessful) {
                it.body()!!.expiresHeader = it.getCacheControlExpiry()
                it
            } else {
                // Throwing inside map makes the Single end with onError, carrying the response's
                // toString as the message.
                throw Exception("$it")
            }
        }
    }

    override fun getNowcastForLocation(locationId: String): Single<Response<NowcastDto>> {
        return rxSingle { yrApi.getNowcastForLocation(locationId) }.map {
            if (it.isSuccessful) {
                it.body()!!.expiresHeader = it.getCacheControlExpiry()
                it
            } else {
                throw Exception("$it")
            }
        }
    }

    override fun getAutoTextForLocation(locationId: String, language: String): Single<Response<AutoTextDto>> {
        return rxSingle { yrApi.getAutoTextForLocation(locationId, language) }.map {
            if (it.isSuccessful) {
                it.body()!!.expiresHeader = it.getCacheControlExpiry()
                it
            } else {
                throw Exception("$it")
            }
        }
    }

    override fun getNotification(locationId: String, language: String): Single<Response<NotificationsWrapperDto>> {
        return rxSingle { yrApi.getNotification(locationId, language) }.map {
            if (it.isSuccessful) {
                it.body()!!.expiresHeader = it.getCacheControlExpiry()
                it
            } else {
                throw Exception("$it")
            }
        }
    }

    override fun getExtreme(languageCode: String): Single<Response<ExtremeDtoWrapper>> {
        // There is no success check here, so non-2xx responses are emitted as normal values
        // without an expiry, and callers must inspect isSuccessful themselves.
        return rxSingle { yrApi.getExtreme(languageCode) }
    }

    /**
     * This has the same unchecked pass-through as getExtreme. The href is forwarded unchanged to
     * the API.
     */
    override fun getExtremeDetail(href: String, language: String): Single<Response<ExtremeWeatherDto>> {
        return rxSingle { yrApi.getExtremeDetail(href, language) }
    }

    override fun getAirQualityForecast(locationId: String, language: String): Single<Response<AirQualityForecastWrapperDto>> {
        // subscribeOn(Schedulers.io()) chooses the scheduler on which the subscription, and so the
        // start of rxSingle, happens. The map below still runs where the response is emitted.
        return rxSingle { yrApi.getAirQualityForecast(locationId, language) }
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccessful) {
                        it.body()!!.expiresHeader = it.getCacheControlExpiry()
                        it
                    } else {
                        throw Exception("$it")
                    }
                }
    }

    override fun getPollenForecast(locationId: String, language: String): Single<Response<PollenForecastWrapperDto>> {
        return rxSingle { yrApi.getAirPollenForecast(locationId, language) }
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccessful) {
                        // The pollen wrapper gets its expiry on the nested data object, not on the
                        // wrapper itself, so code that reads the expiry must look there.
                        it.body()!!.data.expiresHeader = it.getCacheControlExpiry()
                        it
                    } else {
                        throw Exception("$it")
                    }
                }
    }

    override fun getWaterTemperatures(locationId: String, language: String): Single<Response<WaterTemperaturesWrapperDto>> {
        return rxSingle { yrApi.getNearestWaterTemperatures(locationId, language) }
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccessful) {
                        it.body()!!.expiresHeader = it.getCacheControlExpiry()
                        it
                    } else {
                        throw Exception("$it")
                    }
                }
    }

    /**
     * Tide takes no language, unlike the other io-scheduled calls, but it follows the same success
     * check and expiry stamping.
     */
    override fun getTideForecast(locationId: String): Single<Response<TideForecastWrapperDto>> {
        return rxSingle { yrApi.getTideForecast(locationId) }
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccessful) {
                        it.body()!!.expiresHeader = it.getCacheControlExpiry()
                        it
                    } else {
                        throw Exception("$it")
                    }
                }
    }

    /**
     * A failed aurora response becomes an Exception holding the response string, the same as the
     * four methods above it.
     */
    override fun getAuroraForecast(locationId: String, language: String): Single<Response<AuroraForecastWrapperDto>> {
        return rxSingle { yrApi.getAuroraForecast(locationId, language) }
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isSuccessful) {
                        it.body()!!.expiresHeader = it.getCacheControlExpiry()
                        it
                    } else {
                        throw Exception("$it")
                    }
                }
    }
}
