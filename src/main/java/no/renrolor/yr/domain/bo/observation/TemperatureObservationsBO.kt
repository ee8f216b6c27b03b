/*
 * Holds temperature observed over a span, with its max, min and per-interval readings.
 */
package no.renrolor.yr.domain.bo.observation

data class TemperatureObservationsBO(
    val from: String? = null,
    val to: String? = null,
    val max: ObservedValueBO? = null,
    val min: ObservedValueBO? = null,
    val intervals: List<ObservedValueBO>? = null
)
