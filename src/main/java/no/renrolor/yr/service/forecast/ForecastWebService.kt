/*
 * Declares the forecast-related remote calls, one per kind of data, each keyed by a location id or
 * a language code. Each returns a Single that wraps the whole Retrofit Response, so callers can
 * check the status code and headers before reading the body.
 */
package no.renrolor.yr.service.forecast

import io.reactivex.Single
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
import retrofit2.Response

interface ForecastWebService {

    fun getForecastForLocation(
        locationId: String,
        language: String
    ): Single<Response<ForecastDto>>

    /**
     * The only call keyed by language alone, with no location id.
     */
    fun getExtreme(
        languageCode: String
    ): Single<Response<ExtremeDtoWrapper>>

    /**
     * Addressed by href rather than by location id, and still localized by language.
     */
    fun getExtremeDetail(
        href: String,
        language: String
    ): Single<Response<ExtremeWeatherDto>>

    /**
     * Nowcast, celestial events and tide take only a location id, with no language parameter.
     */
    fun getNowcastForLocation(
        locationId: String,
    ): Single<Response<NowcastDto>>

    fun getAutoTextForLocation(
        locationId: String,
        language: String
    ): Single<Response<AutoTextDto>>

    fun getNotification(
        locationId: String,
        language: String
    ): Single<Response<NotificationsWrapperDto>>

    fun getCelestialEventsForLocation(
        locationId: String,
    ): Single<Response<CelestialEventsDto>>

    fun getTideForecast(
        locationId: String,
    ): Single<Response<TideForecastWrapperDto>>

    fun getAirQualityForecast(
        locationId: String, language: String
    ): Single<Response<AirQualityForecastWrapperDto>>

    fun getAuroraForecast(
        locationId: String,
        language: String
    ): Single<Response<AuroraForecastWrapperDto>>

    fun getWaterTemperatures(
        locationId: String,
        language: String
    ): Single<Response<WaterTemperaturesWrapperDto>>

    fun getPollenForecast(
        locationId: String,
        language: String
    ): Single<Response<PollenForecastWrapperDto>>

}
