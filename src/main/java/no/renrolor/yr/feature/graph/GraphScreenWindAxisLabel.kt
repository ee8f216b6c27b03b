/*
 * Formats a wind axis value as its nearest whole number, so 7.4 gives "7".
 */
package no.renrolor.yr.feature.graph

import kotlin.math.roundToInt

private val GraphScreenWindAxisLabel: (Float) -> String = {
    it.roundToInt().toString()
}
