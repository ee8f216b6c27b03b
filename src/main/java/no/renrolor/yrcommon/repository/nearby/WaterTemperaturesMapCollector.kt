/*
 * Maps each DataResult from the water temperature source to one WaterTemperaturesBO and forwards
 * it to the wrapped collector, keeping the source's order.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

internal class WaterTemperaturesMapCollector(
    private val collector: FlowCollector<WaterTemperaturesBO>,
    private val repository: NearbyRepository,
    private val location: Location,
) : FlowCollector<DataResult<WaterTemperaturesWrapperDto>> {
    /**
     * Loading becomes Loading and Success is mapped with the unit settings; every other result
     * becomes NoWaterTemperatures.
     */
    override suspend fun emit(value: DataResult<WaterTemperaturesWrapperDto>) {
        val bo =
            when (value) {
                is DataResult.Loading -> WaterTemperaturesBO.Loading
                is DataResult.Success -> {
                    // unitFlow.first() suspends until a unit setting is available, so each success
                    // uses the setting current at that emission, and a later unit change does not
                    // remap it.
                    repository.waterTemperatureMapper.map(
                        value.data,
                        repository.settingsDataSource.unitFlow.first().temp,
                        location as Location.LocationBO,
                        repository.settingsDataSource.unitFlow.first(),
                    )
                }
                else -> WaterTemperaturesBO.NoWaterTemperatures
            }

        collector.emit(bo)
    }
}
