package no.renrolor.yr.weatherdetail.map.view

import com.google.android.gms.maps.GoogleMap
import no.renrolor.mobile.commons.util.ImageLoaderUtil

/** What the map screen hands a map mode: the image loader, the map, and the screen's reload. */
class MapBinding(val imageLoaderUtil: ImageLoaderUtil, val googleMap: GoogleMap, val onRefreshClicked: () -> Unit)
