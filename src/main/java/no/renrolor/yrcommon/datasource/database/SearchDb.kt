/*
 * Immutable record of a search string, its nullable DTO and expiresHeader.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.SearchDto

data class SearchDb(
    val searchString: String,
    val expiresHeader: Date?,
    val dto: SearchDto?
)
