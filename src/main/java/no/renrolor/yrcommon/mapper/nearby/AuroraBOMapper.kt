/*
 * Converts an aurora forecast DTO into either a success model, with one interval per
 * short-interval entry, or a failed model. Each interval gets localised day and time labels from
 * the date and hour mappers, a spoken description, cloud cover, KP index, and a parsed condition
 * and sunlight. Legend flags are computed across all entries. A null DTO, an empty interval list,
 * or any exception thrown during mapping all give AuroraFailed.
 */
package no.renrolor.yrcommon.mapper.nearby

import javax.inject.Inject

import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.CloudCoverAuroraDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter

import timber.log.Timber

class AuroraBOMapper @Inject constructor(
  private val hourCommonBOMapper: HourCommonBOMapper,
  private val dateCommonBOMapper: DateCommonBOMapper,
  private val res: PlatformResources,
) {
  fun map(dto: AuroraForecastWrapperDto?, is24HourTimeFormat: Boolean): AuroraBOModel {
    if (dto == null) return AuroraBOModel.AuroraFailed
    return try {
      val nowcastdata = dto.shortIntervals
      // This return leaves map itself, not just the try block, so an empty list yields
      // AuroraFailed.
      if (nowcastdata.isEmpty()) return AuroraBOModel.AuroraFailed

      val hours = nowcastdata.map {
        // Missing cloud cover counts as all zeros, so the description reads "0 % …" and the entry
        // sets no cloud legend.
        val cloudCover = it.cloudCover ?: CloudCoverAuroraDto(0, 0, 0, 0, 0)
        val hour = it.start.toDateTimeLocal()
        val day = dateCommonBOMapper.getDay(
          it.start.toDateTime(),
          true,
        ).capitalizeFirstLetter()
        val clockTime = hourCommonBOMapper.formatHour(hour, is24HourTimeFormat)
        val timeDesc = res.string(StringsBO.TimeSingleArg, clockTime)
        val cloudCoverDesc =
          "${cloudCover.value.toString()} % ${res.string(StringsBO.AuroraCloudCoverage)}"
        // The spoken text joins day and clock time, cloud cover, aurora condition text and KP
        // index, each ending with a period.
        val a11yDesc = "$day $clockTime. " +
          "$cloudCoverDesc. " +
          res.string(StringsBO.Aurora) + ": " +
          "${it.condition.text.toString()}. " +
          res.string(StringsBO.KpIndex) + ": " +
          "${it.kpIndex.toString()}."
        // The short hour goes on the axis label, while the day plus the full time text is kept for
        // the longer label.
        val label = hourCommonBOMapper.formatHourShort(hour, is24HourTimeFormat)
        val dayWithTime = "$day $timeDesc"
        val timeLabel = AuroraInterval.Label(label, dayWithTime)
        val auroraValue: Float = it.auroraValue
        val cloudCoverBO = AuroraInterval.CloudCover(
          cloudCoverDesc,
          cloudCover.value,
          cloudCover.high,
          cloudCover.middle,
          cloudCover.low,
          cloudCover.fog
        )
        val kpIndex: Int = it.kpIndex
        // Any unrecognised condition id falls back to NoActivity and keeps the DTO's text.
        val condition = when (it.condition.id) {
          "high_activity" -> AuroraInterval.Condition.HighActivity(it.condition.text)
          "low_activity" -> AuroraInterval.Condition.LowActivity(it.condition.text)
          "no_activity" -> AuroraInterval.Condition.NoActivity(it.condition.text)
          else -> AuroraInterval.Condition.NoActivity(it.condition.text)
        }
        // Any unrecognised sunlight id maps to Unknown, and its text is dropped.
        val sunLight = when (it.sunlight.id) {
          "day" -> AuroraInterval.SunLight.Day(it.sunlight.text)
          "night" -> AuroraInterval.SunLight.Night(it.sunlight.text)
          "dusk" -> AuroraInterval.SunLight.Dusk(it.sunlight.text)
          "dawn" -> AuroraInterval.SunLight.Dawn(it.sunlight.text)
          else -> {
            AuroraInterval.SunLight.Unknown
          }
        }

        val auroraInterval = AuroraInterval(
          time = hour,
          talkBackText = a11yDesc,
          label = timeLabel,
          auroraValue = auroraValue,
          cloudCover = cloudCoverBO,
          kpIndex = kpIndex,
          condition = condition,
          sunLight = sunLight
        )
        auroraInterval
      }

      // Each flag is true when at least one entry has a value above zero; the elvis binds before
      // the comparison, so a missing cloud cover compares as 0.
      val activeLegends = AuroraInterval.ActiveLegends(
        highCloud = nowcastdata.firstOrNull { it?.cloudCover?.high ?: 0 > 0 } != null,
        middleCloud = nowcastdata.firstOrNull { it?.cloudCover?.middle ?: 0 > 0 } != null,
        lowCloud = nowcastdata.firstOrNull { it?.cloudCover?.low ?: 0 > 0 } != null,
        fogCloud = nowcastdata.firstOrNull { it?.cloudCover?.fog ?: 0 > 0 } != null,
        auroraActivity = nowcastdata.firstOrNull { it.auroraValue > 0 } != null
      )
      // lowValue and highValue fall back to 0.2f and 0.85f when the DTO leaves them null.
      AuroraBOModel.AuroraSuccess(
        activeLegends, hours,
        is24HourTimeFormat,
        noActivityText = res.string(StringsBO.AuroraNoActivityInGraph),
        dto.lowValue ?: 0.2f,
        dto.highValue ?: 0.85f
      )
    } catch (e: Exception) {
      // Any exception raised while mapping is logged as a warning and turned into AuroraFailed
      // instead of propagating to the caller.
      Timber.w(e, "Failed to map aurora")
      AuroraBOModel.AuroraFailed
    }
  }
}
