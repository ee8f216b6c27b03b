/*
 * Pairs one location's sub-seasonal forecast DTO with an optional expiration date; both are
 * mutable.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto

data class SubSeasonalDb(
    val locationId: String,
    var dto: SubSeasonalForecastDto?,
    var expirationDate: Date? = null) {
}
