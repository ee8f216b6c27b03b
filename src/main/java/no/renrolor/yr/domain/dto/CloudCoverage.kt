/*
 * Lists cloud coverage levels, each with a display string.
 */
package no.renrolor.yr.domain.dto

enum class CloudCoverage(val coverage: String) {
    NONE("None"),
    FAIR("Fair"),
    PARTLY_CLOUDY("PartlyCloudy"),
    CLOUDY("Cloudy");

    companion object {
        /**
         * Compares the constant name, ignoring case, not the coverage string, so "partly_cloudy"
         * gives PARTLY_CLOUDY but "PartlyCloudy" gives NONE. Null also gives NONE.
         */
        fun fromName(name: String?): CloudCoverage {
            for (coverage in values()) {
                if (coverage.name.equals(name, ignoreCase = true)) {
                    return coverage
                }
            }

            return NONE
        }
    }
}
