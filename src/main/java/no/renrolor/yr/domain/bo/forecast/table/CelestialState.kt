/*
 * Enum with three mutually exclusive daylight states for forecast table data.
 */
package no.renrolor.yr.domain.bo.forecast.table

enum class CelestialState {
    PolarNight,
    PolarDay,
    Normal,
}
