/*
 * Lays out the large forecast widget from a WidgetResult<LargeWidgetBO>. LargeWidget builds the
 * click, refresh and configure actions from the setup's widget and location ids, then hands them
 * to WidgetCommonView along with a top bar and a body for a successful result. The body shows the
 * current interval's symbol and temperature, then either auto text or a nowcast precipitation
 * graph beside them, followed by the long intervals and the last-updated text. The graph is drawn
 * into a bitmap and shown in an image view of a RemoteViews layout through AndroidRemoteViews.
 */
package widget.forecast.large

import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import app.symbols.WeatherSymbolResolver
import app.widget.common.LongIntervalsView
import app.widget.common.WidgetStyle
import app.widget.common.TopBar
import app.widget.common.isDarkmode
import app.widget.common.WidgetCommonView
import app.widget.common.toPx
import app.widget2.R
import app.widget3.WidgetIntents
import navigation.ModalType
import widget.AutoTextOrNowCast
import widget.LargeWidgetBO
import widget.NowCastPoint
import widget.WidgetResult
import widget.WidgetSetup
import widget.precipitation.renderNowcastBitmap

@Composable
fun LargeWidget(result: WidgetResult<LargeWidgetBO>) {
    val context = LocalContext.current
    // The setup is read from the WidgetResult base type, so ids and actions can be built whatever
    // state the result is in.
    val widgetSetup = result.setup
    val locationId = widgetSetup.location.id
    // Opens the Forecast modal for this location and becomes the click action for the whole
    // widget.
    val modalIntent = WidgetIntents.createFeatureIntent(locationId, ModalType.Forecast, "yr://frontpage", widgetSetup.widgetId)
    val refreshIntent = WidgetIntents.createRefreshIntent(context, widgetSetup.widgetId)
    val configIntent = WidgetIntents.createConfigIntent(context, widgetSetup.widgetId)
    WidgetCommonView(
        result = result,
        onClickAction = modalIntent,
        refreshAction = refreshIntent,
        topBarContent = { widgetScaffold(result, configIntent, refreshIntent) },
        successContent = { largeWidget -> largeWidgetContent(widgetSetup, largeWidget) }
    )
}

@Composable
private fun widgetScaffold(
    result: WidgetResult<LargeWidgetBO>,
    configIntent: Action,
    refreshIntent: Action
) {
    // The bar's height is fixed to WidgetStyle.largeSpacing.
    TopBar(
        result = result,
        configureAction = configIntent,
        refreshAction = refreshIntent,
        modifier = GlanceModifier.height(WidgetStyle.largeSpacing)
    )
}

@Composable
private fun largeWidgetContent(widgetSetup: WidgetSetup, large: LargeWidgetBO) {
    // A thin wrapper that only swaps the argument order for LargeWidgetView.
    LargeWidgetView(large, widgetSetup)
}

@Composable
private fun LargeWidgetView(large: LargeWidgetBO, widgetSetup: WidgetSetup) {
    val context = LocalContext.current
    val size = LocalSize.current
    // The symbol icon and the long intervals use this flag, and PrecipitationGraph works it out
    // again from the same setup.
    val isDarkTheme = widgetSetup.colorTheme.isDarkmode()
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val interval = large.nowInterval
        val nowHeight = WidgetStyle.nowHeight
        // Each child chains its own calls onto this empty base, so sizes and paddings never carry
        // over from one child to the next.
        val modifier = GlanceModifier

        Spacer(modifier.height(8.dp))
        // The row has the fixed nowHeight, and its two defaultWeight children split the width
        // equally between the symbol and temperature and the details.
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp).height(nowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = modifier.defaultWeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val iconResId = WeatherSymbolResolver.getIconResId(interval.symbolId, context, isDarkTheme)
                Image(
                    provider = ImageProvider(iconResId),
                    contentDescription = null,
                    modifier = modifier.size(50.dp)
                )

                Text(
                    text = interval.temperature.temperatureFormatted,
                    modifier = modifier.padding(start = 8.dp),
                    style = WidgetStyle.temperatureText(interval.temperature.isWarm, 30.sp)
                )
            }

            Box(
                modifier = modifier.defaultWeight()
            ) {
                val details = large.details

                // All three cases are handled. With NotAvailable the right half stays empty but
                // still takes up its share of the width.
                when (details) {
                    is AutoTextOrNowCast.NotAvailable -> {}
                    is AutoTextOrNowCast.AutoText -> {
                        // The text is capped at four lines so that it stays within the fixed
                        // nowHeight row.
                        Text(
                            text = details.autoText,
                            style = WidgetStyle.autoText,
                            maxLines = 4
                        )
                    }

                    is AutoTextOrNowCast.NowCast -> {
                        // Uses half the widget's current width, which SizeMode.Exact provides. For
                        // example, a width of 320 dp passes 160f to toPx.
                        val graphPadding = (size.width / 2).value.toPx()
                        PrecipitationGraph(
                            points = details.nowcastPoints,
                            padding = graphPadding,
                            height = nowHeight.value.toPx(),
                            widgetSetup = widgetSetup,
                            modifier = modifier
                        )
                    }
                }
            }
        }

        // This weighted spacer takes all the leftover height, which keeps the long intervals and
        // the timestamp at the bottom.
        Spacer(modifier.defaultWeight())

        LongIntervalsView(
            large.longIntervals,
            isDarkTheme,
            false,
            modifier = modifier.fillMaxWidth().height(48.dp).padding(horizontal = 8.dp)
        )

        // Shows the setup's lastUpdated string as it is, with no formatting applied here.
        Text(
            text = widgetSetup.lastUpdated,
            modifier = modifier.padding(start = 16.dp),
            style = WidgetStyle.subtle
        )
        Spacer(modifier.height(8.dp))
    }
}

@Composable
private fun PrecipitationGraph(
    points: List<NowCastPoint>,
    padding: Float,
    height: Float,
    widgetSetup: WidgetSetup,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    val isDarkMode = widgetSetup.colorTheme.isDarkmode()

    // The bitmap is only rendered again when one of its inputs changes
    val imageBitmap = remember(points, isDarkMode, padding, height) {
        renderNowcastBitmap(
            context,
            points,
            isDarkMode,
            padding,
            height,
            true
        )
    }

    // A new RemoteViews is built on each composition. The widget_nowcast_image layout must contain
    // the nowcast_image view, because the bitmap is set on that id.
    val glanceViews = RemoteViews(context.packageName, R.layout.widget_nowcast_image).apply {
        setImageViewBitmap(R.id.nowcast_image, imageBitmap)
    }

    // Embeds the classic view layout inside the Glance tree, using the modifier passed by the
    // caller.
    AndroidRemoteViews(
        remoteViews = glanceViews,
        modifier = modifier
    )
}
