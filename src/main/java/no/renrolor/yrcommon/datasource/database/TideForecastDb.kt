/*
 * Immutable tide forecast record: id, nullable expiresHeaders date and nullable DTO.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.TideForecastWrapperDto

data class TideForecastDb(
    val id: String,
    val expiresHeaders: Date?,
    val dto: TideForecastWrapperDto?
)
