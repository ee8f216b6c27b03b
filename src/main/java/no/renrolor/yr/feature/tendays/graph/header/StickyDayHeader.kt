package no.renrolor.yr.feature.tendays.graph.header

import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO

/**
 * Used for displaying a sticky header day for forecast graph
 */
data class StickyDayHeader(
  val dayHeader: ForecastGraphBO.DayHeader,
  val originalXPosition: Float,
)
