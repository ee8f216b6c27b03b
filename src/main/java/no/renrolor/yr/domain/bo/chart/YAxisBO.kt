/*
 * Holds a chart's value axis range, step and derived gridline count.
 */
package no.renrolor.yr.domain.bo.chart

import kotlin.math.ceil
import kotlin.math.roundToInt

data class YAxisBO(val min: Float, val max: Float, val step: Float) {
  /**
   * For min 0, max 10, step 3: ceil(3.33) is 4, plus 1 gives 5 lines.
   */
  val numLines: Int
    get() = ceil((max - min) / step).roundToInt() + 1
}
