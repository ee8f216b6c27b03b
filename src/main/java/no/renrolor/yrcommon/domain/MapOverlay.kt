/*
 * Holds one overlay's raw bytes at x, y and zoom, with an optional expiry date, and gives value
 * equality over the byte contents.
 */
package no.renrolor.yrcommon.domain

import java.util.Arrays
import java.util.Date

open class MapOverlay(val x: Int, val y: Int, val zoom:Int, val bytes: ByteArray, val expiry_date: Date? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires an exact class match, so subclasses holding identical fields still compare
        // unequal.
        if (javaClass != other?.javaClass) return false

        other as MapOverlay

        if (x != other.x) return false
        if (y != other.y) return false
        if (zoom != other.zoom) return false
        // This compares array contents rather than references, so two copies of the same bytes
        // count as equal.
        if (!Arrays.equals(bytes, other.bytes)) return false
        if (expiry_date != other.expiry_date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = x
        result = 31 * result + y
        result = 31 * result + zoom
        result = 31 * result + Arrays.hashCode(bytes)
        result = 31 * result + (expiry_date?.hashCode() ?: 0)
        return result
    }
}
