/*
 * Draws a precipitation widget with Glance. renderWidget builds the open, refresh and configure
 * actions from the widget setup and passes the stored result to WidgetCommonView, which takes a
 * top bar and, for a successful result, the forecast view. That view branches on the status:
 * NextPrecipitation shows a weather icon beside the status text, while NowCast turns its points
 * into a cubic chart bitmap. The bitmap is sized in pixels from the widget size and shown through
 * an ImageView in RemoteViews. renderNowcastBitmap yields null for an unusable size, missing chart
 * data or a render exception.
 */
package widget.precipitation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.Text
import logging.Logger
import app.symbols.WeatherSymbolResolver
import app.widget.common.WidgetStyle
import app.widget.common.WidgetCommonView
import app.widget.common.TopBar
import app.widget.common.isDarkmode
import app.widget.common.isSmallHeight
import app.widget.common.toPx
import app.widget2.R
import app.widget3.WidgetIntents
import chart4.AirPollutionChartData
import io.CubicChartRenderer
import navigation.ModalType
import precipitation2.buildChartData
import widget.NowCastPoint
import widget.PrecipitationWidgetBO
import widget.WidgetResult
import widget.WidgetSetup
import widget.PrecipitationWidgetBO.Status as PrecipitationWidgetStatus
import widget.PrecipitationWidgetBO.Status.NextPrecipitation
import widget.PrecipitationWidgetBO.Status.NowCast

/**
 * Centers one row holding the symbol icon and the text, both laid out by noPrecipitationContent.
 */
@Composable
private fun drawNoPrecipitation(timeAtText: String, symbolId: String, isDarkmode: Boolean, modifier: GlanceModifier = GlanceModifier) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        noPrecipitationContent(symbolId, context, isDarkmode, timeAtText)
    }
}

@Composable
private fun RowScope.noPrecipitationContent(
    symbolId: String,
    context: Context,
    isDarkmode: Boolean,
    timeAtText: String
) {
    // The icon resource is chosen from both the symbol id and the dark-mode flag.
    val iconResId = WeatherSymbolResolver.getIconResId(symbolId, context, isDarkmode)
    Image(
        provider = ImageProvider(iconResId),
        contentDescription = null,
        modifier = GlanceModifier.size(24.dp)
    )
    Text(
        text = timeAtText, modifier = GlanceModifier.padding(start = 8.dp),
        style = WidgetStyle.body
    )
}

@SuppressLint("LocalContextResourcesRead")
@Composable
private fun drawPrecipitationGraph(
    list: List<NowCastPoint>,
    width: Float,
    height: Float,
    showIcons: Boolean,
    widgetSetup: WidgetSetup,
    modifier: GlanceModifier = GlanceModifier

) {
    val context = LocalContext.current
    val isDarkmode = widgetSetup.colorTheme.isDarkmode()

    // Keyed on the point list, size and theme, so recompositions with equal values reuse the
    // rendered bitmap instead of drawing again.
    val bitmap = remember(list, width, height, isDarkmode) {
        renderNowcastBitmap(context, list, isDarkmode, width, height, showIcons)
    }

    val remoteViews = RemoteViews(context.packageName, R.layout.widget_image).apply {
        // The bitmap may be null when renderNowcastBitmap rejects the size or fails; it is passed
        // to the ImageView as it is.
        setImageViewBitmap(R.id.widget_image, bitmap)
    }

    AndroidRemoteViews(remoteViews, modifier)
}

@Composable
private fun drawPrecipitationView(
    fc: PrecipitationWidgetBO,
    widgetSetup: WidgetSetup
) {
    val isDarkmode = widgetSetup.colorTheme.isDarkmode()
    val status = fc.status
    Box(contentAlignment = Alignment.Center) {
        precipitationViewContent(status, isDarkmode, widgetSetup)
    }
}

