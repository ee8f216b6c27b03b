/*
 * Holds a single integer pressure reading, zero unless a value is given.
 */
package no.renrolor.yr.domain.bo.forecast

data class PressureBO(
    val value: Int = 0
)
