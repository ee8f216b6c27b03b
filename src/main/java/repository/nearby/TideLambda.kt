package repository.nearby

import no.renrolor.yr.domain.dto.TideForecastWrapperDto

/**
 * Passes the tide forecast through unchanged.
 */
internal class TideLambda {

    /**
     * Returns the same instance it receives, without copying or changing it.
     */
    suspend operator fun invoke(dto: TideForecastWrapperDto): TideForecastWrapperDto = dto
}
