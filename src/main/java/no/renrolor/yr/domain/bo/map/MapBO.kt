package no.renrolor.yr.domain.bo.map

import java.time.ZonedDateTime
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO.LocationCoordinates

/**
 * The map of the selected location in one map mode: the modes to choose from, where the camera
 * starts and how far it zooms, the mode's data, and whether distances are metric.
 */
data class MapBO(
    val mapMode: MapMode,
    val cameraPosition: CameraPosition,
    val mapData: MapData,
    val isMetric: Boolean,
) {
    data class MapMode(val currentMapMode: MapModeValues, val mapModes: List<MapModeValues>)

    data class CameraPosition(
        val coordinates: LocationCoordinates,
        val minScale: Double,
        val maxScale: Double,
        val startScale: Double,
    )

    sealed class MapData {
        /**
         * The selected location's own marker; markers of the loaded tiles come separately.
         */
        data class Area(val marker: AreaMarkerItem) : MapData()

        data class Precipitation(
            val marker: MarkerPosition,
            val precipitations: List<PrecipitationOverlayItem>,
        ) : MapData()
    }

    data class AreaMarkerItem(
        val id: String,
        val name: String,
        val sortKey: Float,
        val isHighestRanked: Boolean,
        val locationCoordinates: LocationCoordinates,
        val forecast: List<ForecastBO>,
    ) {
        data class ForecastBO(
            val interval: IntervalBO,
            val symbol: GenericSymbolBO,
            val temperature: TemperatureCommonBO,
            val wind: WindCommonBO,
        )

        data class IntervalBO(
            val start: ZonedDateTime,
            val end: ZonedDateTime,
            val intervalText: String,
            val a11yDescription: String,
        )
    }

    data class MarkerPosition(val latLng: LocationCoordinates, val title: String, val markerType: MarkerType) {
        enum class MarkerType { SimpleMarkerType }
    }

    /**
     * One radar frame laid over the map; the frame closest to now is selected, and recent when it
     * is less than 31 minutes ahead.
     */
    data class PrecipitationOverlayItem(
        val boundingBox: BoundingBox,
        val timeStamp: ZonedDateTime,
        val formattedTime: String,
        val imageUrl: String,
        val isOnlyFuture: Boolean,
        val isSelected: Boolean = false,
        val isRecent: Boolean = false,
    ) {
        data class BoundingBox(val west: Double, val east: Double, val south: Double, val north: Double)
    }
}
