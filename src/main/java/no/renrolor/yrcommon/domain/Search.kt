/*
 * Immutable search result for a query string, with an optional expiry date.
 */
package no.renrolor.yrcommon.domain

import java.util.Date

import no.renrolor.yr.domain.dto.SearchDto

data class Search(
        val searchString: String,
        val expiresHeader: Date?,
        val dto: SearchDto?
)
