/*
 * Closed set of three graph kinds, each a singleton whose string form is a short name.
 */
package feature.station

sealed interface GraphKind {
    data object AirTempKind : GraphKind {
        override fun toString() = "AirTemp"
    }

    data object WindKind : GraphKind {
        override fun toString() = "Wind"
    }

    data object PrecipitationKind : GraphKind {
        override fun toString() = "Precipitation"
    }
}
