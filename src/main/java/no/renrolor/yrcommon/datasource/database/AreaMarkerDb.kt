/*
 * Holds a mutable, nullable area marker DTO and expiry date for a location id.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.map.AreaMarkerDto

data class AreaMarkerDb(
    val locationId: String,
    var dto: AreaMarkerDto?,
    var expirationDate: Date? = null
)
