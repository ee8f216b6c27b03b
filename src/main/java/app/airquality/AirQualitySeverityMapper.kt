/*
 * Maps each air-quality severity level to the string key for its label.
 */
package app.airquality

import strings.StringKey

/**
 * With no else branch, adding a SeverityLevel breaks compilation until it is mapped here.
 */
fun AirPollutionState.AirPollutionBO.SeverityLevel.toAirQualitySeverity(): StringKey = when (this) {
    AirPollutionState.AirPollutionBO.SeverityLevel.Low -> StringKey.AirQualitySeverityLow
    AirPollutionState.AirPollutionBO.SeverityLevel.Moderate -> StringKey.AirQualitySeverityModerate
    AirPollutionState.AirPollutionBO.SeverityLevel.Severe -> StringKey.AirQualitySeveritySevere
    AirPollutionState.AirPollutionBO.SeverityLevel.Extreme -> StringKey.AirQualitySeverityExtreme
}
