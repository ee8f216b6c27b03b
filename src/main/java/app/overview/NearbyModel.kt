/*
 * Collects the location and each nearby feature's state into one sealed model, so a when over it
 * can be exhaustive. Every field is nullable, so any one source can be missing while the others
 * are still present.
 */
package app.overview

import app.airquality.AirPollutionState
import app.aurora.AuroraState
import app.location.LocationState
import app.webcams.WebcamState
import astro.ui.MoonState
import astro.ui.SunState
import feature.station.ObservationState
import pollen.model.PollenState
import tides.TideState
import uv.UvState
import watertemp.WaterTemperatureState

sealed interface NearbyModel {
    /**
     * This is the only variant, so a when over NearbyModel needs just this one branch.
     */
    data class NearbyModelBO(
        val location: LocationState.LocationData?,
        val cameras: WebcamState?,
        val aurora: AuroraState?,
        val pollen: PollenState?,
        val tide: TideState?,
        val uvIndex: UvState?,
        val airPollution: AirPollutionState?,
        val celestialEventsSingleDaySun: SunState?,
        val celestialEventsSingleDayMoon: MoonState?,
        val waterTemperature: WaterTemperatureState?,
        val observations: ObservationState?
    ) : NearbyModel
}
