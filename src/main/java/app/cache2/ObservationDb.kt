/*
 * Holds observations data for one location with an optional expiry date, giving value equality and
 * hashing over all three fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.ObservationsWrapperDto

class ObservationDb(val locationId: String, var dto: ObservationsWrapperDto?, var expirationDate:Date?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObservationDb) return false

        if (locationId != other.locationId) return false
        if (dto != other.dto) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locationId.hashCode()
        result = 31 * result + (dto?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is YrObservationDb, not the class name, so log searches need that
        // prefix.
        return "YrObservationDb(locationId=$locationId, dto=$dto, expirationDate=$expirationDate)"
    }


}
