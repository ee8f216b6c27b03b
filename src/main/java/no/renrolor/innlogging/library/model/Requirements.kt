/*
 * Wraps a Requirement list: getValues joins the codes, e.g. "prof,geo", while ordinals and map
 * convert to and from enum positions.
 */
package no.renrolor.innlogging.library.model

data class Requirements(val values: List<Requirement> = emptyList()) {
    fun getValues(): String = values.joinToString(",") { it.value }

    /**
     * Positions follow the declaration order in Requirement, so reordering its entries changes
     * what stored ordinals mean.
     */
    val ordinals: List<Int> get() = values.map { it.ordinal }

    companion object {
        // Unknown ordinals are skipped
        fun map(values: List<Int>): Requirements =
            Requirements(values.mapNotNull { Requirement.values().getOrNull(it) })
    }
}
