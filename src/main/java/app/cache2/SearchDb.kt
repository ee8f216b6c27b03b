/*
 * Immutable holder of a search result DTO keyed by the search string, with an optional expiry
 * date, and value equality, hashing and toString over all three fields.
 */
package app.cache2

import java.util.Date
import no.renrolor.yr.domain.dto.SearchDto

class SearchDb(val searchString: String, val expiresHeader: Date?, val dto: SearchDto?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchDb) return false

        // Strings compare exactly, so searches differing only in case or spacing are unequal.
        if (searchString != other.searchString) return false
        if (expiresHeader != other.expiresHeader) return false
        if (dto != other.dto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = searchString.hashCode()
        result = 31 * result + (expiresHeader?.hashCode() ?: 0)
        result = 31 * result + (dto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchDb(searchString=$searchString, expiresHeader=$expiresHeader, dto=$dto)"
    }

}
