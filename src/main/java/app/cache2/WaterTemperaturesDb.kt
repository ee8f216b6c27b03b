/*
 * Immutable holder of water temperature data for one id and language with an optional expiry date,
 * with value equality, hashing and toString over all four fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

class WaterTemperaturesDb(val id: String, val expiresHeader: Date?, val language: String, val dto: WaterTemperaturesWrapperDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaterTemperaturesDb) return false

        if (id != other.id) return false
        if (expiresHeader != other.expiresHeader) return false
        if (language != other.language) return false
        if (dto != other.dto) return false

        return true
    }

    /**
     * Fields are hashed in the same order that equals checks them, and a null expiry date or dto
     * adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (expiresHeader?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WaterTemperaturesDb(id=$id, expiresHeader=$expiresHeader, language=$language, dto=$dto)"
    }

}
