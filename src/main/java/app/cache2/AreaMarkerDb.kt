/*
 * Room entity that caches one area marker DTO per location id, with an optional expiration date.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.map.AreaMarkerDto

@Entity(tableName = "AreaMarkerDb")
data class AreaMarkerDb(
    @PrimaryKey(autoGenerate = false) var locationId: String = "",
    var dto: AreaMarkerDto? = null,
    var expirationDate: Date? = null)
