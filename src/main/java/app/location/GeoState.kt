/*
 * Holds each outcome of a position lookup: still loading, a fix, no permission, or no position.
 */
package app.location

sealed interface GeoState {
    data object Loading : GeoState
    data class GeoFix(val longitude: Double, val latitude: Double, val accuracy: Float, val timeInMs: Long) : GeoState
    data object NoPermission : GeoState
    data object NoGeoLocation : GeoState
}
