/*
 * Serializable temperature data that holds pre-formatted text next to the raw and rounded numbers.
 * The fixed serial name sets its type identifier in serialized form, whatever the Kotlin package.
 */
package app.forecast.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.common.TemperatureCommonBO")
data class TemperatureCommon(
    val temperatureRoundedWithDegreeNotation: String,
    val temperatureValue: Float,
    val temperatureRoundValue: Int,
    val isWarm: Boolean,
    val temperatureUnitShort: String,
    val temperatureUnit: String,
)
