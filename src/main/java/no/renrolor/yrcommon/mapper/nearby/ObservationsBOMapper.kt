/*
 * Converts an observations response DTO into the domain ObservationBOModel: either a wrapper with
 * one StationBO per station, or ObservationFailed. map walks each station's temperature,
 * precipitation, wind and snow blocks. It turns every timestamp into a DateTime plus formatted
 * time strings through the date and hour mappers, using the 24-hour flag read from
 * settingsDataSource. It turns values into the user's units through the temperature, wind,
 * precipitation and unit mappers. getDistanceLabel adds a label built from station elevation and
 * distance to the current location, and an exception raised while building the result is logged
 * and turned into ObservationFailed.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.observation.ObservationsContentBO
import no.renrolor.yr.domain.bo.observation.ObservedValueBO
import no.renrolor.yr.domain.bo.observation.ObservedWindBO
import no.renrolor.yr.domain.bo.observation.PrecipitationObservationsBO
import no.renrolor.yr.domain.bo.observation.SnowObservationsBO
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.domain.bo.observation.TemperatureObservationsBO
import no.renrolor.yr.domain.bo.observation.WindObservationsBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LinksBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import app.location.IdName
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.domain.dto.StationDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.UnitConverterMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.platforminterface.PlatformResources
import timber.log.Timber

/**
 * Holds only its injected collaborators and no mutable state, so each map call re-reads the
 * hour-format setting from settingsDataSource for every timestamp it formats.
 */
