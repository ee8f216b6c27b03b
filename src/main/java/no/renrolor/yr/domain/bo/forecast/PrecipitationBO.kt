/*
 * Holds a precipitation amount with min, max and optional text.
 */
package no.renrolor.yr.domain.bo.forecast

data class PrecipitationBO(
    val min: Float = 0f,
    val max: Float = 0f,
    val value: Float = 0f,
    val valueText: String? = null
)
