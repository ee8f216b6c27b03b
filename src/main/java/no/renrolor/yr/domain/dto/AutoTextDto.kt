/*
 * Wraps nullable text and can be Java-serialized along with an expiry date.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class AutoTextDto(
    val text: String?,
) : Serializable {
    /**
     * Marked transient, so both Java serialization and Gson skip it and it must be set after
     * parsing.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
