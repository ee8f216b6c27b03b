/*
 * Combines two loads into one water temperature card state: measured temperatures near the
 * selected place and a list of bathing spots. map settles Loading, Failed and Empty first. It then
 * turns the measurements into items and adds unmeasured bathing spots only while the list stays
 * short. Both item builders share the distance formatting, and measured items also get temperature
 * and source text.
 */
package app.aurora2

import app.core.StringProvider
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.TemperatureUnit
import app.settings2.SettingsDataSource
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.TimeFormatter
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.WaterTemperatureDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import strings.StringKey
import ui.state.UiState
import watertemp.WaterTemperatureBO
import watertemp.WaterTemperatureState

class WaterTemperatureMapper(
  private val resources: StringProvider,
  private val intervalMapper: IntervalFormatter,
  private val unitMapper: DistanceFormatter,
  private val hourCommonBOMapper: TimeFormatter,
  private val settingsDataSource: SettingsDataSource,
) {
  fun map(
    aldaTorResult: UiState<out WaterTemperaturesWrapperDto>,
    bathingSpotsResult: UiState<out List<LocationDto>>,
    selectedLocation: LocationState.LocationData,
    units: CategoryUnitSetting,
  ): WaterTemperatureState {
    // Either source still loading keeps the whole card loading. Failed needs both sources to be
    // errors, so a single error just counts as an empty list below.
    if (aldaTorResult is UiState.Loading || bathingSpotsResult is UiState.Loading) {
      return WaterTemperatureState.Loading
    } else if (aldaTorResult is UiState.Error && bathingSpotsResult is UiState.Error) {
      return WaterTemperatureState.Failed
    }
    val waterTemperatures =
      (aldaTorResult as? UiState.Success)?.data?.waterTemperatures?.nearestLocations ?: emptyList()
    val bathingSpots = (bathingSpotsResult as? UiState.Success)?.data ?: emptyList()
    if (waterTemperatures.isEmpty() && bathingSpots.isEmpty()) {
      return WaterTemperatureState.Empty
    }
    val waterTempItems = waterTemperatures.map {
      it.toWaterTemperatureItem(selectedLocation, units)
    }
    val bathingSpotItems = mutableListOf<WaterTemperatureBO>()
    // Bathing spots are only shown when there are fewer than 6 measured items. A spot is skipped
    // if a measured item has the same location id, so no place appears twice.
    if (waterTempItems.size < 6) {
      for (bathingSpot in bathingSpots) {
        var bathingSpotAlreadyDisplayed = false
        for (index in waterTempItems.indices) {
          if (waterTempItems[index].locationId.id == bathingSpot.id) {
            bathingSpotAlreadyDisplayed = true
            break
          }
        }
        if (!bathingSpotAlreadyDisplayed) {
          bathingSpotItems.add(bathingSpot.toBathingSpotItem(selectedLocation, units))
        }
      }
    }
    return WaterTemperatureState.WaterTemperatures(
      waterTemperatures = waterTempItems,
      bathingSpots = bathingSpotItems,
    )
  }

  private fun WaterTemperatureDto.toWaterTemperatureItem(
    selectedLocation: LocationState.LocationData,
    units: CategoryUnitSetting,
  ): WaterTemperatureBO {
    val unit = units.temp
    // The threshold is freezing in the chosen unit. A reading of 4 °C becomes 39.2 °F, which is
    // above 32, so it counts as warm either way.
    val higherThan = if (unit == TemperatureUnit.Celsius) {
      0f
    } else {
      32f
    }
    // A missing temperature becomes 0, which is shown as a zero reading and is not warm, since 0
    // is not above 0.
    val temperature = temperature ?: 0f
    return WaterTemperatureBO(
      locationId = LocationId(location.id),
      locationName = location.name ?: "",
      temperature = temperature.formatTemperature(unit),
      sourceDisplayName = formatSubmissionInfo(this),
      distanceFromLocation = formatDistance(distanceFromLocation, selectedLocation, units.distance),
      isWarm = (if (unit == TemperatureUnit.Celsius) temperature else celsiusToFahrenheit(temperature)) > higherThan,
    )
  }

  private fun LocationDto.toBathingSpotItem(
    selectedLocation: LocationState.LocationData,
    units: CategoryUnitSetting,
  ): WaterTemperatureBO {
    // Spots without a measurement show a dash placeholder and no source, and are always marked
    // warm.
    return WaterTemperatureBO(
      locationId = LocationId(id),
      locationName = name ?: "",
      temperature = "--\u00b0",
      sourceDisplayName = null,
      distanceFromLocation = formatDistance(distance, selectedLocation, units.distance),
      isWarm = true,
    )
  }

  private fun formatSubmissionInfo(waterTemperatureDto: WaterTemperatureDto): String {
    return buildString {
      // With no time, the source text is an empty string. The clock follows the platform hour
      // setting stored in settings, not the units passed to map.
      waterTemperatureDto.time?.let { time ->
        val date = intervalMapper.formatEndDate(time)
        val clock = hourCommonBOMapper.formatTimeOfDayZoned(
          time = time,
          is24HourTimeFormat = settingsDataSource.isHourFormat24(HourFormat.FollowPlatform),
        )
        append(
          resources.getFormattedString(
            StringKey.BathingTemperatureSubmissionStub,
            waterTemperatureDto.sourceDisplayName
              ?: resources.getFormattedString(StringKey.AUser),
            date,
            clock,
          )
        )
      }
    }
  }

  private fun formatDistance(
    distance: Float?,
    currentLocation: LocationState.LocationData,
    distanceUnit: DistanceUnit,
  ): String {
    return buildString {
      // A null distance gives an empty string. Otherwise the text names the distance and the
      // selected location.
      distance?.let {
        val targetLocation = currentLocation.name
        val distanceDisplayString = unitMapper.formatDistance(
          distanceMeters = distance,
          distanceUnit = distanceUnit,
        )
        append(
          resources.getFormattedString(
            StringKey.WaterTemperatureCardDistanceStub,
            distanceDisplayString,
            targetLocation,
          )
        )
      }
    }
  }

  /**
   * Readings are taken as Celsius and converted only when Fahrenheit is chosen. Both units are
   * formatted with one decimal.
   */
  private fun Float.formatTemperature(tempUnit: TemperatureUnit): String {
    val value = when (tempUnit) {
      TemperatureUnit.Celsius -> this
      TemperatureUnit.Fahrenheit -> celsiusToFahrenheit(this)
    }
    return resources.getFormattedString(StringKey.Degrees_1Decimal, value)
  }

  private fun celsiusToFahrenheit(tempCelsius: Float): Float {
    // For example, 20 °C gives 1.8 × 20 + 32 = 68 °F.
    return (1.8f * tempCelsius) + 32f
  }
}
