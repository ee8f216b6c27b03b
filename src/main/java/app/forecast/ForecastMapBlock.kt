/*
 * Passes a forecast through the repository's removeOldIntervalsUtil.withoutEndedIntervals and
 * returns its result.
 */
package app.forecast

import no.renrolor.yr.domain.dto.ForecastDto

class ForecastMapBlock(private val repository: ForecastCommonRepository) {
    operator fun invoke(dto: ForecastDto): ForecastDto {
        return repository.removeOldIntervalsUtil.withoutEndedIntervals(dto)
    }
}
