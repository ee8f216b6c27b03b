/*
 * Builds a map interaction from the user's unit and language settings, the selected location and
 * the requested layer, then turns it into a map URL. Whether the location has the
 * PrecipitationAndLightningInMap feature decides both the list of offered layers and the starting
 * layer. The chosen location, locale, layer and units are added to the given url as query
 * parameters. The finished URL is stored on the same object that is returned.
 */
package no.renrolor.yrcommon.mapper.map

import android.net.Uri

import javax.inject.Inject

import no.renrolor.yr.domain.bo.map.Length
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationFeature
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

import timber.log.Timber

class MapInteractionMapper @Inject constructor(
  private val res: PlatformResources,
) {
  fun map(
    unitSetting: SettingsBO.CategoryUnitSetting,
    locale: SettingsBO.Languages,
    currentLocation: Location.LocationBO,
    openLayer: MapModeValues,
    url: String
  ): MapInteractionBO {
    // This when is exhaustive: Meter maps to Metric and Feet to Imperial, so a new distance unit
    // will not compile until it is handled here.
    val distanceLength = when (unitSetting.distance) {
      SettingsBO.DistanceUnits.Meter -> Length.Metric
      SettingsBO.DistanceUnits.Feet -> Length.Imperial
    }

    val temperature: SettingsBO.TempUnits = unitSetting.temp
    val windUnit: SettingsBO.WindUnits = unitSetting.wind

    // The layer order is kept as Area, Precipitation, Temperature, Wind, Lightning. Without the
    // feature the list is just Area, Temperature, Wind.
    val possibleLayers = mutableListOf<MapModeValues>()
    possibleLayers.add(MapModeValues.Area)

    if (currentLocation.features.contains(LocationFeature.PrecipitationAndLightningInMap))
      possibleLayers.add(MapModeValues.Precipitation)
    possibleLayers.add(MapModeValues.Temperature)
    possibleLayers.add(MapModeValues.Wind)
    if (currentLocation.features.contains(LocationFeature.PrecipitationAndLightningInMap))
      possibleLayers.add(MapModeValues.Lightning)

    // With the feature, openLayer is kept unless it is None, which becomes Precipitation. Without
    // the feature the layer is always Area, so a request for Wind on such a location still opens
    // on Area.
    var layer = openLayer
    if (currentLocation.features.contains(LocationFeature.PrecipitationAndLightningInMap)) {
      if (openLayer == MapModeValues.None) {
        layer = MapModeValues.Precipitation
      }
    } else {
      layer = MapModeValues.Area
    }
    
    val interaction = MapInteractionBO.MapInteraction(
      currentLocation,
      locale,
      MapInteractionBO.MapInteraction.MapLayer(layer, possibleLayers),
      distanceLength,
      temperature,
      windUnit
    )

    val builder = Uri.parse(url).buildUpon()
    // The cast relies on the location stored in the interaction being the LocationBO passed in
    // above.
    builder.appendQueryParameter("locationId", (interaction.location as Location.LocationBO).getLocationId().id)
    interaction.localeCode?.let {
      builder.appendQueryParameter("localeCode", interaction.localeCode!!.code)
    }
    interaction.layer?.let {
      builder.appendQueryParameter("layer", interaction.layer!!.startLayer.type)
    }
    interaction.length?.let { builder.appendQueryParameter("length", interaction.length!!.unit) }
    // Temperature and wind use the lowercased localised resource text, so these parameter values
    // follow the app's string resources.
    if (interaction.temperature != null) builder.appendQueryParameter(
      "temperature",
      res.string(interaction.temperature!!.textResource).lowercase()
    )
    if (interaction.windUnits != null) builder.appendQueryParameter(
      "wind",
      res.string(interaction.windUnits!!.notationShortResource).lowercase()
        .replace("/", "")// strip slashes from the unit notation, e.g. m/s becomes ms
    )
    // mapUrl is assigned after construction, so callers must read it from the returned object.
    interaction.mapUrl = builder.build().toString()
    Timber.d("Url til map " + interaction.mapUrl)

    return interaction
  }
}
