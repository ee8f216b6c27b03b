/*
 * Holds one snow reading with its time span and display text.
 */
package no.renrolor.yr.domain.bo.observation

data class SnowObservationsBO(
    val time: String? = null,
    val value: Float? = null,
    val from: String?,
    val to: String?,
    val valueString: String? = null,
)
