/*
 * Holds a text label together with the float value it belongs to.
 */
package no.renrolor.yr.chart.compose.model

public data class Label(
  val label: String,
  val value: Float,
)
