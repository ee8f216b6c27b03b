/*
 * Holds a sub-seasonal forecast DTO for one location with an optional expiry date; equality and
 * hashing cover all three fields in constructor order.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto

class SubSeasonalDb(val locationId: String, var dto: SubSeasonalForecastDto?, var expirationDate: Date?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubSeasonalDb) return false

        if (locationId != other.locationId) return false
        if (dto != other.dto) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    /**
     * dto and expirationDate are var, so changing either while the object is a hash key changes
     * this hash and loses the entry.
     */
    override fun hashCode(): Int {
        var result = locationId.hashCode()
        result = 31 * result + (dto?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubSeasonalDb(locationId=$locationId, dto=$dto, expirationDate=$expirationDate)"
    }

}
