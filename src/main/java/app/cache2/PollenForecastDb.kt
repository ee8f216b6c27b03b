/*
 * Immutable holder of pollen forecast data for one id and language with an optional expiry date
 * named expiresHeader, with value equality, hashing and toString over all four fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto

class PollenForecastDb(val id: String, val expiresHeader: Date?, val language: String, val dto: PollenForecastWrapperDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollenForecastDb) return false

        if (id != other.id) return false
        if (expiresHeader != other.expiresHeader) return false
        if (language != other.language) return false
        if (dto != other.dto) return false

        return true
    }

    /**
     * All fields are val, so this hash stays fixed once the object is built; two records differing
     * only in language are unequal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (expiresHeader?.hashCode() ?: 0)
        result = 31 * result + language.hashCode()
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PollenForecastDb(id=$id, expiresHeader=$expiresHeader, language=$language, dto=$dto)"
    }

}
