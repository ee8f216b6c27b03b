package no.renrolor.yr.weatherdetail.map.view

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import no.renrolor.yrcommon.domain.LocationForecast

/**
 * A mode of the map screen (its overlays and controls), told of the screen's lifecycle, camera
 * moves and marker taps. A mode leaves alone the calls it has no use for.
 */
interface MapModeView {
    fun clearOverlays()

    fun onPause()

    fun onResume() = Unit

    fun onStop() = Unit

    fun stop() = Unit

    fun onDestroyView() = Unit

    /** Takes the map, image loader and reload of the screen. */
    fun bind(mapBinding: MapBinding) = Unit

    /** Moves the camera to the location and marks it. */
    fun setMapLocation(currentForecast: LocationForecast) = Unit

    /** Switches the scale bar to the distance unit of the settings. */
    fun updateScaleBar() = Unit

    fun onCameraChanged(map: GoogleMap) = Unit

    /** True when the mode handled the tap; false lets the map do its default. */
    fun onMarkerClick(marker: Marker): Boolean = false
}
