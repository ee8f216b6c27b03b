/*
 * Holds warnings data for one id and language with a replaceable expiry date; id, language and dto
 * are fixed, and equality, hashing and toString use all four fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsDb(val id: String, val language: String, var expirationDate: Date?, val dto: WarningsDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarningsDb) return false

        if (id != other.id) return false
        if (language != other.language) return false
        if (expirationDate != other.expirationDate) return false
        if (dto != other.dto) return false

        return true
    }

    /**
     * Replacing expirationDate changes this hash, so do it only while the object is not a key in a
     * hash collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WarningsDb(id=$id, language=$language, expirationDate=$expirationDate, dto=$dto)"
    }

}
