package app.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import app.widget.common.TopBar
import app.widget.common.WidgetStyle
import app.widget.common.isDarkmode
import app.widget.common.renderWidget
import app.widget.common.widgetForecastInterval
import app.widget3.WidgetIntents
import navigation.ModalType
import widget.SmallWidgetBO
import widget.WidgetResult
import widget.WidgetSetup
import x5.a_2
import x5.s_2

@Composable
fun SmallWidget(result: WidgetResult<SmallWidgetBO>) {
    val context = LocalContext.current
    val setup = result.widgetSetup

    // Opening the forecast uses this widget's configured location and id, so each placed widget
    // opens its own place.
    val openForecast = WidgetIntents.createFeatureIntent(setup.location.asLocationBO(), ModalType.Forecast, "yr://frontpage", setup.widgetId)
    // Built once and shared by the whole-widget refresh and the top bar button.
    val refreshAction = WidgetIntents.createRefreshIntent(context, setup.widgetId)
    val actionConfig = WidgetIntents.createConfigIntent(context, setup.widgetId)
    // renderWidget is given both slots; widgetContent receives the SmallWidgetBO unwrapped from
    // the result.
    renderWidget(
        result = result,
        openForecastAction = openForecast,
        refreshAction = refreshAction,
        topBarContent = {
            TopBar(
                result = result,
                actionConfig = actionConfig,
                refreshAction = refreshAction,
                modifier = s_2.d(GlanceModifier, WidgetStyle.largeSpacing),
            )
        },
        widgetContent = { small -> SmallWidgetView(small, setup) }
    )
}

@Composable
private fun SmallWidgetView(small: SmallWidgetBO, setup: WidgetSetup) {
    // Darkness comes from the widget's configured color theme and is handed to every interval.
    val isDark = setup.colorTheme.isDarkmode()
    Box(
        modifier = s_2.b(GlanceModifier),
        contentAlignment = a_2.c.b()
    ) {
        Row(
            modifier = s_2.c(GlanceModifier).padding(horizontal = 16.dp)
        ) {
            // Every interval gets the same default weight, so they split the padded row width
            // evenly, e.g. three intervals each take a third.
            small.intervals.forEach { interval ->
                widgetForecastInterval(interval, isDark, GlanceModifier.defaultWeight())
            }
        }
    }
}
