/*
 * Precipitation intensity levels with display strings.
 */
package no.renrolor.yr.domain.dto

enum class PrecipitationIntensity(val intensity: String) {
    NONE("None"),
    LIGHT("Light"),
    MEDIUM("Medium"),
    HIGH("High");

    companion object {

        /**
         * Matches constant names case-insensitively; null or unknown input, e.g. "Heavy", gives
         * NONE.
         */
        fun fromName(name: String?): PrecipitationIntensity {
            return values().filter { intensity -> intensity.name.equals(name, true) }.firstOrNull() ?: NONE
        }
    }
}
