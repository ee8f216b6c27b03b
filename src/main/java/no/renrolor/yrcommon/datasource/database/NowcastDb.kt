/*
 * Pairs one location's nowcast DTO with an optional, mutable expiration date.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.NowcastDto

data class NowcastDb (
    val locationId: String,
    var dto: NowcastDto?,
    var expirationDate: Date? = null) {
}
