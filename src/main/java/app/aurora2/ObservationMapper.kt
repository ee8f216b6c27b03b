/*
 * Turns station observation DTOs into the display models behind the station cards and their
 * temperature, wind and precipitation graphs. mapObservations is the only public entry point. It
 * hands each station to mapStation, which builds the subtitle and calls one mapper per graph. Each
 * graph mapper converts the raw values into the user's unit, formats time labels, and sizes a Y
 * axis from the converted values. Every conversion and format goes through the injected formatters
 * and the settings source. Any exception raised while mapping is caught once, at the top, and
 * becomes a failed state.
 */
package app.aurora2

import app.core.StringProvider
import app.location.LocationState
import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.settings.HourFormat
import app.settings.WindUnit
import app.settings2.SettingsDataSource
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import chart.computeAxis
import chart3.YAxisBO as YAxisConfig
import feature.station.ObservationState
import feature.station.ObservationState.ObservationWrapper.StationsList
import feature.station.ObservedPrecipitationInterval
import feature.station.ObservedSnowDepth
import feature.station.ObservedTempGraphData
import feature.station.ObservedTempInterval
import feature.station.ObservedWindGraphData
import feature.station.ObservedWindInterval
import feature.station.PrecipitationGraph
import feature.station.StationBO as Station
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import logging.Logger
import math.MathUtils
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.ObservedSnowDto
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.domain.dto.PrecipitationObservationsDto
import no.renrolor.yr.domain.dto.StationDto
import no.renrolor.yr.domain.dto.TemperatureObservationsDto
import no.renrolor.yr.domain.dto.WindObservationsDto
import strings.StringKey

