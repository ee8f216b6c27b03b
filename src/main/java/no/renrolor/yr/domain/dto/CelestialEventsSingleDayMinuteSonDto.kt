/*
 * Wraps the sun's elevation, as a Float, for one minute's sample.
 */
package no.renrolor.yr.domain.dto

data class CelestialEventsSingleDayMinuteSonDto(
    val elevation: Float
)
