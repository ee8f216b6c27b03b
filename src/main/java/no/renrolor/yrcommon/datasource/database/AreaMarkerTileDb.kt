/*
 * Holds a mutable, nullable area marker wrapper and expiry date for a map tile key.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper

data class AreaMarkerTileDb(
    val tileKey: String,
    var dto: AreaMarkerDtoWrapper?,
    var expirationDate: Date? = null
)
