/*
 * Retrofit interface for fetching a version description file as a VersionDto.
 */
package no.renrolor.yr.service;

import no.renrolor.yr.model.dto.VersionDto;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VersionApi {
    @GET("/yr/fil/mobil/version.json")
    Call<VersionDto> getMinimumVersion();
}
