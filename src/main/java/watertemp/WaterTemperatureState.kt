/*
 * Models water temperature loading as a closed set of states, where only WaterTemperatures carries
 * data.
 */
package watertemp

sealed interface WaterTemperatureState {
    data object Loading : WaterTemperatureState
    data object Failed : WaterTemperatureState
    /**
     * Uses the same WaterTemperatureBO shape for both lists, keeping bathing spots separate from
     * the other readings.
     */
    data class WaterTemperatures(
        val waterTemperatures: List<WaterTemperatureBO>,
        val bathingSpots: List<WaterTemperatureBO>
    ) : WaterTemperatureState

    data object NotSupported : WaterTemperatureState
    data object Empty : WaterTemperatureState
}
