/*
 * Turns a Location into a flow of water temperature results. Loading locations give one Loading
 * value. Error, absent and non-existing locations give one NoWaterTemperatures value. A LocationBO
 * follows the refresh flow, and each Boolean from that flow is passed to waterTemperaturesFor as
 * useStaleOnError.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO

internal fun NearbyRepository.waterTemperatureFlowFor(location: Location): Flow<WaterTemperaturesBO> =
    when (location) {
        Location.LocationLoading -> {
            flowOf(WaterTemperaturesBO.Loading)
        }
        // These three states all produce the same single NoWaterTemperatures value, so a collector
        // cannot tell them apart.
        Location.ErrorLocation -> {
            flowOf(WaterTemperaturesBO.NoWaterTemperatures)
        }
        Location.NoLocation -> {
            flowOf(WaterTemperaturesBO.NoWaterTemperatures)
        }
        Location.NonExistingLocation -> {
            flowOf(WaterTemperaturesBO.NoWaterTemperatures)
        }
        is Location.LocationBO -> {
            // The leading false starts the first load before any refresh signal arrives. Each
            // later refresh value starts another fetch, and flatMapLatest cancels the earlier one.
            refreshForecastDataSource
                .refreshFlow
                .onStart { emitFalseOnStart() }
                .flatMapLatest { useStaleOnError ->
                    waterTemperaturesFor(location = location, useStaleOnError = useStaleOnError)
                }
        }
    }
