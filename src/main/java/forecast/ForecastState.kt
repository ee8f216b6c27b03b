/*
 * A forecast state is either NoForecast, holding nothing, or WeldeRio, holding every day section
 * plus values kept once for the whole state.
 */
package forecast

sealed interface ForecastState {
    data object NoForecast : ForecastState
    data class WeldeRio(
        val sections: List<WeldeRioSection>,
        val temperatureBarFractions: TemperatureBarFractions,
        val precipitationDefinitions: WeldeRioPrecipitationDefinitions,
        val lastUpdated: String,
    ) : ForecastState
}
