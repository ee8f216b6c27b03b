/*
 * Formats a pressure axis value as its nearest whole number, so 1013.6 gives "1014".
 */
package no.renrolor.yr.feature.graph

import kotlin.math.roundToInt

private val GraphScreenPressureAxisLabel: (Float) -> String = {
    it.roundToInt().toString()
}
