/*
 * Looks up a Variant by its display string, ignoring case. Null or unknown names give NONE.
 */
package no.renrolor.yr.domain.dto

enum class Variant(val variant: String) {
    NONE("None"),
    SUN("Sun"),
    MOON("Moon"),
    POLAR_NIGHT("PolarNight");

    companion object {
        /**
         * Matches the display string, not the enum name. "polarnight" gives POLAR_NIGHT, but
         * "POLAR_NIGHT" gives NONE.
         */
        fun fromName(name: String? = ""): Variant {
            Variant.entries.forEach { variant ->
                if (variant.variant.equals(name, ignoreCase = true)) {
                    return variant
                }
            }
            return NONE
        }
    }
}
