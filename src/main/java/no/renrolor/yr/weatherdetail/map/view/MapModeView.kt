package no.renrolor.yr.weatherdetail.map.view

import com.google.android.gms.maps.GoogleMap

/** A mode of the map screen (its overlays and controls), told of the screen's lifecycle and camera moves. */
interface MapModeView {
    fun clearOverlays()

    fun onPause()

    fun onStop()

    /** Switches the scale bar to the distance unit of the settings. */
    fun updateScaleBar()

    fun onCameraChanged(map: GoogleMap)
}
