/*
 * Holds temperature min, max and value, plus a text form.
 */
package no.renrolor.yr.domain.bo.forecast

data class TemperatureBO(
    val min: Float = 0f,
    val max: Float = 0f,
    val value: Float = 0f,
    val valueString: String = ""
)
