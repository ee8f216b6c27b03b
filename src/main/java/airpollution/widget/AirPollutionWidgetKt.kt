/*
 * Builds the air-pollution widget UI. AirPollutionWidgetContent ties the refresh, config and modal
 * actions to the widget id and hands the result to WidgetCommonView, whose success branch draws
 * AirPollutionView. That view lays itself out from LocalSize: a severity badge for the first
 * interval, optional last-updated text and, when there is room, a chart. The chart comes from
 * renderGraphBitmap and is shown in an ImageView of a RemoteViews layout.
 */
package airpollution.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import app.widget.common.WidgetBadge
import app.widget.common.WidgetCommonView
import app.widget.common.WidgetStyle
import app.widget.common.TopBar
import app.widget.common.isDarkmode
import app.widget.common.shouldShowGraph
import app.widget.common.shouldShowLastUpdated
import app.widget.common.toPx
import app.widget2.R
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.widget3.WidgetIntents
import chart4.toChartData
import io.CubicChartRenderer
import logging.Logger
import navigation.ModalType
import widget.AirQualityWidgetData as AirPollutionWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

@Composable
private fun AirPollutionBadge(darkMode: Boolean, priority: AirPollutionWidgetBO.Interval, modifier: GlanceModifier) {
    val colors = ColorPalette

    // The badge icon colour follows the severity level and theme. Severe maps to the "High"
    // palette entries and Extreme maps to "VeryHigh".
    val chipBackgroundColor = when (priority.severity.level) {
        AirPollutionWidgetBO.SeverityLevel.Low -> if (darkMode) colors.colorGraphAirQualityLowDark else colors.colorGraphAirQualityLowLight
        AirPollutionWidgetBO.SeverityLevel.Moderate -> if (darkMode) colors.colorGraphAirQualityModerateDark else colors.colorGraphAirQualityModerateLight
        AirPollutionWidgetBO.SeverityLevel.Severe -> if (darkMode) colors.colorGraphAirQualityHighDark else colors.colorGraphAirQualityHighLight
        AirPollutionWidgetBO.SeverityLevel.Extreme -> if (darkMode) colors.colorGraphAirQualityVeryHighDark else colors.colorGraphAirQualityVeryHighLight
    }

    val menuItemIconColor = when (priority.severity.level) {
        AirPollutionWidgetBO.SeverityLevel.Low -> if (darkMode) colors.colorTextBaseLight else colors.colorTextBaseLight
        AirPollutionWidgetBO.SeverityLevel.Moderate -> if (darkMode) colors.colorTextBaseLight else colors.colorTextBaseLight
        AirPollutionWidgetBO.SeverityLevel.Severe -> if (darkMode) colors.colorTextBaseLight else colors.colorTextBaseLight
        AirPollutionWidgetBO.SeverityLevel.Extreme -> if (darkMode) colors.colorTextBaseLight else colors.colorTextBaseLight
    }
    // highlighted follows darkMode, not severity.
    WidgetBadge(
        highlighted = darkMode,
        title = priority.severityLabel,
        iconColor = chipBackgroundColor,
        textColor = menuItemIconColor,
        modifier = modifier,
    )
}

@SuppressLint("LocalContextResourcesRead")
@Composable
private fun AirPollutionGraph(pollution: AirPollutionWidgetBO, setup: WidgetSetup, widthPx: Float, heightPx: Float, modifier: GlanceModifier = GlanceModifier) {
    val context = LocalContext.current
    val darkMode = setup.colorTheme.isDarkmode()

    // The bitmap is re-rendered only when the data, pixel size or theme changes. It may be null
    // when renderGraphBitmap rejects the size or fails.
    val graphBitmap = remember(pollution, widthPx, heightPx, darkMode) {
        renderGraphBitmap(context, pollution, darkMode, widthPx, heightPx)
    }

    // The bitmap goes into graph_image of the widget_graph layout, and AndroidRemoteViews embeds
    // that layout in the Glance tree.
    val xml = RemoteViews(context.packageName, R.layout.widget_graph).apply {
        setImageViewBitmap(R.id.graph_image, graphBitmap)
    }
    AndroidRemoteViews(xml, modifier)
}

