/*
 * Wraps one successful result per data source in a closed set of item types, so a when over
 * DataItem can cover every variant without an else branch. Each variant replaces the generated
 * toString with a shorter label around its wrapped state.
 */
package app.overview

import app.airquality.AirPollutionState
import app.aurora.AuroraState
import astro.ui.MoonState
import astro.ui.SunState
import pollen.model.PollenState
import tides.TideState
import uv.UvState

sealed interface DataItem {

    /**
     * The sun state is private, so it cannot be read back through the item, but it still counts in
     * the generated equals and hashCode.
     */
    data class SunItem(private val sun: SunState.Success2) : DataItem {
        override fun toString() = "Sun(sun=$sun)"
    }

    data class MoonItem(private val moon: MoonState.Success) : DataItem {
        override fun toString() = "Moon(moon=$moon)"
    }

    data class AuroraItem(val aurora: AuroraState.Success2) : DataItem {
        override fun toString() = "Aurora(aurora=$aurora)"
    }

    data class TideItem(val tide: TideState.Success) : DataItem {
        override fun toString() = "Tide(tide=$tide)"
    }

    data class PollenItem(val pollen: PollenState.PollenForecasts) : DataItem {
        override fun toString() = "Pollen(pollen=$pollen)"
    }

    data class UvItem(val uv: UvState.UvData) : DataItem {
        override fun toString() = "UV(uv=$uv)"
    }

    data class AirPollutionItem(val airPollution: AirPollutionState.AirPollutionBO) : DataItem {
        override fun toString() = "AirPollution(airPollution=$airPollution)"
    }

}
