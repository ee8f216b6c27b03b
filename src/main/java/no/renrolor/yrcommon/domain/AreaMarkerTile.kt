/*
 * Ties a tile key to a nullable marker wrapper and an optional, mutable expiry date.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper

data class AreaMarkerTile(val tileKey: String, var dto: AreaMarkerDtoWrapper?, var expirationDate: Date? = null)