@Composable
private fun AirPollutionView(pollution: AirPollutionWidgetBO, setup: WidgetSetup) {
    val widgetSize = LocalSize.current
    val darkMode = setup.colorTheme.isDarkmode()

    Column(modifier = GlanceModifier.fillMaxSize()) {
        // With a graph, a fixed 8dp spacer pins the badge row to the top so the graph gets the
        // remaining height. Without one, weighted spacers above and below centre the row
        // vertically.
        val shouldShowGraph = widgetSize.shouldShowGraph()
        if (shouldShowGraph) {
            Spacer(modifier = GlanceModifier.height(8.dp))
        } else {
            Spacer(modifier = GlanceModifier.defaultWeight())
        }
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Only the first interval drives the badge. With an empty list, a weighted spacer
            // takes its place, which keeps the last-updated text on the right.
            val priority = pollution.intervals.getOrNull(0)
            if (priority != null) {
                AirPollutionBadge(darkMode, priority, GlanceModifier.defaultWeight())
            } else {
                Spacer(modifier = GlanceModifier.defaultWeight())
            }
            if (widgetSize.shouldShowLastUpdated()) {
                Text(
                    text = setup.lastUpdated,
                    modifier = GlanceModifier.defaultWeight().padding(start = 4.dp),
                    style = WidgetStyle.subtle.copy(textAlign = TextAlign.End),
                )
            }
        }
        if (shouldShowGraph) {
            val widgetStyle = WidgetStyle
            // Height taken by everything in the widget except the graph
            val graphHeight = widgetStyle.smallSpacing + widgetStyle.wideSpacing + 16.dp + 30.dp
            // Both values are converted from dp to pixels for the renderer. The height is the
            // widget height minus the reserved space. For example, a 180dp widget leaves 134dp
            // minus both spacings before conversion.
            val width = widgetSize.width.value.toPx()
            val height = (widgetSize.height - graphHeight).value.toPx()
            AirPollutionGraph(
                pollution,
                setup,
                width,
                height,
                GlanceModifier.defaultWeight().fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp)
            )
        } else {
            Spacer(modifier = GlanceModifier.defaultWeight())
        }
    }
}

@Composable
fun AirPollutionWidgetContent(result: WidgetResult<AirPollutionWidgetBO>) {
    val context = LocalContext.current
    val setup = result.setup
    // The location id selects what the air-pollution modal opens.
    val location = setup.location.id

    // Each action carries setup.widgetId, so taps, refreshes and configuration apply to this
    // widget instance.
    val refreshIntent: Action = WidgetIntents.createRefreshIntent(context, setup.widgetId)
    val modalIntent: Action = WidgetIntents.createFeatureIntent(location, ModalType.AirPollutionModal, widgetId = setup.widgetId)
    val configIntent: Action = WidgetIntents.createConfigIntent(context, setup.widgetId)

    // WidgetCommonView chooses what to show from the result. Only on success does it call
    // successContent with the pollution data.
    WidgetCommonView(
        result = result,
        onClickAction = modalIntent,
        refreshAction = refreshIntent,
        topBarContent = { TopBar(result, configIntent, refreshIntent) },
        successContent = { pollution -> AirPollutionView(pollution, setup) },
    )
}

/**
 * Returns null instead of throwing when the size is unsuitable or rendering fails.
 */
fun renderGraphBitmap(context: Context, airPollution: AirPollutionWidgetBO, isDarkmode: Boolean, width: Float, height: Float): Bitmap? {
    try {
        // Only render for a sane aspect ratio and size
        if (width / height < 0.1f) return null
        // Both dimensions must lie within 0 to 10000 pixels inclusive, or no chart is drawn.
        if (width in (0.0f..10000.0f) && height in 0.0f..10000.0f) {
            val chartData = airPollution.toChartData()
            return CubicChartRenderer(context, isDarkmode).renderChart(width, height, chartData)
        } else {
            return null
        }
    } catch (e: Exception) {
        Logger.e(e, "render air pollution ${e.message}")
        return null
    }
}
