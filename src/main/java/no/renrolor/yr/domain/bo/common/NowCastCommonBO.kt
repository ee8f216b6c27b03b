/*
 * Models a short-term precipitation forecast as one of four sealed states, so an exhaustive when
 * must handle every case.
 */
package no.renrolor.yr.domain.bo.common

import java.time.LocalDateTime

sealed class NowCastCommonBO {
  data class NowCastAvailable(val points: List<Point>) : NowCastCommonBO() {
    data class Point(
      val time: LocalDateTime,
      val label: String,
      val precipitation: Precipitation,
    ) {
      data class Precipitation(val intensity: Float)
    }
  }

  /**
   * Carries only an end time, with no points.
   */
  data class NowCastNoPrecipitation(val until: LocalDateTime) : NowCastCommonBO()

  object NowCastNotAvailable : NowCastCommonBO()

  object NowCastRadarIsDown : NowCastCommonBO()
}
