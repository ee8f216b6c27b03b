/*
 * Closed set of per-location features, where every variant except PrecipitationAndLightningInMap
 * carries exactly one path string, so an exhaustive when can route each feature by its variant.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

sealed interface LocationFeature {
    data class NowCast(
        val nowCastPath: String,
    ) : LocationFeature

    /**
     * The only variant without a path, so it is a singleton object rather than a data class.
     */
    data object PrecipitationAndLightningInMap : LocationFeature

    data class ExtremeWarnings(
        val extremeWarningsPath: String,
    ) : LocationFeature

    data class Warnings(
        val warningsPath: String,
    ) : LocationFeature

    data class Webcams(
        val webcamsPath: String,
    ) : LocationFeature

    data class Pollen(
        val pollenPath: String,
    ) : LocationFeature

    data class AirPollution(
        val airPollutionPath: String,
    ) : LocationFeature

    data class Aurora(
        val auroraPath: String,
    ) : LocationFeature

    data class Tide(
        val tidePath: String,
    ) : LocationFeature

    /**
     * Unlike its siblings the property name is plural, so callers must use waterTemperaturesPath.
     */
    data class WaterTemperature(
        val waterTemperaturesPath: String
    ): LocationFeature

    data class Observations(
        val observationPath: String
    ): LocationFeature

    data class WeldeRioForecast(
        val weldeRioForecastPath: String
    ): LocationFeature
}
