/*
 * Defines every map event that can be decoded from or encoded to JSON as one sealed hierarchy.
 * kotlinx.serialization reads the "type" key to choose a subtype, then fills that subtype's fields
 * from the same object. Layers follow a shared pattern: click events carry the tapped location and
 * nearby locations, frames events list the animation steps with a starting index, current-frame
 * and is-playing events report playback, and start-click events carry no data. Because the
 * interface is sealed, a `when` over MapEvent can be exhaustive.
 */
package no.renrolor.yr.domain.dto.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface MapEvent {

  /**
   * Because of the defaults here, a payload may omit location, giving null, or locationsNearby,
   * giving an empty list.
   */
  @SerialName("lightning-layer:click")
  @Serializable
  data class LightningLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
  ) : MapEvent

  @SerialName("lightning-layer:hours")
  @Serializable
  data class LightningLayerHours(val hours: List<Int>) : MapEvent

  /**
   * Decoded from an object that holds only the type key; every decode yields the same single
   * instance.
   */
  @SerialName("lightning-layer:start-click")
  @Serializable
  data object LightningLayerStartClick : MapEvent

  @SerialName("map:zoom")
  @Serializable
  data object MapZoom : MapEvent

  @SerialName("ocean-temperature-layer:click")
  @Serializable
  data class OceanTemperatureLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
    val temperature: MapTypes.Temperature? = null,
  ) : MapEvent

  @SerialName("ocean-temperature-layer:current-frame")
  @Serializable
  data class OceanTemperatureLayerCurrentFrame(val index: Int) : MapEvent

  /**
   * initialFrameIndex is a plain Int; nothing here checks it against the size of frames.
   */
  @SerialName("ocean-temperature-layer:frames")
  @Serializable
  data class OceanTemperatureLayerFrames(
    val initialFrameIndex: Int,
    val frames: List<String>,
  ) : MapEvent

  @SerialName("ocean-temperature-layer:is-playing")
  @Serializable
  data class OceanTemperatureLayerIsPlaying(val value: Boolean) : MapEvent

  @SerialName("ocean-temperature-layer:start-click")
  @Serializable
  data object OceanTemperatureLayerStartClick : MapEvent

  @SerialName("radar-layer:click")
  @Serializable
  data class RadarLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
  ) : MapEvent

  /**
   * Unlike the other current-frame events, this one also carries a time string alongside the
   * index.
   */
  @SerialName("radar-layer:current-frame")
  @Serializable
  data class RadarLayerCurrentFrame(val index: Int, val time: String) : MapEvent

  @SerialName("radar-layer:frames")
  @Serializable
  data class RadarLayerFrames(val initialFrameIndex: Int, val times: List<String>) : MapEvent

  @SerialName("radar-layer:is-playing")
  @Serializable
  data class RadarLayerIsPlaying(val value: Boolean) : MapEvent

  @SerialName("radar-layer:start-click")
  @Serializable
  data object RadarLayerStartClick : MapEvent

  /**
   * temperature has no default, so a payload without it fails to decode, whereas
   * OceanTemperatureLayerClick accepts its absence as null.
   */
  @SerialName("temperature-layer:click")
  @Serializable
  data class TemperatureLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
    val temperature: MapTypes.Temperature,
  ) : MapEvent

  @SerialName("temperature-layer:current-frame")
  @Serializable
  data class TemperatureLayerCurrentFrame(val index: Int) : MapEvent

  @SerialName("temperature-layer:frames")
  @Serializable
  data class TemperatureLayerFrames(val initialFrameIndex: Int, val frames: List<String>) :
    MapEvent

  @SerialName("temperature-layer:is-playing")
  @Serializable
  data class TemperatureLayerIsPlaying(val value: Boolean) : MapEvent

  @SerialName("temperature-layer:start-click")
  @Serializable
  data object TemperatureLayerStartClick : MapEvent

  /**
   * position is required; only location and locationsNearby may be left out.
   */
  @SerialName("weather-layer:click")
  @Serializable
  data class WeatherLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
    val position: MapTypes.Position,
  ) : MapEvent

  @SerialName("weather-layer:intervals")
  @Serializable
  data class WeatherLayerIntervals(val intervals: List<MapTypes.WeatherLayerInterval>) : MapEvent

  @SerialName("weather-layer:start-click")
  @Serializable
  data object WeatherLayerStartClick : MapEvent

  /**
   * wind is required, so a click payload without it cannot decode into this type.
   */
  @SerialName("wind-layer:click")
  @Serializable
  data class WindLayerClick(
    val location: MapTypes.Location? = null,
    val locationsNearby: List<MapTypes.Location> = emptyList(),
    val wind: MapTypes.Wind,
  ) : MapEvent

  @SerialName("wind-layer:current-frame")
  @Serializable
  data class WindLayerCurrentFrame(val index: Int) : MapEvent

  @SerialName("wind-layer:frames")
  @Serializable
  data class WindLayerFrames(val initialFrameIndex: Int, val frames: List<String>) : MapEvent

  @SerialName("wind-layer:is-playing")
  @Serializable
  data class WindLayerIsPlaying(val value: Boolean) : MapEvent

  @SerialName("wind-layer:start-click")
  @Serializable
  data object WindLayerStartClick : MapEvent
}
