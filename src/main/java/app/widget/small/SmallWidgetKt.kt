/*
 * Builds the small widget's Glance UI. SmallWidget wires the tap, refresh and configure actions
 * for the configured location into the shared WidgetCommonView and TopBar. SmallWidgetView lays
 * out the loaded data as one row of forecast intervals.
 */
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
import app.widget.common.WidgetCommonView
import app.widget.common.widgetForecastInterval
import app.widget3.WidgetIntents
import navigation.ModalType
import widget.SmallWidgetBO
import widget.WidgetResult
import widget.WidgetSetup
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

@Composable
fun SmallWidget(result: WidgetResult<SmallWidgetBO>) {
    val context = LocalContext.current
    val setup = result.setup

    // Tapping the widget opens the Forecast modal for the configured location, tagged with this
    // widget's id.
    val openForecast = WidgetIntents.createFeatureIntent(setup.location.id, ModalType.Forecast, "yr://frontpage", setup.widgetId)
    // The same refresh action goes to both the common view and the top bar.
    val refreshAction = WidgetIntents.createRefreshIntent(context, setup.widgetId)
    val actionConfig = WidgetIntents.createConfigIntent(context, setup.widgetId)
    WidgetCommonView(
        result = result,
        onClickAction = openForecast,
        refreshAction = refreshAction,
        topBarContent = {
            TopBar(
                result = result,
                configureAction = actionConfig,
                refreshAction = refreshAction,
                modifier = GlanceModifier.height(WidgetStyle.largeSpacing),
            )
        },
        successContent = { small -> SmallWidgetView(small, setup) }
    )
}

@Composable
private fun SmallWidgetView(small: SmallWidgetBO, setup: WidgetSetup) {
    // isDark comes from the widget's configured colour theme and is passed to every interval.
    val isDark = setup.colorTheme.isDarkmode()
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            // Each interval takes defaultWeight, so the row's width is split equally among the
            // intervals. For example, four intervals each get a quarter of the width inside the 16
            // dp side padding.
            small.intervals.forEach { interval ->
                widgetForecastInterval(interval, isDark, GlanceModifier.defaultWeight())
            }
        }
    }
}
