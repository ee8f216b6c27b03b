package app.location

/**
 * The kinds of data that can be shown for a location, each carrying the path it is loaded from.
 */
sealed interface DataSource {
    /**
     * The only kind without a path; as a data object it has one instance, so every reference is
     * equal.
     */
    data object PrecipitationAndLightningInMap : DataSource
    /**
     * Equality includes the path, so one kind with different paths gives unequal values.
     */
    data class Observations(val observationPath: String) : DataSource
    data class Pollen(val pollenPath: String) : DataSource
    data class Aurora(val auroraPath: String) : DataSource
    data class AirPollution(val airPollutionPath: String) : DataSource
    data class Webcams(val webcamsPath: String) : DataSource
    data class ExtremeWarnings(val extremeWarningsPath: String) : DataSource
    data class WaterTemperature(val waterTemperaturesPath: String) : DataSource

    data class Tide(val tidePath: String) : DataSource
    data class WeldeRioForecast(val weldeRioForecastPath: String) : DataSource
    data class Warnings(val warningsPath: String) : DataSource
    data class NowCast(val nowCastPath: String) : DataSource
}
