/*
 * Maps a precipitation phase name to one of four phases, falling back to NONE.
 */
package no.renrolor.yr.domain.dto

enum class PrecipitationPhase(val phase: String) {
    NONE("None"),
    RAIN("Rain"),
    SLEET("Sleet"),
    SNOW("Snow");

    companion object {
        /**
         * Compares against the enum constant name ignoring case, not the phase text, so null or
         * unmatched input gives NONE.
         */
        fun fromName(name: String?): PrecipitationPhase {
            return values().find {
                it.name.equals(name, true)
            } ?: NONE
        }
    }

}
