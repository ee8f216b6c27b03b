/*
 * Chooses which nowcast state to show from an optional DTO and whether the location supports
 * nowcasting. The checks run in order. Precipitation in a series of more than three points gives
 * the point list, and a radar outage gives an error. Any remaining non-empty series gives a
 * no-precipitation state ending at its last point. A supported location with nothing else gives an
 * error, and otherwise nowcast is disabled.
 */
package app.ui.mapper

import app.forecast.model.NowCast
import app.forecast.model.NowCast.NowCastAvailable.Point
import app.units.TimeFormatter
import java.time.LocalDateTime
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.NowcastPointDto

class NowcastMapper(
    private val hourCommonBOMapper: TimeFormatter
) {

    private fun hasEnoughPoints(points: List<NowcastPointDto>?): Boolean {
        val size = points?.size ?: return false
        // Four or more points are required; a null or shorter list counts as not enough.
        return size > 3
    }

    private fun hasPrecipitation(nowCastDto: NowcastDto): Boolean {
        if (!hasEnoughPoints(nowCastDto.points)) return false
        return nowCastDto.points?.any { it.precipitation.intensity > 0 } == true
    }

    fun toNowcast(
        nowCastDto: NowcastDto?,
        supportsNowCast: Boolean,
        is24HourFormat: Boolean
    ): NowCast
    {
        // If precipitation is expected during the nowcast forecast => display radar
        if (nowCastDto != null && hasPrecipitation(nowCastDto)) {
            val points = nowCastDto.points!!.map {
                val time = it.time.toLocalDateTime()
                val hour = hourCommonBOMapper.formatLocalTime(time, is24HourFormat)
                val precipitation = Point.Precipitation(it.precipitation.intensity)
                Point(time, hour, precipitation)
            }
            return NowCast.NowCastAvailable(points)
        }

        // Always overwrite with error if nowcast is unavailable
        if (nowCastDto != null && nowCastDto.radarIsDown) {
            return NowCast.NowCastError
        }

        // Display "No precipitation" if the timeserie is valid
        if (nowCastDto?.points?.isNotEmpty() == true) {
            val endTime = nowCastDto.points?.lastOrNull()?.time?.toLocalDateTime() ?: LocalDateTime.now().plusMinutes(90)
            return NowCast.NowCastNoPrecipitation(endTime)
        }

        // At last, if the backend said it supported nowcast
        if (supportsNowCast) {
            return NowCast.NowCastError
        }

        return NowCast.NowCastDisabled
    }
}
