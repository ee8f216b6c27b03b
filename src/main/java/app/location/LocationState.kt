/*
 * Describes the state of a chosen location: loading, error, none, or loaded data. LocationData
 * carries the name, position, region details, links and a list of DataSource features. Each has*
 * check scans that list for one subtype, and parentPath derives the location id from either the
 * private identifier or the self link.
 */
package app.location

import location.LocationId

sealed interface LocationState {
    data object LocationLoading : LocationState
    data object ErrorLocation : LocationState

    /**
     * The defaults let an instance be built with no arguments: empty id and name, position 0,0, no
     * links and no features.
     */
    data class LocationData(
        private val identifier: String = "",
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
        val distance: Float? = 0f,
        val distanceText: String? = null,
        val links: LinksBO? = null,
        val regionInfo: String? = null,
        val features: List<DataSource> = listOf(),
    ) : LocationState {

        // A geo location takes the last non-empty segment of its self link as id
        val parentPath: LocationId get() {
            // A location that is not a geo location uses the stored identifier directly, which is
            // empty unless it was set.
            if (!isGeoLocation) {
                return LocationId(identifier)
            }
            // Trailing empty segments from a closing slash are dropped, so "/api/locations/id-1/"
            // splits to "", "api", "locations", "id-1" and yields "id-1".
            val pathItems = links?.self?.href?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            // A missing link or href, or an href made only of slashes, leaves no segments and
            // gives an id built from an empty string.
            return LocationId(if (pathItems != null && pathItems.isNotEmpty()) pathItems.last() else "")
        }

        fun hasAirPollution(): Boolean {
            // Each has* check does a linear scan of features for one DataSource subtype, so an
            // empty list makes all of them false.
            return features.any { it is DataSource.AirPollution }
        }

        fun hasAurora(): Boolean {
            return features.any { it is DataSource.Aurora }
        }

        fun hasExtremeWarnings(): Boolean {
            return features.any { it is DataSource.ExtremeWarnings }
        }

        fun hasNowCast(): Boolean {
            return features.any { it is DataSource.NowCast }
        }

        fun hasObservations(): Boolean {
            return features.any { it is DataSource.Observations }
        }

        fun hasPollen(): Boolean {
            return features.any { it is DataSource.Pollen }
        }

        fun hasTide(): Boolean {
            return features.any { it is DataSource.Tide }
        }

        fun hasWeldeRioForecast(): Boolean {
            return features.any { it is DataSource.WeldeRioForecast }
        }

        fun hasWarnings(): Boolean {
            return features.any { it is DataSource.Warnings }
        }

        fun hasWaterTemperature(): Boolean {
            return features.any { it is DataSource.WaterTemperature }
        }

        fun hasWebcams(): Boolean {
            return features.any { it is DataSource.Webcams }
        }

        val firstDescription: String? get() {
            // Only the first NowCast feature counts; the result is null when there is none or its
            // path is null.
            return features.filterIsInstance<DataSource.NowCast>().firstOrNull()?.nowCastPath
        }
    }

    data object NoLocation : LocationState
}
