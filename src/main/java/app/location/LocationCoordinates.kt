package app.location

/**
 * Represents coordinates of a location.
 *
 * @property latitude Latitude in degrees.
 * @property longitude Longitude in degrees.
 * @property accuracy The accuracy of the coordinates, if known.
 */
data class LocationCoordinates(val latitude: Double, val longitude: Double, val accuracy: Float? = null)
