/*
 * Turns a water-temperature response into cards for the nearest measuring points around the
 * current location. Each point gets a location, a temperature string in the chosen unit, a
 * submission line with the source name plus month and clock time, and a distance line that names
 * the current location. It also gets badge colours chosen by comparing the raw temperature with a
 * threshold. A null response gives NoWaterTemperatures; otherwise the list keeps the response's
 * order and length.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperatureBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesListBO
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.mapper.UnitConverterMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources

class WaterTemperaturesBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val res: PlatformResources,
    private val intervalMapper: IntervalCommonBOMapper,
    private val unitMapper: UnitConverterMapper,
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val settingsDataSource: SettingsDataSource,
) {
    /**
     * temp picks the display unit and unitSetting drives the distance text; currentLocation only
     * supplies the name used in the distance line.
     */
    fun map(
        dto: WaterTemperaturesWrapperDto?,
        temp: SettingsBO.TempUnits,
        currentLocation: Location.LocationBO,
        unitSetting: SettingsBO.CategoryUnitSetting
    ): WaterTemperaturesBO {
        // Colour threshold is 0 degrees Celsius for both units. It is compared with
        // it.temperature as received, which is in Celsius.
        val threshold = when (temp) {
            SettingsBO.TempUnits.Celsius -> 0f
            SettingsBO.TempUnits.Fahrenheit -> 0f
        }
        // Only a null DTO gives NoWaterTemperatures; an empty nearestLocations list still gives
        // WaterTemperatures holding an empty list.
        return if (dto == null)
            WaterTemperaturesBO.NoWaterTemperatures
        else {
            WaterTemperaturesBO.WaterTemperatures(
                waterTemperatures = WaterTemperaturesListBO(
                    nearestLocations = dto.waterTemperatures.nearestLocations.map {
                        // A missing name becomes an empty string and a missing position becomes
                        // 0.0, 0.0; isGeoLocation is set to false for these points.
                        WaterTemperatureBO(
                            location = Location.LocationBO(
                                name = it.location.name ?: "",
                                id = it.location.id,
                                isGeoLocation = false,
                                position = LocationCoordinates(
                                    it.location.position?.lat ?: 0.0,
                                    it.location.position?.lon ?: 0.0,
                                )
                            ),
                            temperature = when (temp) {
                                // A missing temperature is formatted as 0, while the badges below
                                // use White for that case.
                                SettingsBO.TempUnits.Celsius -> res.string(
                                    StringsBO.Degrees_1Decimal,
                                    it.temperature ?: 0f
                                )
                                // Converted with F = 1.8 × C + 32 before formatting; for example
                                // 12.5 becomes 54.5.
                                SettingsBO.TempUnits.Fahrenheit -> res.string(
                                    StringsBO.Degrees_1Decimal,
                                    (it.temperature ?: 0f).toFahrenheit()
                                )
                            },
                            timestamp = it.time?.toString(),
                            source = it.source,
                            sourceDisplayName = dateMapper.convertToDateTime(it.time)?.let { submissionDate ->
                                val submissionMonth = intervalMapper.getIntervalShortMonth(submissionDate)
                                // Reached only when the time converts to a date; otherwise the
                                // whole submission line falls back to an empty string. The hour
                                // format here follows the platform setting, not a value passed
                                // into map.
                                val submissionHour = hourCommonBOMapper.getTime(submissionDate, settingsDataSource.is24HourFormat(
                                    SettingsBO.HourFormat.FollowPlatform))
                                // When the point has no source display name, the line credits the
                                // localized AUser string.
                                res.string(StringsBO.BathingTemperureSubmissionStub,
                                    it.sourceDisplayName ?: res.string(StringsBO.AUser), submissionMonth, submissionHour)
                            } ?: "",
                            distanceFromLocation =
                            it.distanceFromLocation?.let { distance ->
                                res.string(StringsBO.WaterTemperatureCardDistanceStub, unitMapper.getDistanceText(distance, unitSetting), currentLocation.name)
                            } ?: "",
                            colorBadge = when {
                                // Both badge colours come from the same comparison: 0.0 is not
                                // above the threshold and turns blue, while 0.1 turns red; null
                                // gives White for both.
                                it.temperature == null -> ColorBO.White
                                it.temperature > threshold -> ColorBO.FadedRed
                                else -> ColorBO.FadedBlue
                            },
                            colorBadgeText = when {
                                it.temperature == null -> ColorBO.White
                                it.temperature > threshold -> ColorBO.Red
                                else -> ColorBO.Blue
                            },
                        )
                    }
                )
            )
        }
    }

    /**
     * Celsius to Fahrenheit; for example -10 gives 14 and 0 gives 32.
     */
    private fun Float.toFahrenheit(): Float =
        (1.8f * this) + 32f
}
