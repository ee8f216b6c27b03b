/*
 * Holds a day header together with its original horizontal position.
 */
package no.renrolor.yr.feature.graph.header

import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO

data class StickyDayHeader(
    val dayHeader: ForecastGraphBO.DayHeader,
    val originalXPosition: Float,
)
