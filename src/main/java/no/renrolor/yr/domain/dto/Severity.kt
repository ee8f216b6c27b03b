package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * dangerLevel runs from 4 for ULTRA down to 0 for MINOR. Unknown is -1, below every real level.
 */
enum class Severity(val severity: String, val dangerLevel: Int) {
    @c_2("Ultra")
    ULTRA("Ultra", 4),
    @c_2("Extreme")
    EXTREME("Extreme", 3),
    @c_2("Severe")
    SEVERE("Severe", 2),
    @c_2("Moderate")
    MODERATE("Moderate", 1),
    @c_2("Minor")
    MINOR("Minor", 0),
    @c_2("Unknown")
    Unknown("unknown", -1);

    companion object {
        /**
         * Matches the constant name, ignoring case. Null or an unmatched name gives Unknown.
         */
        fun fromName(name: String?): Severity {
            return values().find {
                it.name.equals(name, true)
            } ?: Unknown
        }
    }
}
