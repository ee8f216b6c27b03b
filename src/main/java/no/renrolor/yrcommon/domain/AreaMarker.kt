/*
 * Ties a location id to a nullable marker DTO and an optional, mutable expiry date.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

import no.renrolor.yr.domain.dto.map.AreaMarkerDto

data class AreaMarker(val locationId: String, var dto: AreaMarkerDto?, var expirationDate: Date? = null)
