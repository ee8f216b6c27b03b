/*
 * Builds the map interaction model for a selected location. The model holds the map modes on offer
 * and the one it opens on, the map query parameters, and legend labels for temperature,
 * precipitation, wind and ocean temperature. buildMapInteraction is the only public entry and
 * calls every private helper. Each legend turns fixed thresholds into the chosen units through the
 * injected formatters and takes its unit notation from the string provider. The class keeps no
 * state between calls.
 */
package app.map

import app.core.StringProvider
import app.location.DataSource
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.Language
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.WindFormatter
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapQueryParameters
import strings.StringKey

@Suppress("TooManyFunctions")
class MapLegendBuilder(
  private val res: StringProvider,
  private val temperatureMapper: TemperatureFormatter,
  private val precipitationMapper: PrecipitationFormatter,
  private val windMapper: WindFormatter,
) {

  /**
   * The list follows the order of the add calls. With the precipitation-and-lightning feature it
   * is Precipitation, Temperature, Wind, Lightning, Area, OceanTemperature; without it the two
   * gated entries drop out, leaving four modes.
   */
  private fun createModeValues(location: LocationState.LocationData) = buildList {
    if (location.features.contains(DataSource.PrecipitationAndLightningInMap)) {
      add(MapModeValues.Precipitation)
    }

    add(MapModeValues.Temperature)
    add(MapModeValues.Wind)

    if (location.features.contains(DataSource.PrecipitationAndLightningInMap)) {
      add(MapModeValues.Lightning)
    }

    add(MapModeValues.Area)
    add(MapModeValues.OceanTemperature)
  }

  /**
   * Thresholds run from 0 to 26 in steps of 2 as passed to convertValue, and each is rounded to a
   * whole number, so a converted 35.6 shows as "36". The lowest label gets a "<" prefix and the
   * top four get ">".
   */
  private fun createOceanTemperatureLegend(tempUnits: TemperatureUnit): MapLegends.OceanTemperature {
    return MapLegends.OceanTemperature(
      unit = res.getFormattedString(tempUnits.notationResource),
      legend01 = "<${temperatureMapper.convertValue(0f, tempUnits).roundToInt()}",
      legend02 = temperatureMapper.convertValue(2f, tempUnits).roundToInt().toString(),
      legend03 = temperatureMapper.convertValue(4f, tempUnits).roundToInt().toString(),
      legend04 = temperatureMapper.convertValue(6f, tempUnits).roundToInt().toString(),
      legend05 = temperatureMapper.convertValue(8f, tempUnits).roundToInt().toString(),
      legend06 = temperatureMapper.convertValue(10f, tempUnits).roundToInt().toString(),
      legend07 = temperatureMapper.convertValue(12f, tempUnits).roundToInt().toString(),
      legend08 = temperatureMapper.convertValue(14f, tempUnits).roundToInt().toString(),
      legend09 = temperatureMapper.convertValue(16f, tempUnits).roundToInt().toString(),
      legend10 = temperatureMapper.convertValue(18f, tempUnits).roundToInt().toString(),
      legend11 = ">${temperatureMapper.convertValue(20f, tempUnits).roundToInt()}",
      legend12 = ">${temperatureMapper.convertValue(22f, tempUnits).roundToInt()}",
      legend13 = ">${temperatureMapper.convertValue(24f, tempUnits).roundToInt()}",
      legend14 = ">${temperatureMapper.convertValue(26f, tempUnits).roundToInt()}",
    )
  }

  /**
   * Values below 1 keep one decimal so small amounts don't print as 0, while 1 and above print
   * none, e.g. a converted 0.2 gives "0.2" and 15 gives "15". String.format uses the default
   * locale, so the decimal separator follows it.
   */
  private fun formatPrecipitation(value: Float, precipitationUnit: PrecipitationUnit): String {
    val convertedValue = precipitationMapper.toUnitValue(value, precipitationUnit)
    return String.format(if (convertedValue < 1.0f) "%.1f" else "%.0f", convertedValue)
  }

  /**
   * Three fixed marks, 15, 5 and 0.2 as passed to the formatter, become the extreme, mid and low
   * labels. The unit text is the per-hour short notation that matches the unit.
   */
  private fun createPrecipitationLegend(precipitationUnit: PrecipitationUnit): MapLegends.Precipitation {
    return MapLegends.Precipitation(
      unit = when (precipitationUnit) {
        PrecipitationUnit.Millimeter -> res.getFormattedString(StringKey.MillimeterPerHourNotationShort)
        PrecipitationUnit.Inches -> res.getFormattedString(StringKey.InchesPerHourNotationShort)
      },
      extreme = formatPrecipitation(15f, precipitationUnit),
      mid = formatPrecipitation(5f, precipitationUnit),
      low = formatPrecipitation(0.2f, precipitationUnit),
    )
  }

  /**
   * Without the precipitation-and-lightning feature the map opens on Area, otherwise on
   * Precipitation. Either way the start layer is one of the modes that createModeValues adds for
   * the same location.
   */
  private fun getDefaultMapMode(location: LocationState.LocationData) = when {
    DataSource.PrecipitationAndLightningInMap !in location.features -> MapModeValues.Area
    else -> MapModeValues.Precipitation
  }

  /**
   * Eleven marks from -50 to 50 in steps of 10, each converted and rounded; the two ends get "<"
   * and ">" to show open-ended bands.
   */
  private fun createTemperatureLegend(tempUnits: TemperatureUnit): MapLegends.Temperature {
    return MapLegends.Temperature(
      unit = res.getFormattedString(tempUnits.notationResource),
      legend01 = "<${temperatureMapper.convertValue(-50f, tempUnits).roundToInt()}",
      legend02 = temperatureMapper.convertValue(-40f, tempUnits).roundToInt().toString(),
      legend03 = temperatureMapper.convertValue(-30f, tempUnits).roundToInt().toString(),
      legend04 = temperatureMapper.convertValue(-20f, tempUnits).roundToInt().toString(),
      legend05 = temperatureMapper.convertValue(-10f, tempUnits).roundToInt().toString(),
      legend06 = temperatureMapper.convertValue(0f, tempUnits).roundToInt().toString(),
      legend07 = temperatureMapper.convertValue(10f, tempUnits).roundToInt().toString(),
      legend08 = temperatureMapper.convertValue(20f, tempUnits).roundToInt().toString(),
      legend09 = temperatureMapper.convertValue(30f, tempUnits).roundToInt().toString(),
      legend10 = temperatureMapper.convertValue(40f, tempUnits).roundToInt().toString(),
      legend11 = ">${temperatureMapper.convertValue(50f, tempUnits).roundToInt()}",
    )
  }

  /**
   * Each band is given as a pair of speeds passed to formatSpeedValue. Calm and hurricane are
   * open-ended and built inline with "<" or ">" prefixes, while the eight bands between them go
   * through createWindStrength; every range string ends with the short unit notation.
   */
  private fun createWindLegend(windUnit: WindUnit): MapLegends.Wind {
    return MapLegends.Wind(
      unit = res.getFormattedString(windUnit.notationShortResource),
      calmWind = MapLegends.Wind.WindStrength(
        value = "<${windMapper.formatSpeedValue(5.4f, windUnit)}",
        range = "0-${windMapper.formatSpeedValue(5.4f, windUnit)} ${res.getFormattedString(windUnit.notationShortResource)}",
      ),
      moderateBreeze = createWindStrength(beaufort = 5.5f, beaufort2 = 7.9f, windUnit = windUnit),
      freshBreeze = createWindStrength(beaufort = 8f, beaufort2 = 10.7f, windUnit = windUnit),
      strongBreeze = createWindStrength(beaufort = 10.8f, beaufort2 = 13.8f, windUnit = windUnit),
      nearGale = createWindStrength(beaufort = 13.9f, beaufort2 = 17.1f, windUnit = windUnit),
      gale = createWindStrength(beaufort = 17.2f, beaufort2 = 20.7f, windUnit = windUnit),
      smallStorm = createWindStrength(beaufort = 20.8f, beaufort2 = 24.4f, windUnit = windUnit),
      fullStorm = createWindStrength(beaufort = 24.5f, beaufort2 = 28.4f, windUnit = windUnit),
      strongStorm = createWindStrength(beaufort = 28.5f, beaufort2 = 32.6f, windUnit = windUnit),
      hurricane = MapLegends.Wind.WindStrength(
        value = ">${windMapper.formatSpeedValue(32.6f, windUnit)}",
        range = ">${windMapper.formatSpeedValue(32.6f, windUnit)} ${res.getFormattedString(windUnit.notationShortResource)}",
      ),
    )
  }

  /**
   * When both bounds format to the same text, the range shows it once: with unit text U, "5" and
   * "5" give "5 U" rather than "5-5 U". The value field is always the formatted lower bound.
   */
  private fun createWindStrength(beaufort: Float, beaufort2: Float, windUnit: WindUnit): MapLegends.Wind.WindStrength {
    val value1 = windMapper.formatSpeedValue(beaufort, windUnit)
    val value2 = windMapper.formatSpeedValue(beaufort2, windUnit)
    return MapLegends.Wind.WindStrength(
      value = value1,
      range = "${if (value1 == value2) value1 else "$value1-$value2"} ${res.getFormattedString(windUnit.notationShortResource)}",
    )
  }

  /**
   * The mode list and start layer come from the location's features. The query parameters carry
   * the start layer's type, so the opening layer and the query always agree.
   */
  fun buildMapInteraction(
    units: CategoryUnitSetting,
    locale: Language,
    location: LocationState.LocationData,
  ): MapInteractionBO {
    val modeValues = createModeValues(location)
    val default = getDefaultMapMode(location)

    val mapLayer =
      MapInteractionBO.MapInteraction.MapLayer(startLayer = default, mapModes = modeValues)

    // Unit settings map to fixed lowercase tokens for the query. These when expressions have no
    // else branch, so a new enum constant will not compile until it gets a token here.
    val dist = when (units.distance) {
      DistanceUnit.Feet -> "imperial"
      DistanceUnit.Meter -> "metric"
    }

    val temperature = when (units.temp) {
      TemperatureUnit.Celsius -> "celsius"
      TemperatureUnit.Fahrenheit -> "fahrenheit"
    }

    val windSpeed = when (units.wind) {
      WindUnit.KilometersPerHour -> "kmh"
      WindUnit.Knots -> "knots"
      WindUnit.MetersPerSecond -> "mps"
      WindUnit.MilesPerHour -> "mph"
      WindUnit.Beaufort -> "beaufort"
    }

    val mapQueryParameters = MapQueryParameters(
      locationId = location.parentPath.id,
      localeCode = locale.code,
      layer = mapLayer.startLayer.type,
      length = dist,
      temperature = temperature,
      wind = windSpeed,
    )

    // The temperature and ocean legends both use units.temp, and all four legends are rebuilt on
    // every call.
    return MapInteractionBO.MapInteraction(
      layer = mapLayer,
      mapQueryParameters = mapQueryParameters,
      legends = MapLegends(
        temperature = createTemperatureLegend(units.temp),
        precipitation = createPrecipitationLegend(units.precipitation),
        wind = createWindLegend(units.wind),
        oceanTemperatures = createOceanTemperatureLegend(units.temp),
      ),
    )
  }
}
