/*
 * Holds an aurora forecast wrapper DTO with its id, language and nullable expiry date.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto

data class AuroraForecastDb(
    val id: String,
    val language: String,
    val expiresHeaders: Date?,
    val dto: AuroraForecastWrapperDto?
)
