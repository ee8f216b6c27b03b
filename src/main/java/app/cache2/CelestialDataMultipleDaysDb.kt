/*
 * Room entity that caches celestial events for multiple days per location id, with a mutable DTO
 * and expiration date.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto

@Entity(tableName = "CelestialDataMultipleDaysDb")
data class CelestialDataMultipleDaysDb(
    @PrimaryKey(autoGenerate = false) val locationId: String,
    var dto: CelestialEventsMultipleDaysDto?,
    var expirationDate: Date?)
