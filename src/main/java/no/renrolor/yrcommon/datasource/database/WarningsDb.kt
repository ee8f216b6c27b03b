/*
 * Holds warnings for one id and language, and only expirationDate is mutable, defaulting to null.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.warnings.WarningsDto

data class WarningsDb(
    val id: String,
    val language: String,
    var expirationDate: Date? = null,
    val dto: WarningsDto?
)
