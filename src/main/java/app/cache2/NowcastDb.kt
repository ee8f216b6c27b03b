/*
 * Holds a nowcast DTO for one location with an optional expiry date; equality and hashing compare
 * all three fields, with dto compared through its own equals.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.NowcastDto

class NowcastDb(val locationId: String, var dto:NowcastDto?, var expirationDate:Date?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NowcastDb) return false

        if (locationId != other.locationId) return false
        if (dto != other.dto) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    /**
     * Only locationId is fixed; changing dto or expirationDate on an object used as a hash key
     * changes this value.
     */
    override fun hashCode(): Int {
        var result = locationId.hashCode()
        result = 31 * result + (dto?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NowcastDb(locationId=$locationId, dto=$dto, expirationDate=$expirationDate)"
    }

}
