/*
 * Represents the water-temperature state as empty, loading, or a loaded list of readings.
 */
package no.renrolor.yr.domain.bo.waterTemperature

sealed interface WaterTemperaturesBO {
    data object NoWaterTemperatures : WaterTemperaturesBO
    data object Loading : WaterTemperaturesBO

    data class WaterTemperatures(val waterTemperatures: WaterTemperaturesListBO) :
        WaterTemperaturesBO
}
