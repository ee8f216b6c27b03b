/*
 * Defines the set of map commands that can be encoded to and decoded from JSON with
 * kotlinx.serialization. Each command becomes an object whose "type" key names its variant, and
 * any payload is a single integer or string field.
 */
package no.renrolor.yr.domain.dto.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Because the interface is sealed and serializable, every variant is known to the serializer.
 * Decoding a "type" string that matches no SerialName fails rather than producing a value.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface MapAction {
    /**
     * Property names become JSON keys, so renaming one changes the wire format, e.g.
     * {"type":"map:set-map-type","mapType":"x"}.
     */
    @Serializable
    @SerialName("map:set-map-type")
    data class MapSetMapType(
        val mapType: String,
    ) : MapAction

    @Serializable
    @SerialName("weather-layer:set-active-interval-index")
    data class WeatherLayerSetActiveIntervalIndex(
        val index: Int,
    ) : MapAction

    @Serializable
    @SerialName("wind-layer:set-current-frame")
    data class WindLayerSetCurrentFrame(
        val frameIndex: Int,
    ) : MapAction

    /**
     * Data objects encode with only the discriminator, e.g. {"type":"wind-layer:play"}.
     */
    @Serializable
    @SerialName("wind-layer:play")
    data object WindPlay : MapAction

    @Serializable
    @SerialName("wind-layer:pause")
    data object WindLayerPause : MapAction

    @Serializable
    @SerialName("radar-layer:set-current-frame")
    data class RadarSetCurrentFrame(
        val frameIndex: Int,
    ) : MapAction

    @Serializable
    @SerialName("radar-layer:play")
    data object RadarPlay : MapAction

    @Serializable
    @SerialName("radar-layer:pause")
    data object RadarPause : MapAction

    @Serializable
    @SerialName("lightning-layer:set-active-hour-index")
    data class LightningLayerSetActiveHourIndex(
        val index: Int,
    ) : MapAction

    @Serializable
    @SerialName("temperature-layer:pause")
    data object TemperaturePause : MapAction

    @Serializable
    @SerialName("temperature-layer:play")
    data object TemperaturePlay : MapAction

    @Serializable
    @SerialName("ocean-temperature-layer:pause")
    data object OceanTemperaturePause : MapAction

    @Serializable
    @SerialName("ocean-temperature-layer:play")
    data object OceanTemperaturePlay : MapAction

    @Serializable
    @SerialName("ocean-temperature-layer:set-current-frame")
    data class OceanTemperatureLayerSetCurrentFrame(
        val frameIndex: Int,
    ) : MapAction

    /**
     * This has the same shape as the ocean variant, and only the "type" string tells them apart.
     */
    @Serializable
    @SerialName("temperature-layer:set-current-frame")
    data class TemperatureLayerSetCurrentFrame(
        val frameIndex: Int,
    ) : MapAction
}
