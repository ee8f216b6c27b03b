/*
 * Four coordinate bounds, each defaulting to 0.0, readable outside but settable only inside the
 * class.
 */
package no.renrolor.yr.domain.dto

class GeographicBoundingBoxDto {
    var eastBoundLongitude: Double = 0.0
        private set
    var northBoundLatitude: Double = 0.0
        private set
    var southBoundLatitude: Double = 0.0
        private set
    var westBoundLongitude: Double = 0.0
        private set
}
