/*
 * Holds an auto text DTO with its id, language and nullable expiry.
 */
package no.renrolor.yrcommon.datasource.database

import java.util.Date

import no.renrolor.yr.domain.dto.AutoTextDto

data class AutoTextDb(
    val id: String,
    val expiresHeader: Date?,
    val language: String,
    val dto: AutoTextDto?
)
