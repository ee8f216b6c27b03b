package no.renrolor.yr.weatherdetail.map.view.precipitation

import org.threeten.bp.ZonedDateTime

/** One frame of the precipitation map timeline; failed is set when its image could not be loaded. */
class PrecipitationOverlayItem(val timeStamp: ZonedDateTime, val isCurrent: Boolean, val isNowMarker: Boolean) {
    var failed = false
}
