/*
 * Builds the flow for one fetch of one location. A location without water temperatures gives a
 * single NoWaterTemperatures value; otherwise the data is fetched by location id and mapped.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO

internal fun NearbyRepository.waterTemperaturesFor(
    location: Location,
    useStaleOnError: Boolean,
): Flow<WaterTemperaturesBO> {
    // The cast requires a LocationBO, which waterTemperatureFlowFor passes only from its
    // LocationBO branch; any other Location throws ClassCastException here.
    if (!(location as Location.LocationBO).hasWaterTemperatures()) {
        return flowOf(WaterTemperaturesBO.NoWaterTemperatures)
    }
    val flow = getWaterTemperatures(location.getLocationId(), useStaleOnError)
    return WaterTemperaturesMapFlow(flow = flow, repository = this, location = location)
}
