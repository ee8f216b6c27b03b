/*
 * Labels a wind chart entry; ChartMarker uses windColor only for WIND.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

internal enum class WindDataType {
    WIND, GUST, NULL_WIND, NULL_GUST
}
