/*
 * Room entity that stores one map overlay tile's bytes under the composite key x, y and zoom, with
 * an optional expiry date.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Entity
import java.util.Date

/**
 * The key spans all three coordinates, so each x, y and zoom combination identifies at most one
 * tile row.
 */
@Entity(
    tableName = "MapOverlay",
    primaryKeys = ["x","y","zoom"])
open class MapOverlayDb(
    val x: Int,
    val y: Int,
    val zoom: Int,
    val bytes: ByteArray,
    val expiry_date: Date? = null
) {
    /**
     * Compares the byte array by content rather than by reference, and requires the exact same
     * runtime class, so a subclass instance never equals a base instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapOverlayDb

        if (x != other.x) return false
        if (y != other.y) return false
        if (zoom != other.zoom) return false
        if (!bytes.contentEquals(other.bytes)) return false
        if (expiry_date != other.expiry_date) return false

        return true
    }

    /**
     * Combines the fields with factor 31 and hashes the bytes by content so it agrees with equals;
     * a null expiry contributes 0.
     */
    override fun hashCode(): Int {
        var result = x
        result = 31 * result + y
        result = 31 * result + zoom
        result = 31 * result + bytes.contentHashCode()
        result = 31 * result + (expiry_date?.hashCode() ?: 0)
        return result
    }
}
