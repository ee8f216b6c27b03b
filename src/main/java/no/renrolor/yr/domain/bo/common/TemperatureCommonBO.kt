/*
 * Immutable temperature value pairing the raw reading with its rounded and unit display forms; no
 * field has a default, so every one must be supplied.
 */
package no.renrolor.yr.domain.bo.common

data class TemperatureCommonBO(
    val temperatureRoundedWithDegreeNotation: String,
    val temperatureValue: Float,
    val temperatureRoundValue: Int,
    val isWarm: Boolean,
    val temperatureUnitShort: String,
    val temperatureUnit: String,
)
