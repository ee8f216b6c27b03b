/*
 * Holds one humidity reading as a float, zero unless given.
 */
package no.renrolor.yr.domain.bo.forecast

data class HumidityBO(
    val value: Float = 0f
)
