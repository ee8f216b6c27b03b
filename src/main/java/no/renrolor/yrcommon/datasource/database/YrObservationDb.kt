/*
 * Room entity that caches one observations DTO per location id, with the DTO's fields embedded as
 * columns and an optional expiration date.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

import no.renrolor.yr.domain.dto.ObservationsWrapperDto

@Entity
data class YrObservationDb(
    @PrimaryKey
    val locationId: String,
    
    @Embedded
    var dto: ObservationsWrapperDto?,

    var expirationDate: Date? = null
)
