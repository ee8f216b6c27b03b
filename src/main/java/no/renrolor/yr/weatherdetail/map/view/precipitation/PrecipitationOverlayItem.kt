package no.renrolor.yr.weatherdetail.map.view.precipitation

import no.renrolor.yr.domain.dto.GeographicBoundingBoxDto
import org.threeten.bp.ZonedDateTime

/** One frame of the precipitation map timeline: its image and the area it covers; failed is set when its image could not be loaded. */
class PrecipitationOverlayItem(
    val timeStamp: ZonedDateTime,
    val isCurrent: Boolean,
    val isNowMarker: Boolean,
    val imageUrl: String,
    val boundingBox: GeographicBoundingBoxDto
) {
    var failed = false
}
