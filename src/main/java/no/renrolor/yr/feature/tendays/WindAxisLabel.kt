/*
 * Formats a wind axis value by rounding it to the nearest whole number.
 */
package no.renrolor.yr.feature.tendays

import kotlin.math.roundToInt

internal object WindAxisLabel: (Float) -> String {
  override fun invoke(value: Float): String {
    return value.roundToInt().toString()
  }
}
