/*
 * Builds the Glance UI for the clock widget from a WidgetResult of clock data. ClockWidget creates
 * the frontpage, refresh and configuration actions and passes them, with a top-bar lambda and a
 * clock-body lambda, to WidgetCommonView. The body places the current weather symbol and
 * temperature beside a clock, with long-interval forecasts and the location name below. The clock
 * is not a Glance view: it is a RemoteViews inflated from widget_text_clock and embedded through
 * AndroidRemoteViews, so its time zone, text colour and click handling are set on the platform
 * view directly.
 */
package widget.forecast.clock

import android.content.Context
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import app.widget.common.LongIntervalsView
import app.widget.common.WidgetStyle
import app.widget.common.TopBar
import app.widget.common.isDarkmode
import app.widget.common.WidgetCommonView
import app.widget3.WidgetIntents
import navigation.ModalType
import app.symbols.WeatherSymbolResolver
import widget.ClockWidgetData as ClockWidgetBO
import widget.ForecastNowInterval
import widget.WidgetResult
import widget.WidgetSetup
import widgets.R

@Composable
fun ClockWidget(result: WidgetResult<ClockWidgetBO>) {
    val context = LocalContext.current
    val widgetSetup = result.setup
    val widgetId = widgetSetup.widgetId

    // The frontpage action carries the location id, the Forecast modal type, the frontpage deep
    // link and the widget id, so the opened screen is tied to this widget's location.
    val frontpageIntent = WidgetIntents.createFeatureIntent(
        widgetSetup.location.id,
        ModalType.Forecast,
        "yr://frontpage",
        widgetId
    )
    val refreshIntent = WidgetIntents.createRefreshIntent(context, widgetId)
    val configurationIntent = WidgetIntents.createConfigIntent(context, widgetId)
    // Both bodies are lambdas, so WidgetCommonView decides when to invoke them; topBar only needs
    // the result and the two actions.
    val topBar: @Composable () -> Unit = { contentBody(result, configurationIntent, refreshIntent) }
    // The clock lambda gets the ClockWidgetBO as its parameter, but widgetSetup comes from the
    // result captured here, not from the data.
    val clock: @Composable (ClockWidgetBO) -> Unit = { data: ClockWidgetBO ->
        clockContent(widgetSetup, data)
    }
    WidgetCommonView(result, frontpageIntent, refreshIntent, topBar, clock)
}

@Composable
private fun contentBody(
    result: WidgetResult<*>,
    configurationIntent: Action,
    refreshIntent: Action
) {
    // The top bar's height is fixed to WidgetStyle.largeSpacing.
    TopBar(
        result = result,
        configureAction = configurationIntent,
        refreshAction = refreshIntent,
        modifier = GlanceModifier.height(WidgetStyle.largeSpacing)
    )
}

@Composable
private fun clockContent(setup: WidgetSetup, clock: ClockWidgetBO) {
    ClockWidgetView(clock, setup)
}

@Composable
private fun ClockWidgetView(clock: ClockWidgetBO, setup: WidgetSetup) {
    // The dark-mode flag drives both the weather-symbol variant and whether the long-interval list
    // shows icons.
    val isDark = setup.colorTheme.isDarkmode()
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(top = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        clockColumn(clock, isDark, setup)
    }
}

@Composable
private fun ColumnScope.clockColumn(
    clock: ClockWidgetBO,
    isDark: Boolean,
    setup: WidgetSetup
) {
    // This spacer and the one below it share the leftover height by weight, so the
    // temperature-and-clock row sits centred between the top padding and the interval list.
    Spacer(GlanceModifier.defaultWeight())

    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        clockRow(clock, isDark, setup)
    }

    Spacer(GlanceModifier.defaultWeight())

    // Icons are shown only when the theme is dark; with a light theme the intervals render without
    // them.
    LongIntervalsView(
        intervals = clock.longIntervals,
        showIcon = isDark,
        hideFuture = false,
        modifier = GlanceModifier.fillMaxWidth()
    )
    Text(
        text = setup.location.name,
        style = WidgetStyle.body,
        modifier = GlanceModifier.padding(horizontal = 16.dp)
    )
    // Fixed 16dp margin under the location name.
    Spacer(modifier = GlanceModifier.height(16.dp))
}

@Composable
private fun RowScope.clockRow(
    clock: ClockWidgetBO,
    isDark: Boolean,
    setup: WidgetSetup
) {
    NowTemperature(clock.nowInterval, isDark)
    // localTime becomes the label above the clock. YrClock takes it as its last positional
    // argument, after the named modifier.
    val title = clock.localTime
    YrClock(
        clock.timeOffset,
        setup.widgetId,
        modifier = GlanceModifier
            .fillMaxWidth(),
        title
    )
}

@Composable
private fun NowTemperature(
    interval: ForecastNowInterval,
    isDark: Boolean,
    modifier: GlanceModifier = GlanceModifier
) {
    val context: Context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        temperatureRow(interval, context, isDark)
    }
}

@Composable
private fun RowScope.temperatureRow(
    interval: ForecastNowInterval,
    context: Context,
    isDark: Boolean
) {
    // The drawable is resolved from the symbol id together with the dark flag, so the same symbol
    // can map to different resources per theme.
    val symbolImage = ImageProvider(WeatherSymbolResolver.getIconResId(interval.symbolId, context, isDark))
    Image(
        provider = symbolImage,
        contentDescription = null,
        modifier = GlanceModifier.size(50.dp)
    )
    // The temperature text arrives preformatted. Only its colour choice (via isWarm) and its 30sp
    // size are decided here.
    val s = interval.temperature.temperatureFormatted
    Text(
        text = s,
        style = WidgetStyle.temperatureText(interval.temperature.isWarm, 30.sp),
        modifier = GlanceModifier.padding(start = 8.dp)
    )
}

@Composable
private fun YrClock(
    timeZone: String?,
    widgetId: Int,
    modifier: GlanceModifier = GlanceModifier,
    title: String?
) {
    val context = LocalContext.current
    // A new RemoteViews is built on each composition, using the app's package name so the layout
    // resource resolves.
    val views = RemoteViews(context.packageName, R.layout.widget_text_clock).apply {
        // The clock shows the widget location's time zone instead of the device's
        timeZone?.let {
            // setString calls the view's setTimeZone method by name with the offset string, for
            // example "GMT+01:00". When timeZone is null the call is skipped.
            setString(R.id.text_clock, "setTimeZone", it)
        }
        // RemoteViews takes a plain int colour, so the theme colour is resolved against the
        // context and converted to ARGB.
        setTextColor(R.id.text_clock, WidgetStyle.theme.textColor.getColor(context).toArgb())
        // Taps on the clock fire a dedicated pending intent built for this widget id, separate
        // from the Glance actions above.
        setOnClickPendingIntent(R.id.text_clock, WidgetIntents.createClockPendingIntent(context, widgetId))
    }
    // Box centres the label-and-clock column within the width the row gives it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        yrClockContent(title, views)
    }
}

@Composable
private fun yrClockContent(
    title: String?,
    views: RemoteViews
) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        yrClockColumn(title, views)
    }
}

@Composable
private fun ColumnScope.yrClockColumn(
    title: String?,
    views: RemoteViews
) {
    // With a null title only the clock is shown, with no empty label above it.
    title?.let {
        Text(
            text = it,
            style = WidgetStyle.subtle.copy(textAlign = TextAlign.Center),
            modifier = GlanceModifier.padding(start = 4.dp)
        )
    }
    // Embeds the platform clock view configured in YrClock.
    AndroidRemoteViews(views)
}
