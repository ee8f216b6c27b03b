/*
 * Immutable water-temperatures record keyed by id and language, with nullable expiresHeader and
 * DTO.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

data class WaterTemperaturesDb(
    val id: String,
    val expiresHeader: Date?,
    val language: String,
    val dto: WaterTemperaturesWrapperDto?
)
