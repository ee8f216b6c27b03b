package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.ForecastDto
import retrofit2.Response

private object ForecastResponseConverter : (Response<ForecastDto>) -> FacadeStatus<ForecastDto> {
    /**
     * On success the status is the real HTTP code, unlike the fixed -200 of
     * ForecastSuccessWrapper.
     */
    override fun invoke(response: Response<ForecastDto>): FacadeStatus<ForecastDto> {
        if (!response.isSuccessful) throw APIException(response.code(), null) // throw makes sure next call to rx 'single' returns error
        return FacadeStatus.success(response.body()!!, response.code())
    }
}
