/*
 * Extracts the extreme weather body from a Retrofit response.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import retrofit2.Response

private object ExtremeDetailExtractor : (Response<ExtremeWeatherDto>) -> ExtremeWeatherDto {
    override fun invoke(it: Response<ExtremeWeatherDto>): ExtremeWeatherDto {
        // Non-2xx codes throw a plain Exception; a null body throws NullPointerException.
        if (!it.isSuccessful) throw Exception()
        return it.body()!!
    }
}
