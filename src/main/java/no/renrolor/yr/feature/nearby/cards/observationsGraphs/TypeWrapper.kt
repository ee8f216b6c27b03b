/*
 * Pairs a wind observation with a WindDataType that picks ChartMarker's color.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import no.renrolor.yr.domain.bo.observation.ObservedWindBO

internal class TypeWrapper(val observation: ObservedWindBO, val type: WindDataType)