class ObservationsBOMapper @Inject constructor(
  private val unitMapper: UnitConverterMapper,
  private val dateMapper: DateCommonBOMapper,
  private val hourCommonBOMapper: HourCommonBOMapper,
  private val intervalMapper: IntervalCommonBOMapper,
  private val tempMapper: TemperatureCommonBOMapper,
  private val windMapper: WindCommonBOMapper,
  private val precipitationMapper: PrecipitationCommonBOMapper,
  private val settingsDataSource: SettingsDataSource,
  private val res: PlatformResources
) {

  /**
   * A null wrapper or null contents gives ObservationFailed. A null stations list gives a
   * StationsListBO holding null, and an empty list gives an empty one. unitSetting drives every
   * value conversion, while currentLocation is used only for each station's distance label.
   */
  fun map(
    observationsWrapperDto: ObservationsWrapperDto?,
    unitSetting: SettingsBO.CategoryUnitSetting,
    currentLocation: Location.LocationBO
  ): ObservationBOModel {
    // Checked before the try, so a missing response fails without logging a warning.
    if (observationsWrapperDto == null) {
      return ObservationBOModel.ObservationFailed
    }
    // Both branches of the try body leave map through explicit returns, so the try expression only
    // supplies the result of the catch branch.
    return try {
      // After this check contents is known to be non-null, so the contents?.let below always runs
      // its block.
      if (observationsWrapperDto.contents == null) {
        return ObservationBOModel.ObservationFailed
      }
      return ObservationBOModel.ObservationWrapperBO(
        observationsWrapperDto.expiresHeader,
        ObservationBOModel.ObservationWrapperBO.StationsListBO(
          observationsWrapperDto.contents?.let { content ->
            content.stations?.map { station ->
              val observation = station.observations
              // Max and min keep only the raw value with their times. Intervals also get a
              // converted temperature, but only when their value is non-null.
              val temperature = observation?.temperature?.let { temp ->
                TemperatureObservationsBO(
                  temp.from,
                  temp.to,
                  temp.max?.let { max ->
                    ObservedValueBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(max.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(max.time),
                      max.value,
                      timeShort = hourCommonBOMapper.getTimeShort(
                        dateMapper.convertToDateTime(max.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      )
                    )
                  },
                  temp.min?.let { min ->
                    ObservedValueBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(min.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(min.time),
                      min.value,
                      timeShort = hourCommonBOMapper.getTimeShort(
                        dateMapper.convertToDateTime(min.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      )
                    )
                  },
                  temp.intervals?.map { value ->
                    ObservedValueBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(value.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(value.time),
                      value.value,
                      temperature = value.value?.let {
                        // Converts the raw reading into the temperature unit chosen in
                        // unitSetting.temp.
                        tempMapper.map(
                          it,
                          unitSetting.temp
                        )
                      },
                      timeShort = hourCommonBOMapper.getTimeShort(
                        dateMapper.convertToDateTime(value.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      )
                    )
                  }
                )
              }
              // A null total is kept as null in the raw field but formatted as 0f, so the display
              // text still has a value.
              val precipitation = observation?.precipitation?.let { total ->
                PrecipitationObservationsBO(
                  total.to,
                  total.from,
                  total.total,
                  precipitationMapper.mapPrecipitation(
                    total.total ?: 0f,
                    unitSetting.precipitation
                  ),
                  total.intervals?.map {
                    // Each hourly interval carries a nullable converted value and a formatted text
                    // in which null counts as 0f. It also carries a one-hour range label, e.g. a
                    // time of 14:00 gives 14:00 to 15:00. That label uses
                    // unitSetting.is24HourTimeFormat and toDateTime rather than the
                    // settingsDataSource flag and dateMapper, and it is null when the interval has
                    // no time.
                    ObservedValueBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(it.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(it.time),
                      precipitationMapper.mapPrecipitationValue(it.value, unitSetting.precipitation),
                      precipitationMapper.mapPrecipitation(it.value ?: 0f, unitSetting.precipitation),
                      timeInterval = it.time?.let { time ->
                        intervalMapper.getIntervalText(
                          unitSetting.is24HourTimeFormat,
                          time.toDateTime(),
                          time.toDateTime().plusHours(1),
                          extraSpace = false
                        )
                      }
                    )
                  }
                )
              }
              // Wind speeds and gusts are converted with mapWindUnit only when present, while the
              // notation strings always exist because a missing value or gust is formatted as 0f.
              val wind = observation?.wind?.let { total ->
                WindObservationsBO(
                  total.from,
                  total.to,
                  total.maxWind?.let {
                    // The strongest mean-wind reading keeps its direction and gust alongside the
                    // speed.
                    ObservedWindBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(it.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(it.time),
                      it.value?.let { windStrength ->
                        windMapper.mapWindUnit(unitSetting.wind, windStrength)
                      },
                      it.direction,
                      it.gust?.let { gust ->
                        windMapper.mapWindUnit(unitSetting.wind, gust)
                      },
                      windMapper.mapWithNotation(it.value ?: 0f, unitSetting.wind),
                      windMapper.mapWithNotation(it.gust ?: 0f, unitSetting.wind)
                    )
                  },
                  total.maxGust?.let {
                    // The strongest gust is stored as a plain ObservedValueBO: time and converted
                    // speed only, with no direction or notation text.
                    ObservedValueBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(it.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(it.time),
                      it.value?.let { windStrength ->
                        windMapper.mapWindUnit(unitSetting.wind, windStrength)
                      }
                    )
                  },
                  total.intervals?.map {
                    // Built the same way as maxWind above, once per interval in the order the DTO
                    // lists them.
                    ObservedWindBO(
                      hourCommonBOMapper.getTime(
                        dateMapper.convertToDateTime(it.time),
                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                      ),
                      dateMapper.convertToDateTime(it.time),
                      it.value?.let { windStrength ->
                        windMapper.mapWindUnit(unitSetting.wind, windStrength)
                      },
                      it.direction,
                      it.gust?.let { gust ->
                        windMapper.mapWindUnit(unitSetting.wind, gust)
                      },
                      windMapper.mapWithNotation(it.value ?: 0f, unitSetting.wind),
                      windMapper.mapWithNotation(it.gust ?: 0f, unitSetting.wind)
                    )
                  }
                )
              }
              // The label joins the localized SnowDepth string and the formatted measurement time
              // with one space between them. The raw depth is kept as is, and mapSnow formats it
              // with a missing depth counted as 0f.
              val snow = observation?.snow?.let { total ->
                SnowObservationsBO(
                  String.format(
                    "%s %s",
                    res.string(StringsBO.SnowDepth),
                    hourCommonBOMapper.getTime(
                      dateMapper.convertToDateTime(total.time),
                      settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                    )
                  ),
                  total.value,
                  total.from,
                  total.to,
                  precipitationMapper.mapSnow(total.value ?: 0f, unitSetting.precipitation)
                )
              }
              // Any of the four categories is null when the station's observations lack that block
              // or the station has no observations at all.
              val observationsContentBO = ObservationsContentBO(
                temperature,
                precipitation,
                wind,
                snow
              )
              // Stores the 24-hour flag with the station so later formatting can follow the same
              // setting used here.
              StationBO(
                station.name,
                station.id,
                station.distance,
                getDistanceLabel(station, unitSetting, currentLocation),
                station.validFrom,
                settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform),
                station.location?.let {
                  // The station's own location is rebuilt as a non-geolocated LocationBO. A
                  // missing name becomes "", a missing position becomes coordinates (0.0, 0.0),
                  // and a missing elevation is formatted as 0 while the raw nullable elevation is
                  // still passed on. Each link is wrapped only when the DTO supplies it.
                  Location.LocationBO(
                    it.id,
                    it.name ?: "",
                    isGeoLocation = false, it.position?.let { pos ->
                    LocationCoordinates(
                      pos.lat,
                      pos.lon
                    )
                  } ?: LocationCoordinates(0.toDouble(), 0.toDouble()),
                    IdName(it.category.id, it.category.name),
                    it.region?.let { IdName(it.id, it.name) },
                    it.subRegion?.let { IdName(it.id, it.name) },
                    IdName(it.country.id, it.country.name),
                    it.timeZone,
                    it.elevation,
                    unitMapper.getElevationText(it.elevation ?: 0, unitSetting),
                    it.distance,
                    expiresHeader = it.expiresHeader,
                    links = it.links?.let { links ->
                      LinksBO(
                        links.self?.let { LinksBO.LinkBO(it.href) },
                        links.celestialEvents?.let { LinksBO.LinkBO(it.href) },
                        links.forecast?.let { LinksBO.LinkBO(it.href) },
                        links.warnings?.let { LinksBO.LinkBO(it.href) },
                        links.now?.let { LinksBO.LinkBO(it.href) },
                        links.radar?.let { LinksBO.LinkBO(it.href) },
                        links.extremeForecasts?.let { LinksBO.LinkBO(it.href) },
                        airQualityForecast = links.airQualityForecast?.let { LinksBO.LinkBO(it.href) },
                        pollen = links.pollen?.let { LinksBO.LinkBO(it.href) },
                        waterTemperatures = links.waterTemperatures?.let { LinksBO.LinkBO(it.href) },
                        tide = links.tide?.let { LinksBO.LinkBO(it.href) },
                        auroraForecast = links.auroraForecast?.let { LinksBO.LinkBO(it.href) },
                        cameras = links.cameras?.let { LinksBO.LinkBO(it.href) }
                      )
                    }
                  )
                },
                observationsContentBO,
                station.supportedFields
              )
            }
          }
        )
      )
    } catch (e: Exception) {
      // Logs at warning level, so a mapping error shows up in logs while the caller just receives
      // ObservationFailed.
      Timber.w(e, "Failed to map observations")
      ObservationBOModel.ObservationFailed
    }
  }

  /**
   * Builds the text "<elevation>, <distance> <FromPostfix with the location name>". When
   * currentLocation is not a LocationBO, distance and name are both empty, so the result is the
   * elevation, a comma, two spaces, and the postfix formatted with "".
   */
  private fun getDistanceLabel(
    station: StationDto,
    unitSetting: SettingsBO.CategoryUnitSetting,
    currentLocation: Location
  ): String {
    // A station without location or elevation is shown as elevation 0 in the user's unit.
    val elevationText = unitMapper.getElevationText(
      station.location?.elevation ?: 0,
      unitSetting
    )
    // Only LocationBO exposes a position and name; other Location kinds fall back to no position
    // and an empty name.
    val (latLon, locationName) = if (currentLocation is Location.LocationBO) {
      currentLocation.position to currentLocation.name
    } else {
      null to ""
    }
    // Distance is computed only when the current location has a position. A station without a
    // position is measured against PositionDto(0.0, 0.0).
    val distance = if (latLon != null) {
      val distanceText = unitMapper.getDistanceMetersBetweenLocations(
        latLon,
        station.location?.position ?: PositionDto(0.0, 0.0)
      )
      // Turns the meter distance from getDistanceMetersBetweenLocations into text in the unit
      // chosen by unitSetting.
      unitMapper.getDistanceText(distanceText, unitSetting)
    } else {
      ""
    }
    // The location name is passed as a format argument to the localized FromPostfix string.
    return "$elevationText, $distance ${res.string(StringsBO.FromPostfix, locationName)}"
  }
}
