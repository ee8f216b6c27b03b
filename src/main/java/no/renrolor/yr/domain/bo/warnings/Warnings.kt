/*
 * Represents a location's weather-warning result: either no warnings, or warning data with its
 * status, links and titles.
 */
package no.renrolor.yr.domain.bo.warnings

import no.renrolor.yr.domain.Status

sealed interface Warnings {
    data object NoWarnings : Warnings

    /**
     * Only locationId and status must be given; all other fields have defaults.
     */
    data class WeatherWarnings(
        val locationName: String? = null,
        val locationId: String,
        val listOfWarnings: List<Warning>? = null,
        val status: Status,
        val links: Map<String, Link>? = null,
        val warningTitles : String = ""
    ) : Warnings
}
