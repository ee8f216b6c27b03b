/*
 * Room entity that caches a bathing spots result keyed by the search string, with its expires
 * header.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.BathingSpotsWrapperDto

@Entity(tableName = "BathingSpotsDb")
data class BathingSpotsDb(
    @PrimaryKey(autoGenerate = false) val searchString: String,
    val expiresHeader: Date?,
    val dto: BathingSpotsWrapperDto?)
