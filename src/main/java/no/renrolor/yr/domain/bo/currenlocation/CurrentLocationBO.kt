/*
 * Represents the current location as a sealed type whose cases include no selection and a selected
 * location with an id, name, coordinates and a list of features. Features that carry a path are
 * read back through the link getters, each of which scans the list for its own feature type.
 */
package no.renrolor.yr.domain.bo.currenlocation

import location.LocationId

sealed interface CurrentLocationBO {
    data object NoLocationSelected : CurrentLocationBO

    data class SelectedLocation(
        val locationId: LocationId,
        val name: String,
        val locationCoordinates: LocationCoordinates,
        val features: List<Feature>,
    ) : CurrentLocationBO {
        /**
         * Each link getter returns the path of the first feature of its type, so a later duplicate
         * is ignored and an absent feature yields null; for example, features Webcams(a) and
         * Webcams(b) make webcamsLink() return a.
         */
        fun nowCastLink(): String? {
            return features.filterIsInstance<Feature.NowCast>().firstOrNull()?.nowCastPath
        }

        fun webcamsLink(): String? {
            return features.filterIsInstance<Feature.Webcams>().firstOrNull()?.webcamsPath
        }

        fun waterTemperatureLink(): String? {
            return features.filterIsInstance<Feature.WaterTemperature>()
                .firstOrNull()?.waterTemperaturesPath
        }

        fun observationsLink(): String? {
            return features.filterIsInstance<Feature.Observations>().firstOrNull()?.observationPath
        }

        fun warningsLink(): String? {
            return features.filterIsInstance<Feature.Warnings>().firstOrNull()?.warningsPath
        }

        fun extremeLink(): String? {
            return features.filterIsInstance<Feature.ExtremeWarnings>().firstOrNull()?.extremeWarningsPath
        }

        fun weldeRioForecastLink(): String? {
            return features.filterIsInstance<Feature.WeldeRioForecast>()
                .firstOrNull()?.weldeRioForecastPath
        }
    }

    data class LocationCoordinates(
        val latitude: Double,
        val longitude: Double
    )

    /*
    Describe features of a selected location
     */
    sealed interface Feature {
        /**
         * Carries no path and has no link getter; only its presence in the features list says
         * anything.
         */
        data object PrecipitationAndLightningInMap : Feature
        data class NowCast(val nowCastPath: String) : Feature
        data class Webcams(val webcamsPath: String) : Feature
        data class WaterTemperature(val waterTemperaturesPath: String) : Feature
        data class Observations(val observationPath: String) : Feature
        data class Warnings(val warningsPath: String) : Feature
        data class ExtremeWarnings(val extremeWarningsPath: String) : Feature
        data class WeldeRioForecast(val weldeRioForecastPath: String) : Feature
    }
}
