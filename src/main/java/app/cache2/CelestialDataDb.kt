/*
 * Room entity that caches celestial events per location id; its DTO and expiration date can be
 * changed.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.CelestialEventsDto

@Entity(tableName = "CelestialDataDb")
data class CelestialDataDb(
    @PrimaryKey(autoGenerate = false) val locationId: String,
    var dto: CelestialEventsDto?,
    var expirationDate: Date?)
