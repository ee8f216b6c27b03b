/*
 * Either no warnings at all, or a location name with its warning list.
 */
package weather.warnings

sealed interface Warnings {
    data object NoWarnings : Warnings

    data class WeatherWarnings(
        val locationName: String,
        val listOfWarnings: List<Warning>
    ) : Warnings
}
