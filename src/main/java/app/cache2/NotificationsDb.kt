/*
 * Mutable holder of notifications data for one id and language with an optional expiry date, with
 * value equality, hashing and toString over those four fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.NotificationsWrapperDto

class NotificationsDb {
    var id: String = ""

    var language: String = ""

    var expirationDate: Date? = null

    var dto: NotificationsWrapperDto? = null

    /**
     * Every field is a var, so changing one while the object is a key in a HashMap or HashSet
     * changes its hash, and the entry can no longer be found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationsDb) return false

        if (id != other.id) return false
        if (language != other.language) return false
        if (expirationDate != other.expirationDate) return false
        if (dto != other.dto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationsDb(id=$id, language=$language, expirationDate=$expirationDate, dto=$dto)"
    }
}
