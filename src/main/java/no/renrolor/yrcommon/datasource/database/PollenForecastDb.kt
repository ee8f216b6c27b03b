/*
 * Immutable record pairing a nullable pollen forecast DTO with id, language and expiresHeader.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.PollenForecastWrapperDto

data class PollenForecastDb(
    val id: String,
    val expiresHeader: Date?,
    val language: String,
    val dto: PollenForecastWrapperDto?
)
