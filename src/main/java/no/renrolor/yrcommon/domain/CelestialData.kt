/*
 * Pairs a location id with celestial events and an optional expiry.
 */
package no.renrolor.yrcommon.domain

import java.util.Date
import no.renrolor.yr.domain.dto.CelestialEventsDto

data class CelestialData(val locationId: String, var dto: CelestialEventsDto?, var expirationDate: Date? = null)
