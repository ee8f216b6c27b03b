/*
 * Retrofit declarations for forecast, nowcast, place search and reverse geocoding. Methods
 * returning Call run only when executed or enqueued, and those returning Observable run only when
 * subscribed.
 */
package no.renrolor.yr.service;

import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.search.SearchResultsDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.model.dto.weather.geocoding.ReverseGeoLocationWrapperDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The forecast web service: forecast and nowcast XML by location path (e.g. "/place/Norway/Oslo/Oslo/Oslo/"),
 * place search and reverse geocoding.
 */
public interface YrApi {

    /**
     * The path is put in as it stands, slashes included, and must end with a slash because
     * "forecast.xml" follows it directly.
     */
    @GET("{path}forecast.xml")
    Call<WeatherDataDto> getWeatherForLocationPath(@Path(value = "path", encoded = true) String path);

    /**
     * Here the path is the whole relative address, file name included.
     */
    @GET("{path}")
    Observable<NowcastDataDto> getNowcastForLocationPath(@Path(value = "path", encoded = true) String path);

    @GET("soek/soek.xml")
    Observable<SearchResultsDto> getSearchResult(@Query("sted") String query, @Query("spr") String languageCode);

    /**
     * GeoCodingUtil gives the coordinates four decimals with a dot, e.g. "59.9123".
     */
    @GET("stadnamn/reverse.xml")
    Call<ReverseGeoLocationWrapperDto> getReverseGeoCodedLocation(@Query("lat") String latitude, @Query("lon") String longitude, @Query("spr") String languageCode);
}
