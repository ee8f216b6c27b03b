/*
 * Wraps a single dew point value, which defaults to zero.
 */
package no.renrolor.yr.domain.bo.forecast

data class DewPointBO(
        val value: Float = 0.0f)
