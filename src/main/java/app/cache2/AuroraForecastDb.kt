/*
 * Room entity that caches an aurora forecast DTO by id, with its language and expires header date.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.AuroraDto

@Entity(tableName = "AuroraForecastDb")
data class AuroraForecastDb(
    @PrimaryKey(autoGenerate = false) val id: String,
    val language: String,
    val expiresHeaders: Date?,
    val dto: AuroraDto?)
