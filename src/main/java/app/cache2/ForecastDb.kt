/*
 * Room entity that caches one forecast DTO per location id, with a mutable expiration date.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.ForecastDto

@Entity(tableName = "ForecastDb")
data class ForecastDb(
    @PrimaryKey(autoGenerate = false) val locationId: String,
    var dto: ForecastDto?,
    var expirationDate: Date?)
