/*
 * Sealed chart kinds: a line or a bar graph, each holding its points plus a style with defaults.
 */
package no.renrolor.yr.chart.compose.model

public sealed interface ChartType {
  public data class Line(
    val points: List<LinePoint>,
    val style: LineStyle = LineStyle(),
  ) : ChartType

  public data class BarGraph(
    val points: List<BarPoint>,
    val style: BarStyle = BarStyle(),
  ) : ChartType
}
