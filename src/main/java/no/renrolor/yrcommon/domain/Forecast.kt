/*
 * Pairs a location id with a forecast DTO and optional expiry.
 */
package no.renrolor.yrcommon.domain

import java.util.Date
import no.renrolor.yr.domain.dto.ForecastDto

data class Forecast(val locationId: String, var dto: ForecastDto?, var expirationDate: Date? = null)
