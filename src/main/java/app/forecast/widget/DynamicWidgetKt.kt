/*
 * Lays out the dynamic forecast widget. The entry composable builds the open, configure and
 * refresh intents for this widget id and passes them with the result to WidgetCommonView, along
 * with a top bar and a content lambda. The content always shows the current interval. Only when
 * the widget is more than 200 dp wide and 190 dp tall does it add the long-intervals row and as
 * many 40 dp day rows as fit the leftover height. Every day row opens the same forecast intent as
 * the main click.
 */
package app.forecast.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import app.widget.common.LongIntervalsView
import app.widget.common.TopBar
import app.widget.common.WidgetStyle
import app.widget.common.isDarkmode
import app.widget.common.WidgetCommonView
import app.widget3.WidgetIntents
import navigation.ModalType
import widget.DynamicWidget as DynamicWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

@Composable
internal fun DynamicWidget(
    result: WidgetResult<DynamicWidgetBO>,
) {
    val context = LocalContext.current
    val widgetSetup = result.setup
    val locationId = widgetSetup.location.id

    // One feature intent opens the forecast modal for this location. It is reused for the whole
    // widget and for each day row, so all clicks lead to the same place.
    val openFeatureIntent = WidgetIntents.createFeatureIntent(
        locationId,
        ModalType.Forecast,
        "app://frontpage",
        widgetSetup.widgetId,
    )
    val configureIntent = WidgetIntents.createConfigIntent(context, widgetSetup.widgetId)
    val refreshIntent = WidgetIntents.createRefreshIntent(context, widgetSetup.widgetId)

    WidgetCommonView(
        result,
        openFeatureIntent,
        configureIntent,
        {
            TopBar(
                result,
                refreshAction = refreshIntent,
                configureAction = configureIntent,
                modifier = GlanceModifier.height(WidgetStyle.largeSpacing),
            )
        },
        { dynamic -> DynamicWidgetView(dynamic, widgetSetup, openFeatureIntent) },
    )
}

@Composable
private fun DynamicWidgetView(
    widget: DynamicWidgetBO,
    setup: WidgetSetup,
    openFeatureIntent: Action,
) {
    val size = LocalSize.current
    val theme = setup.colorTheme
    val isDarkmode: Boolean = theme.isDarkmode()
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacing is counted in usedHeight below but never drawn as a spacer here.
        val distanceBetweenNowAndConsequtiveRows = WidgetStyle.smallSpacing
        val nowInterval = widget.getNowIntervalValue()
        nowView(
            nowInterval,
            isDarkmode,
            GlanceModifier.padding(horizontal = 20.dp).height(50.dp),
        )
        // Both checks are strict. A widget exactly 190 dp tall or 200 dp wide shows only the now
        // view.
        if (size.height > 190.dp && size.width > 200.dp) {
            val rowHeight = 48.dp
            LongIntervalsView(
                widget.getLongIntervalsValue(),
                isDarkmode,
                true,
                GlanceModifier.fillMaxWidth().height(rowHeight),
            )
            Spacer(GlanceModifier.height(8.dp))
            // Fill the remaining height with as many day rows as fit.
            val usedHeight = WidgetStyle.largeSpacing + 50.dp + distanceBetweenNowAndConsequtiveRows + rowHeight + 8.dp
            // For example, if usedHeight came to 140 dp on a 300 dp tall widget, 160 dp would be
            // left. That gives 160 / 40 = 4 day rows.
            val availableHeight = size.height - usedHeight
            val dayIntervalHeight = 40.dp
            // Dividing Dp by Dp gives a Float, and toInt truncates it. A partly fitting row is
            // therefore dropped rather than squeezed in.
            val windowSize: Int = (availableHeight / dayIntervalHeight).toInt()
            // The available height can be negative when the fixed parts exceed the widget height.
            // take would throw on a negative count, so the count is clamped to zero, which shows
            // no day rows.
            val dayIntervalRange = windowSize.coerceAtLeast(0)
            val dayIntervals = widget.getDayIntervalsValue().take(dayIntervalRange)
            LazyColumn {
                // Item ids come from dayOfYear, so two intervals on the same day of year get the
                // same id.
                items(dayIntervals.size, itemId = { index -> dayIntervals[index].dayOfYear.toLong() }) { index ->
                    val interval = dayIntervals[index]
                    Column {
                        ForecastDayIntervalView(
                            interval = interval,
                            isDarkmode = isDarkmode,
                            modifier = GlanceModifier.fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .height(dayIntervalHeight)
                                .clickable(openFeatureIntent),
                        )
                    }
                }
            }
        }
    }
}
