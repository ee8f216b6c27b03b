/*
 * Holds a tile's raw bytes, located by x, y and zoom, with an optional expiry date, and gives it
 * value equality and hashing over all five fields.
 */
package app.cache2

import java.util.Date

open class MapTileDb {
    var tileX: Int = 0

    var tileY: Int = 0

    var zoom: Int = 0

    var data: ByteArray? = null

    var expirationDate: Date? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a MapTileRecord never equals a MapTileDb, even with
        // identical fields.
        if (javaClass != other?.javaClass) return false

        other as MapTileDb

        if (tileX != other.tileX) return false
        if (tileY != other.tileY) return false
        if (zoom != other.zoom) return false
        // Arrays are compared by content, and two null arrays count as equal.
        if (!data.contentEquals(other.data)) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tileX
        result = 31 * result + tileY
        result = 31 * result + zoom
        result = 31 * result + (data?.contentHashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }
}
