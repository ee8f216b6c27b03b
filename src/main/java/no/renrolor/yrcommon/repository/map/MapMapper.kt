/*
 * Builds the map screen's interaction object from the unit, language, location and theme settings,
 * then derives a map URL from it. The selected location's features decide which map layers are
 * offered and which one opens first. The layer, units and language are then added as query
 * parameters to the given URL, and the result is stored on the returned object.
 */
package no.renrolor.yrcommon.repository.map

import android.net.Uri
import javax.inject.Inject
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import no.renrolor.yr.domain.bo.map.Length
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import timber.log.Timber

class MapMapper @Inject constructor(private val res: PlatformResources) {
	fun map(
		unitSetting: SettingsBO.CategoryUnitSetting,
		locale: SettingsBO.Languages,
		currentLocation: CurrentLocationBO.SelectedLocation,
		url: String,
		settings: SettingsBO.DarkMode
	): MapInteractionBO {
		// Meter maps to Metric and Feet to Imperial; the `when` must list every distance unit.
		val distance = when (unitSetting.distance) {
			SettingsBO.DistanceUnits.Meter -> Length.Metric
			SettingsBO.DistanceUnits.Feet -> Length.Imperial
		}
		val temp = unitSetting.temp
		val wind = unitSetting.wind

		// Layer order is Area, then Precipitation only when the location has the precipitation-map
		// feature, then Wind: [Area, Precipitation, Wind] or [Area, Wind].
		val layers = mutableListOf<MapModeValues>()
		layers.add(MapModeValues.Area)
		if (currentLocation.features.contains(CurrentLocationBO.Feature.PrecipitationMap)) {
			layers.add(MapModeValues.Precipitation)
		}
		layers.add(MapModeValues.Wind)

		// The map opens on Precipitation when the location supports it, otherwise on Area.
		val defaultLayer = when{
			currentLocation.features.contains(CurrentLocationBO.Feature.PrecipitationMap) -> MapModeValues.Precipitation
			else -> MapModeValues.Area
		}

		val mapLayers = MapInteractionBO.MapInteraction.MapLayer(
			defaultLayer,
			layers
		)

		val interaction = MapInteractionBO.MapInteraction(
			location = currentLocation,
			localeCode = locale,
			layer = mapLayers,
			length = distance,
			temperature = temp,
			windUnits = wind,
			selectedTheme = settings
		)

		val uriBuilder = Uri.parse(url).buildUpon()
		uriBuilder.appendQueryParameter("locationId", (interaction.location as CurrentLocationBO.SelectedLocation).locationId.id)
		// Each optional field adds its query parameter only when it is non-null.
		interaction.localeCode?.let {uriBuilder.appendQueryParameter("localeCode", it.code) }
		interaction.layer?.let {uriBuilder.appendQueryParameter("layer", it.currentLayer.type) }
		interaction.length?.let {uriBuilder.appendQueryParameter("length", it.unit) }

		interaction.temperature?.let {
			// Uses the lowercased display text of the temperature unit.
			val value =  res.string(it.textResource).lowercase()
			uriBuilder.appendQueryParameter("temperature", value)
		}

		interaction.windUnits?.let {
			// Uses the lowercased short wind notation with slashes removed, so a notation like
			// "m/s" becomes "ms".
			val value = res.string(it.notationShortResource).lowercase().replace("/", "")
			uriBuilder.appendQueryParameter("wind", value)
		}

		// The built URL is set on the object after construction, so callers read it from `mapUrl`.
		interaction.mapUrl = uriBuilder.build().toString()
		Timber.d("Url til map ${interaction.mapUrl}")

		return interaction
	}
}
