package no.renrolor.yr.service;

import no.renrolor.yr.model.dto.map.MapLegendDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The map service: the legend (colours, texts, time stamps) of one map layer, by legend type.
 */
public interface MapApi {

    @GET("legend/{legendType}.json")
    Call<MapLegendDto> getLegendForMap(@Path("legendType") String legendType);
}
