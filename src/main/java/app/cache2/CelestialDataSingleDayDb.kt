/*
 * Room entity that caches celestial events for a single day under a composite key, so each
 * location can store one row per language.
 */
package app.cache2

import androidx.room.Entity
import java.util.Date
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto

@Entity(tableName = "CelestialDataSingleDayDb", primaryKeys = ["locationId", "language"])
data class CelestialDataSingleDayDb(
    val locationId: String, val language: String, var dto: CelestialEventsSingleDayDto?,
    var expirationDate: Date?)
