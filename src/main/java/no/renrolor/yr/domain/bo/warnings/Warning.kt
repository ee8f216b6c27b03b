/*
 * Holds one warning and checks its meta times against the current local time.
 */
package no.renrolor.yr.domain.bo.warnings

import java.time.LocalDateTime

import no.renrolor.yr.domain.Status

data class Warning(
    val meta: MessageMeta? = null,
    val content: List<WarningContent>? = null,
    val status: Status,
    val links: Map<String, Link>? = null
) {
    /**
     * Throws if meta is null; a missing expires time counts as not expired.
     */
    fun isExpired(): Boolean = this.meta!!.expires?.let {
        LocalDateTime.now() >= it
    } ?: false
    fun isOngoing(): Boolean {
        val date = LocalDateTime.now()
        // The start falls back from onSet to effectiveLocal; with neither, the warning is not
        // ongoing.
        val from = meta?.onSet ?: meta?.effectiveLocal ?: return false
        val to = meta?.expires
        // Without expires, a started warning stays ongoing; the expiry instant itself counts as
        // ended.
        return if (meta != null && to != null)
            date >= from && date < to
        else
            date >= from
    }
}
