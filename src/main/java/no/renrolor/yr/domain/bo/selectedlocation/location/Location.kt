/*
 * Models the selected-location state as a sealed hierarchy: one data class holding a resolved
 * location's details, plus four data-free singleton states for none, error, loading and
 * non-existing. Callers match on the sealed type, and only LocationBO carries data. Its identifier
 * comes from the id field, or from the self link path for geo locations. Feature queries scan the
 * features list for a matching subtype.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

import java.util.Date

import app.location.IdName
import location.LocationId

sealed interface Location {
    data class LocationBO(
        val id: String,
        val name: String = "",
        val isGeoLocation: Boolean = false,
        val position: LocationCoordinates = LocationCoordinates(0.0, 0.0),
        val category: IdName? = null,
        val region: IdName? = null,
        val subRegion: IdName? = null,
        val country: IdName? = null,
        val timeZone: String? = null,
        val elevation: Int? = null,
        val elevationLabel: String? = null,
        val distance: Float? = .0f,
        val distanceText: String? = null,
        val expiresHeader: Date? = null,
        val links: LinksBO? = null,
        val regionInfo: String? = null,
        val features: List<LocationFeature> = emptyList(),
    ) : Location {
        // Geo locations are identified by the last non-empty path segment of their self link
        fun getLocationId(): LocationId = when (isGeoLocation) {
            // The path is split on slashes and empty pieces are skipped, so a trailing slash is
            // harmless: "a/b/c/" splits into a, b, c and an empty piece, giving "c".
            true -> {
                val segment = links?.self?.href?.split("/")?.lastOrNull { it.isNotEmpty() }.orEmpty()
                LocationId(segment)
            }

            false -> LocationId(id)
        }

        /**
         * If several NowCast entries exist, the first one's path wins, and null comes back when
         * there are none.
         */
        fun nowCastLink(): String? = features.filterIsInstance<LocationFeature.NowCast>().firstOrNull()?.nowCastPath
        /**
         * Each check is true once any entry of that subtype exists, and an empty features list
         * makes all of them false.
         */
        fun hasNowCast(): Boolean = features.any { it is LocationFeature.NowCast }
        fun hasWebcams(): Boolean = features.any { it is LocationFeature.Webcams }
        fun hasAurora(): Boolean = features.any { it is LocationFeature.Aurora }
        fun hasPollen(): Boolean = features.any { it is LocationFeature.Pollen }
        fun hasAirPollution(): Boolean = features.any { it is LocationFeature.AirPollution }
        fun hasWaterTemperatures(): Boolean = features.any { it is LocationFeature.WaterTemperature }
        fun hasTide(): Boolean = features.any { it is LocationFeature.Tide }
        fun hasObservations(): Boolean = features.any { it is LocationFeature.Observations }
        fun hasWarnings(): Boolean = features.any { it is LocationFeature.Warnings }
        fun hasExtremeWarnings(): Boolean = features.any { it is LocationFeature.ExtremeWarnings }
        fun hasWeldeRio(): Boolean = features.any { it is LocationFeature.WeldeRioForecast }
    }

    data object NoLocation : Location
    data object ErrorLocation : Location
    data object LocationLoading : Location
    data object NonExistingLocation : Location
}
