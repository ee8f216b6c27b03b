/*
 * Room entity that caches a wrapper of area markers per tile key, with an optional expiration
 * date.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper

@Entity(tableName = "AreaMarkerTileDb")
data class AreaMarkerTileDb (
     @PrimaryKey(autoGenerate = false) var tileKey: String = "",
     var dto: AreaMarkerDtoWrapper? = null,
     var expirationDate: Date? = null)
