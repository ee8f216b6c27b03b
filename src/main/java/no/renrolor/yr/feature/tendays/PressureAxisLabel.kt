/*
 * Formats a pressure axis value by rounding it to the nearest whole number.
 */
package no.renrolor.yr.feature.tendays

import kotlin.math.roundToInt

internal object PressureAxisLabel: (Float) -> String {
  override fun invoke(value: Float): String {
    return value.roundToInt().toString()
  }
}
