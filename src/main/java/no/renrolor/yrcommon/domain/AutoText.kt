/*
 * Holds an auto text DTO with its id, language and optional expiry time.
 */
package no.renrolor.yrcommon.domain

import java.util.Date
import no.renrolor.yr.domain.dto.AutoTextDto

data class AutoText (val id: String,
                     val expiresHeader: Date?,
                     val language: String,
                     val dto: AutoTextDto?)
