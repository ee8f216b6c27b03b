/*
 * Room entity that caches a location DTO by id; language is a plain column and not part of the
 * key.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.LocationDto

@Entity(tableName = "LocationDb")
data class LocationDb(
    @PrimaryKey(autoGenerate = false) val id: String,
    val language: String,
    val dto: LocationDto?,
    var expirationDate: Date?)
