/*
 * Nowcast data for one location id, with an optional, reassignable expiry.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

import no.renrolor.yr.domain.dto.NowcastDto

data class Nowcast(
        val locationId: String,
        var dto: NowcastDto?,
        var expirationDate: Date? = null
)
