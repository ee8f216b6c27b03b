/*
 * Room entity that caches an auto text DTO by id, with its language and expires header.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import no.renrolor.yr.domain.dto.AutoTextDto

@Entity(tableName = "AutoTextDb")
data class AutoTextDb(
    @PrimaryKey(autoGenerate = false) val id: String,
    val expiresHeader: Date?,
    val language: String,
    val dto: AutoTextDto?)
