/*
 * Holds kotlinx serializable data classes for map data, where Location nests a Position and
 * IdAndName references. Its nullable fields default to null, so decoding accepts input that omits
 * them.
 */
package no.renrolor.yr.domain.dto.map

import kotlinx.serialization.Serializable

object MapTypes {
    @Serializable
    data class Location(
        val id: String,
        val name: String,
        val position: Position,
        val category: IdAndName,
        val country: IdAndName? = null,
        val region: IdAndName? = null,
        val subregion: IdAndName? = null,
        val elevation: Int? = null
    )

    @Serializable
    data class IdAndName(
        val id: String,
        val name: String
    )

    @Serializable
    data class Position(val lat: Double, val lon: Double)

    @Serializable
    data class Wind(val speed: Int, val direction: Int?)

    @Serializable
    data class Temperature(val temperature: Double)

    /**
     * Start and end stay raw strings, with no parsing or ordering check here.
     */
    @Serializable
    data class WeatherLayerInterval(
        val start: String,
        val end: String
    )
}
