package app.uvchart

import no.renrolor.yr.chart.nativeview.uv.data.UvChartData
import no.renrolor.yr.chart.nativeview.uv.data.toChartData
import no.renrolor.yr.domain.bo.common.UVCommonBO
import widget.UVWidgetBO

/** The UV widget's items as UV bar-chart data, through the UV card's own mapping (UVCommonBO.toChartData). */
fun toUvGraphData(uv: UVWidgetBO): UvChartData =
    UVCommonBO(uv.items.map { UVCommonBO.UVItem(it.time, it.label, UVCommonBO.UVIndex(it.uvIndex)) }).toChartData(true)