@Composable
private fun precipitationViewContent(
    status: PrecipitationWidgetStatus,
    isDarkmode: Boolean,
    widgetSetup: WidgetSetup
) {
    when (status) {
        is NextPrecipitation -> drawNoPrecipitation(
            status.status,
            status.symbolId, isDarkmode, GlanceModifier.fillMaxSize().padding(horizontal = 16.dp)
        )

        is NowCast -> {
            val size = LocalSize.current
            // On small heights the renderer is told to leave out icons.
            val showIcons = !size.isSmallHeight()
            val widthInPx: Float = size.width.value.toPx()
            // Height left for the graph once the top bar and its gap are taken off
            val heightInPx: Float =
                (size.height - (WidgetStyle.smallSpacing + WidgetStyle.largeSpacing)).value.toPx()
            // Bottom alignment keeps the graph against the lower edge, under the space kept for
            // the top bar.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(top = 4.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                graphContent(status, widthInPx, heightInPx, showIcons, widgetSetup,        GlanceModifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                )
            }
        }
    }
}

@Composable
private fun graphContent(
    status: NowCast,
    widthInPx: Float,
    heightInPx: Float,
    showIcons: Boolean,
    widgetSetup: WidgetSetup,
    modifier: GlanceModifier
) {
    val list = status.points
    drawPrecipitationGraph(list, widthInPx, heightInPx, showIcons, widgetSetup, modifier)
}

@Composable
private fun widgetContent(
    widgetData: WidgetResult<PrecipitationWidgetBO>,
    configurationPI: Action,
    refreshPI: Action
) {
    // The bar is fixed at largeSpacing tall, the same amount subtracted from the graph height in
    // precipitationViewContent.
    TopBar(
        result = widgetData,
        configureAction = configurationPI,
        refreshAction = refreshPI,
        modifier = GlanceModifier.height(WidgetStyle.largeSpacing)
    )
}

@Composable
private fun widgetForecastContent(
    widgetSetup: WidgetSetup,
    forecast: PrecipitationWidgetBO
) {
    drawPrecipitationView(forecast, widgetSetup)
}

@Composable
fun renderWidget(widgetData: WidgetResult<PrecipitationWidgetBO>) {
    val context = LocalContext.current
    val widgetSetup = widgetData.setup
    val location = widgetSetup.location.id

    // Tapping the widget opens the forecast modal for the setup's location through the frontpage
    // deep link.
    val locationPI = WidgetIntents.createFeatureIntent(
        location,
        ModalType.Forecast,
        "weather://frontpage",
        widgetSetup.widgetId
    )
    // Refresh and configure actions each carry this widget's id.
    val refreshPI = WidgetIntents.createRefreshIntent(context, widgetSetup.widgetId)
    val configurationPI = WidgetIntents.createConfigIntent(context, widgetSetup.widgetId)

    WidgetCommonView(
        result = widgetData,
        onClickAction = locationPI,
        refreshAction = refreshPI,
        topBarContent = { widgetContent(widgetData, configurationPI, refreshPI) },
        successContent = { widgetForecastContent(widgetSetup, it) }
    )
}

fun renderNowcastBitmap(
    context: Context,
    nowCastPoints: List<NowCastPoint>,
    isDarkmode: Boolean,
    width: Float,
    height: Float, showIcons: Boolean
): Bitmap? {
    // Sizes are checked before drawing: with a width of 400 px, a height of 30 gives a ratio of
    // 0.075 and is rejected, while 120 gives 0.3 and passes; either side below 0 or above 10000 is
    // also rejected.
    val aspectRatio = height / width
    val isInvalidSize =
        aspectRatio < 0.1f || height !in 0.0f..10000.0f || width !in 0.0f..10000.0f
    if (isInvalidSize) return null

    return try {
        // The return inside try leaves the whole function with null when buildChartData returns
        // null.
        val chartData = nowCastPoints.buildChartData() ?: return null
        // The nowcast entries, cubic points and labels are repacked into AirPollutionChartData,
        // the type renderChart takes.
        CubicChartRenderer(context, isDarkmode).renderChart(width, height, AirPollutionChartData(chartData.entries, chartData.cubicPoints, chartData.labels))
    } catch (e: Exception) {
        // Any exception from building or drawing is logged and turned into null, so composition
        // carries on without a chart.
        Logger.e(e, "renderNowcast ${e.message}")
        null
    }
}
