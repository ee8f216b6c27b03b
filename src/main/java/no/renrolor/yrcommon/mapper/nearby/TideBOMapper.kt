/*
 * Converts a tide forecast DTO into a TideBOModel by turning each tide entry into display strings:
 * a label that joins the low or high wording with a clock time, and a height joined with the
 * forecast's unit. A null DTO or a null embedded section gives TideFailed. Any Exception thrown
 * while building the result is logged and also gives TideFailed, so callers get a model back
 * rather than an exception.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.tide.TideBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.tide.TideForecastBO
import no.renrolor.yr.domain.bo.tide.TideType
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources

import timber.log.Timber

/**
 * The hour-format setting is looked up for each tide entry, following the platform choice, rather
 * than once per call to map.
 */
class TideBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val res: PlatformResources,
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val settingsDataSource: SettingsDataSource,
) {
    fun map(dto: TideForecastWrapperDto?): TideBOModel {
        // The try wraps the whole build, so one bad entry, for example a time that fails to
        // convert, discards the entire forecast and not just that tide.
        return try {
            if (dto == null || dto.embedded == null)
                TideBOModel.TideFailed
            else {
                // Any type other than "low" or "high" gets the low wording and is typed LOW; for
                // example "mid" gives TideLow and TideType.LOW. tides stays null when embedded
                // tides is null.
                TideBOModel.TideWrapperBO(
                    expiresHead = dto.expiresHeader,
                    tideForecast = TideForecastBO(
                        zoneName = dto.embedded?.zoneName,
                        tides = dto.embedded?.tides?.map { tide ->
                            TideBO(
                                time = tide.time.toString(),
                                timeLabel = res.string(
                                    StringsBO.TideHeightTime,
                                    when (tide.type) {
                                        "low" -> res.string(StringsBO.TideLow)
                                        "high" -> res.string(StringsBO.TideHigh)
                                        else -> res.string(StringsBO.TideLow)
                                    },
                                    hourCommonBOMapper.getTime(
                                        dateMapper.convertToDateTime(tide.time),
                                        settingsDataSource.is24HourFormat(SettingsBO.HourFormat.FollowPlatform)
                                    ),
                                ),
                                value = res.string(
                                    StringsBO.AmountUnits,
                                    tide.value.toString(),
                                    dto.embedded?.units?.value.toString()
                                ),
                                type = when (tide.type) {
                                    "low" -> TideType.LOW
                                    "high" -> TideType.HIGH
                                    else -> TideType.LOW
                                },
                            )
                        }
                    )
                )
            }
        } catch (e: Exception) {
            // The result is the same TideFailed as for absent data, so callers cannot tell a
            // mapping error from a missing forecast.
            Timber.w(e, "Failed to map tide")
            TideBOModel.TideFailed
        }
    }
}
