/*
 * Holds precipitation observed over a time span, with its total, display text and per-interval
 * readings.
 */
package no.renrolor.yr.domain.bo.observation

data class PrecipitationObservationsBO(
    val to: String? = null,
    val from: String? = null,
    val total: Float? = null,
    val totalString: String? = null,
    val intervals: List<ObservedValueBO>? = null
)
