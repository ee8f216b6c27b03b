/*
 * Fixed float weights for a table row's columns, from Symbol at 2 up to Wind at 4.5.
 */
package no.renrolor.yr.feature.tendays.view

object TableRowWeights {
    const val Time = 2.5f
    const val Symbol = 2f
    const val Temperature = 2.2f
    const val Precipitation = 4f
    const val Wind = 4.5f
    const val WindDescription = 4f
}
