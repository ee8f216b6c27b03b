/*
 * Room entity keyed by id that stores a webcams DTO flattened into the same row, plus its language
 * and an optional expiry.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

import no.renrolor.yr.domain.dto.webcams.WebcamsDto

@Entity
data class WebcamsDb(
    @PrimaryKey val id: String,
    val language: String,
    var expirationDate: Date? = null,
    @Embedded val dto: WebcamsDto?
)
