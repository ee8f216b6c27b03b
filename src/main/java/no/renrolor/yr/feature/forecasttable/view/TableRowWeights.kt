/*
 * Fixed relative weights, one per table column kind, ranging from 2 (Symbol) to 4.5 (Wind).
 */
package no.renrolor.yr.feature.forecasttable.view

object TableRowWeights {
    const val Time: Float = 2.5f
    const val Symbol:Float = 2f
    const val Temperature: Float = 2.2f
    const val Precipitation: Float = 4f
    const val Wind: Float = 4.5f
    const val WindDescription: Float = 4f
}
