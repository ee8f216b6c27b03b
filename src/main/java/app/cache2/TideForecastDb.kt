/*
 * Immutable holder of tide forecast data for one id with an optional expiry date, giving value
 * equality, hashing and toString over all three fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.TideForecastWrapperDto

class TideForecastDb(val id: String, val expiresHeaders: Date?, val dto: TideForecastWrapperDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TideForecastDb) return false

        // A null dto equals only another null dto, and a null expiry date works the same way.
        if (id != other.id) return false
        if (expiresHeaders != other.expiresHeaders) return false
        if (dto != other.dto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (expiresHeaders?.hashCode() ?: 0)
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TideForecastDb(id=$id, expiresHeaders=$expiresHeaders, dto=$dto)"
    }

}
