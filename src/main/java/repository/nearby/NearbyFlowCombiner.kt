/*
 * Merges the latest state of every nearby section into one UiState holding the nearby model. The
 * Loading test checks the location and nine section states only. The sun and moon pair is never
 * consulted, so it cannot keep the result out of Loading. When the test fails, every section is
 * passed into the model as given.
 */
package repository.nearby

import app.airquality.AirPollutionState
import app.aurora.AuroraState
import app.location.LocationState
import app.overview.NearbyModel
import app.webcams.WebcamState
import astro.ui.MoonState
import astro.ui.SunState
import feature.station.ObservationState
import pollen.model.PollenState
import tides.TideState
import ui.state.UiState
import uv.UvState
import watertemp.WaterTemperatureState

/**
 * Combines the nearby section states into one model. Stays loading while there is no location
 * and every section is in its failed or empty state.
 */
private suspend fun NearbyFlowCombiner(
    location: LocationState,
    webcams: WebcamState,
    aurora: AuroraState,
    pollen: PollenState,
    tide: TideState,
    uv: UvState,
    airPollution: AirPollutionState,
    waterTemperature: WaterTemperatureState,
    observation: ObservationState,
    sunMoon: Pair<SunState, MoonState>,
): UiState<NearbyModel.NearbyModelBO> {
    // Example: with NoLocation but webcams in any state other than NoWebcamsState, the test fails
    // and Success is returned with a null location.
    if (
        location !is LocationState.LocationData &&
        webcams is WebcamState.NoWebcamsState &&
        aurora is AuroraState.Failed &&
        pollen is PollenState.PollenFailed &&
        tide is TideState.Failed &&
        uv is UvState.NoUv &&
        airPollution is AirPollutionState.AirPollutionFailed &&
        waterTemperature is WaterTemperatureState.Failed &&
        observation is ObservationState.ObservationFailed
    ) {
        return UiState.Loading
    }
    // The as? cast yields null for LocationLoading, ErrorLocation and NoLocation, so the model can
    // carry a null location next to real section data.
    val nearby = NearbyModel.NearbyModelBO(
        location = location as? LocationState.LocationData,
        cameras = webcams,
        aurora = aurora,
        pollen = pollen,
        tide = tide,
        uvIndex = uv,
        airPollution = airPollution,
        celestialEventsSingleDaySun = sunMoon.first,
        celestialEventsSingleDayMoon = sunMoon.second,
        waterTemperature = waterTemperature,
        observations = observation,
    )
    return UiState.Success(nearby)
}
