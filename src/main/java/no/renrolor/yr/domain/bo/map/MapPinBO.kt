/*
 * Models each kind of map pin as a sealed hierarchy, so a `when` over MapPinBO must handle all six
 * subclasses.
 */
package no.renrolor.yr.domain.bo.map

/**
 * Every subclass overrides location and forwards it to this constructor, so both views of location
 * hold the same value.
 */
sealed class MapPinBO(open val location: MapPinLocation) {
    data class Radar(override val location: MapPinLocation) : MapPinBO(location = location)

    data class Temperature(
        override val location: MapPinLocation,
        val temperature: String,
        val isWarm: Boolean
    ) : MapPinBO(location = location)

    data class OceanTemperature(
        override val location: MapPinLocation,
        val temperature: String,
        val isWarm: Boolean
    ) : MapPinBO(location = location)

    data class Wind(
        override val location: MapPinLocation,
        val windStrength: String,
        val direction: Int,
        val directionDescription: String
    ) : MapPinBO(location = location)

    data class Lightning(override val location: MapPinLocation) : MapPinBO(location = location)

    /**
     * Only weather pins list further locations beyond their own.
     */
    data class Weather(
        override val location: MapPinLocation,
        val nearbyLocations: List<MapPinLocation>
    ) : MapPinBO(location = location)
}