class ObservationMapper(
	private val unitMapper: DistanceFormatter,
	private val hourCommonBOMapper: TimeFormatter,
	private val intervalMapper: IntervalFormatter,
	private val tempMapper: TemperatureFormatter,
	private val windMapper: WindFormatter,
	private val precipitationMapper: PrecipitationFormatter,
	private val settingsDataSource: SettingsDataSource,
	private val res: StringProvider
) {
	/**
	 * Builds a subtitle of the form "elevation, distance" followed by the localized "from" postfix
	 * with the location name. A missing elevation is formatted as 0, and a missing station
	 * position is measured as if it were at 0.0, 0.0. When the location is not LocationData, the
	 * distance and name are empty strings, but the commas and postfix are still written.
	 */
	private fun formatStationSubtitle(
		stationDto: StationDto,
		unitSetting: CategoryUnitSetting,
		currentLocation: LocationState
	): String {
		val locationElevation =
			stationDto.location?.elevation ?: 0
		val elevationFormatted = unitMapper.formatElevation(locationElevation, unitSetting)

		val from: String
		val distanceAwayFormatted: String
		if (currentLocation is LocationData) {
			from = currentLocation.name
			val fromLocation = currentLocation.position
			val location = stationDto.location?.position ?: PositionDto(0.0, 0.0)
			val distanceAway = unitMapper.distanceFromPosition(fromLocation, location)
			distanceAwayFormatted = unitMapper.formatDistance(distanceAway, unitSetting.distance)
		} else {
			from = ""
			distanceAwayFormatted = ""
		}
		return "$elevationFormatted, $distanceAwayFormatted ${res.getFormattedString(StringKey.FromPostfix, from)}"
	}

	private fun mapTemperature(
		tempDto: TemperatureObservationsDto?,
		unitSetting: CategoryUnitSetting
	): ObservedTempGraphData? {
		// A null DTO or null interval list means there is no graph.
		val intervals = tempDto?.intervals ?: return null
		if (intervals.isEmpty() || intervals.isEmpty()) {
			return null
		}
		// The loop only looks for the first interval with a non-null value. It then maps the whole
		// list and returns, so the graph is null only when every value is null.
		for (interval in intervals) {
			if (interval.value == null) {
				continue
			}
			val targetUnit = unitSetting.temp
			val is24Hours = settingsDataSource.isHourFormat24(unitSetting.hourFormat)
			val temperatures = intervals.mapIndexed { index, tempInterval ->
				val time = tempInterval.time
				val hourFormatted = hourCommonBOMapper.formatTimeOfDayZoned(time, is24Hours)
				val converted = tempInterval.value?.let {
					tempMapper.convertValue(
						it.toFloat(),
						targetUnit
					)
				}
				val formattedTime = time?.let {
					hourCommonBOMapper.formatHourZoned(
						it,
						is24Hours
					)
				} ?: ""
				// Only even indexes get an x-axis label. With six hourly intervals, indexes 0, 2
				// and 4 are labelled and 1, 3 and 5 are blank.
				val displayTime = if (index % 2 == 0) formattedTime else ""
				// Warmth is decided from the raw value before conversion, and a null value counts
				// as not warm.
				val warm = (tempInterval.value?.toFloat() ?: 0f) > 0
				ObservedTempInterval(
					title = "${res.getFormattedString(StringKey.Temperature)} $hourFormatted",
					temperature = converted,
					xAxisLabel = displayTime,
					isWarm = warm
				)
			}
			// Intervals with no converted temperature are left out of the axis range but stay in
			// the plotted list.
			val temps = temperatures.mapNotNull { it.temperature }
			val minTemp = temps.drop(1).fold(temps.first()) { acc, n -> min(acc, n) }
			val maxTemp = temps.drop(1).fold(temps.first()) { acc, n -> max(acc, n) }
			// The axis is computed from the converted min and max with a step of 1, and each tick
			// is labelled as whole degrees through the Degrees string.
			val axisConfig = computeAxis(
				3,
				5,
				minTemp,
				maxTemp,
				1f,
				enableDecimal = false
			) { res.getFormattedString(StringKey.Degrees, it.roundToInt()) }
			return ObservedTempGraphData(
				is24HourFormat = is24Hours,
				intervals = temperatures,
				yAxis = axisConfig,
				freezingPoint = tempMapper.convertValue(0F,targetUnit),
				tempUnit = targetUnit
			)
		}
		return null
	}

	private fun mapWind(
		windDto: WindObservationsDto?,
		unitSetting: CategoryUnitSetting
	): ObservedWindGraphData? {
		val intervals = windDto?.intervals ?: return null
		if (intervals.isEmpty() || intervals.isEmpty()) {
			return null
		}
		// As for temperature, the first non-null value triggers mapping of every interval, and the
		// method returns on that pass.
		for (interval in intervals) {
			if (interval.value == null) {
				continue
			}
			val targetUnit = unitSetting.wind
			val is24HoursFormat = settingsDataSource.isHourFormat24(unitSetting.hourFormat)

			// This is true only when every timestamp falls on the hour, so a null time makes it
			// false.
			val atHourExactly = intervals.all { it.time?.minute == 0 }

			val windSpeeds = intervals.mapIndexed { index, windInterval ->
				val time = windInterval.time
				val atExactHour = time?.minute == 0
				// Hourly data is labelled every other entry. Sub-hourly data is labelled only on
				// the hour, so 10:00, 10:10 and 10:20 label only 10:00.
				val atAnHour = if (atHourExactly) (index % 2) == 0 else atExactHour
				val hourFormatted =
					hourCommonBOMapper.formatTimeOfDayZoned(time, is24HoursFormat)
				val value =
					windInterval.value?.let { windMapper.convertSpeed(targetUnit, it.toFloat()) }
				val gustValue =
					windInterval.gust?.let { windMapper.convertSpeed(targetUnit, it.toFloat()) }

				val formattedTime = time?.let {
					hourCommonBOMapper.formatHourZoned(it, is24HoursFormat)
				} ?: ""
				val title = "${res.getFormattedString(StringKey.Wind)} $hourFormatted"
				val windValue =
					windInterval.value?.let { windMapper.formatSpeedWithUnit(it.toFloat(), targetUnit) }
				val gustTitle = "${res.getFormattedString(StringKey.Gust)} $hourFormatted"
				val gustValueText =
					windInterval.gust?.let { windMapper.formatSpeedWithUnit(it.toFloat(), targetUnit) }
				val direction = windInterval.direction
				val displayTime = if (atAnHour) formattedTime else ""
				ObservedWindInterval(
					wind = value,
					windTitle = title,
					windSubtitle = windValue,
					shouldHaveGust = atExactHour,
					gust = gustValue,
					gustTitle = gustTitle,
					gustSubtitle = gustValueText,
					direction = direction,
					xAxisLabel = displayTime
				)
			}

			val axisConfig = when (targetUnit) {
				// The Beaufort scale gets a fixed 0–12 axis with ticks at 0, 3, 6, 9 and 12.
				WindUnit.Beaufort -> YAxisConfig(
					min = 0F,
					max = 12F,
					step = 3F
				)

				else -> {
					// Other units always start at zero. The top comes from the largest converted
					// gust, or from the largest wind value when no gusts exist.
					val graphMin = 0F
					val gusts = intervals.mapNotNull {
						it.gust?.let { windMapper.convertSpeed(targetUnit, it.toFloat()) }
					}
					val gustsMax = gusts.maxOrNull()
					val values = intervals.mapNotNull {
						it.value?.let { windMapper.convertSpeed(targetUnit, it.toFloat()) }
					}
					val valueMax = values.drop(1).fold(values.first()) { acc, n -> max(acc, n) }
					val graphMax = gustsMax ?: valueMax
					computeAxis(
						5,
						7,
						graphMin,
						graphMax,
						1f,
						0F,
						enableDecimal = false
					) { it.roundToInt().toString() }
				}
			}

			return ObservedWindGraphData(
				is24HourFormat = is24HoursFormat,
				intervals = windSpeeds,
				yAxis = axisConfig,
				windUnit = targetUnit
			)
		}

		return null
	}


	private fun mapPrecipitation(
		precipitationDto: PrecipitationObservationsDto?,
		snowDto: ObservedSnowDto?,
		unitSetting: CategoryUnitSetting
	): PrecipitationGraph? {
		// Snow depth is mapped first so it can stand alone when there are no precipitation
		// intervals.
		val snowDepth = mapSnow(snowDto, unitSetting)
		val intervals = precipitationDto?.intervals
		// No intervals but a snow reading yields a snow-only graph. With neither, the result is
		// null.
		if (intervals == null && snowDepth != null) {
			return PrecipitationGraph.SnowDepthOnly(snowDepth)
		}

		intervals ?: return null

		if (intervals.isEmpty() || intervals.isEmpty()) {
			return null
		}
		// If intervals exist but all their values are null, the loop ends and null is returned, so
		// any snow depth is dropped too.
		for (interval in intervals) {
			if (interval.value == null) {
				continue
			}
			val targetUnit = unitSetting.precipitation
			val is24HoursFormat = settingsDataSource.isHourFormat24(unitSetting.hourFormat)
			val precipitationObv = intervals.map {
				val time = it.time
				val precipitationHourTitle = if (time != null) {
					// The interval title covers the hour ending at the timestamp, so 13:00 becomes
					// the 12:00–13:00 range. It uses unitSetting.is24HourTimeFormat rather than
					// the settings source.
					val hours = time.minusHours(1)
					val intervalText = intervalMapper.formatInterval(
						unitSetting.is24HourTimeFormat,
						hours,
						time,
						wantShortInterval = false
					)
					res.getFormattedString(StringKey.PrecipitationLabel, intervalText)
				} else ""
				val precipitationValue =
					precipitationMapper.toUnitValue(it.value, targetUnit)
				val precipitationText = it.value?.let {
					precipitationMapper.formatWithUnit(it.toFloat(), targetUnit)
				} ?: ""
				val formattedTime =
					it.time?.let { hourCommonBOMapper.formatHourZoned(it, is24HoursFormat) } ?: ""
				ObservedPrecipitationInterval(
					interval = precipitationHourTitle,
					precipitation = precipitationValue,
					precipitationTitle = precipitationText,
					xAxisLabel = formattedTime
				)
			}
			// Missing values count as 0 for the minimum but as 1 for the maximum. Values null and
			// 2.0 give a range of 0 to 2, and null and 0.4 give 0 to 1.
			val precips = precipitationObv.map { it.precipitation ?: 0F}
			val graphMin = precips.drop(1).fold(precips.first()) { acc, n -> min(acc, n) }
			val grapMax =
				precipitationObv
					.map { it.precipitation ?: 1F}
					.let { it.drop(1).fold(it.first()){ acc, n -> max(acc, n)} }
				// The minimum is held at 0, and ticks show one decimal.
				val axisConfig = computeAxis(
					5,
					7,
					graphMin,
					grapMax,
					minimumMinValue = 0F,
					enableDecimal = true
				) { "%.1f".format(it) }
				return PrecipitationGraph.PrecipitationGraphData(
					is24HourFormat = is24HoursFormat,
					totalLast24Hrs = precipitationMapper.formatWithUnit(
						precipitationDto?.total?.toFloat() ?: 0f,
						targetUnit
					),
					intervals = precipitationObv,
					yAxis = axisConfig,
					snowDepth = snowDepth,
					precipitationUnit = targetUnit
				)
		}

		return null
	}

	private fun mapSnow(
		snow: ObservedSnowDto?,
		unitSetting: CategoryUnitSetting
	): ObservedSnowDepth? {
		// No snow value means no snow depth.
		val rawSnowDepth = snow?.value ?: return null
		// The time here follows the platform hour format, not unitSetting.hourFormat.
		val snowTimeFormatted = hourCommonBOMapper.formatTimeOfDayZoned(
			snow.time,
			settingsDataSource.isHourFormat24(HourFormat.FollowPlatform)
		)

		return ObservedSnowDepth(
			title = "%s %s".format(
				res.getFormattedString(StringKey.SnowDepth),
				snowTimeFormatted
			),
			description = precipitationMapper.formatSnow(rawSnowDepth, unitSetting.precipitation)
		)
	}

	private fun mapStation(
		stationDto: StationDto,
		unitSetting: CategoryUnitSetting,
		currentLocation: LocationData,
	): Station {
		val title = stationDto.name
		val id = stationDto.id
		val distanceFromCurrentLocation = stationDto.distance
		val subtitle = formatStationSubtitle(stationDto, unitSetting, currentLocation)
		val supportedFields = stationDto.supportedFields
		// The station's own flag also follows the platform hour format, while each graph carries
		// its own value from unitSetting.
		val is24HourFormat = settingsDataSource.isHourFormat24(HourFormat.FollowPlatform)
		val tempGraph = mapTemperature(stationDto.observations?.temperature, unitSetting)
		val precipitationGraph = mapPrecipitation(
			stationDto.observations?.precipitation,
			stationDto.observations?.snow,
			unitSetting
		)
		val windData = mapWind(stationDto.observations?.wind, unitSetting)
		return Station(
			name = title,
			id = id,
			distance = distanceFromCurrentLocation,
			distanceLabel = subtitle,
			is24HourFormat = is24HourFormat,
			supportedFields = supportedFields,
			observedTempGraphData = tempGraph,
			observedPrecipitationGraphData = precipitationGraph,
			observedWindGraphData = windData
		)
	}

	/**
	 * Returns ObservationFailed for a null wrapper, for null contents, or for any exception thrown
	 * while mapping stations. A null stations list inside non-null contents becomes a StationsList
	 * with null stations.
	 */
	fun mapObservations(
		observationsWrapperDto: ObservationsWrapperDto?,
		unitSetting: CategoryUnitSetting,
		currentLocation: LocationData
	): ObservationState {
		if (observationsWrapperDto == null) {
			return ObservationState.ObservationFailed
		}
		return try {
			ObservationState.ObservationWrapper(
				contents = StationsList(stations = observationsWrapperDto.contents?.stations?.map { mapStation(it, unitSetting, currentLocation) }
				).let {
					// This return exits mapObservations itself, not just the let block, so the
					// stations mapped above are thrown away.
					if (observationsWrapperDto.contents == null) {
						return ObservationState.ObservationFailed
					}
					it
				}
			)
		} catch (exception: Exception) {
			// The exception is logged, then turned into the failed state instead of being thrown
			// again.
			Logger.error(exception, "Failed to map observations")
			ObservationState.ObservationFailed
		}
	}
}
