/*
 * Extracts the forecast DTO from a database row, throwing NullPointerException when the row holds
 * no DTO.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yrcommon.datasource.database.ForecastDb

private object ForecastDtoSelector : (ForecastDb) -> ForecastDto {
    override fun invoke(it: ForecastDb): ForecastDto {
        return it.dto!!
    }
}
