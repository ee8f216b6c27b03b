/*
 * Holds webcam data for one id and language with a replaceable expiry date; equality, hashing and
 * toString use all four fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.webcams.WebcamsDto

class WebcamsDb(val id: String, val language: String, var expirationDate: Date?, val dto: WebcamsDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebcamsDb) return false

        // Records for the same id in two languages are unequal, since language is compared.
        if (id != other.id) return false
        if (language != other.language) return false
        if (expirationDate != other.expirationDate) return false
        if (dto != other.dto) return false

        return true
    }

    /**
     * expirationDate is the only var here; changing it alters this hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebcamsDb(id=$id, language=$language, expirationDate=$expirationDate, dto=$dto)"
    }

}
