/*
 * Maps a nowcast DTO into one of four NowCastCommonBO states and uses HourCommonBOMapper to label
 * each point's hour. The checks run in a fixed order: precipitation data wins over the radar-down
 * flag, and the radar-down flag wins over a dry forecast.
 */
package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime
import javax.inject.Inject
import no.renrolor.yr.domain.bo.common.NowCastCommonBO
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.NowcastPointDto
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal

class NowCastCommonBOMapper
@Inject constructor(
  private val hourCommonBOMapper: HourCommonBOMapper
) {

  fun mapNowCast(nowCastDto: NowcastDto?, supportsNowCast: Boolean, is24HourFormat : Boolean): NowCastCommonBO {
    // The available state needs more than three points with at least one intensity above zero, so
    // three rainy points fall through to the later branches. points!! is reached only after
    // hasPrecipitation has seen a non-null list.
    return if (nowCastDto != null && hasPrecipitation(nowCastDto)) {
      NowCastCommonBO.NowCastAvailable(
        nowCastDto.points!!.map { dto ->
          val localDateTimeTime = dto.time.toDateTimeLocal()
          NowCastCommonBO.NowCastAvailable.Point(
            localDateTimeTime,
            hourCommonBOMapper.formatHour(localDateTimeTime, is24HourFormat),
            NowCastCommonBO.NowCastAvailable.Point.Precipitation(dto.precipitation.intensity)
          )
        }
      )
    } else if (nowCastDto != null && nowCastDto.radarIsDown) {
      NowCastCommonBO.NowCastRadarIsDown
    } else if (nowCastDto != null && !nowCastDto.points.isNullOrEmpty()) {
      // When the forecast is dry but has points, this uses the last point's time, or 90 minutes
      // from now if that time is missing.
      val date = nowCastDto.points?.last()?.time?.toDateTimeLocal() ?: LocalDateTime.now().plusMinutes(90)
      NowCastCommonBO.NowCastNoPrecipitation(date)
    } else {
      // With no DTO or no points, the result is radar-down if the caller supports nowcast and not
      // available otherwise.
      if (supportsNowCast) NowCastCommonBO.NowCastRadarIsDown else NowCastCommonBO.NowCastNotAvailable
    }
  }

  private fun hasPrecipitation(
    nowCastDto: NowcastDto
  ): Boolean {
    if (!hasEnoughMeasurementPoints(nowCastDto.points)) {
      return false
    }
    return nowCastDto.points?.any { nowCastPoint -> nowCastPoint.precipitation.intensity > 0f } ?: false
  }

  private fun hasEnoughMeasurementPoints(points: List<NowcastPointDto>?): Boolean {
    return points != null && points.size > 3
  }
}
