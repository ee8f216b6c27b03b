/*
 * Hosts the dynamic forecast widget in Glance: the stored state, read through
 * DynamicWidgetStateDefinition as a WidgetResult, is handed to the DynamicWidget composable, which
 * redraws whenever that state changes.
 */
package app.forecast.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import no.renrolor.yr.widget.view.small.DynamicWidgetStateDefinition
import widget.WidgetResult

internal class DynamicWidget : GlanceAppWidget() {
    /**
     * Exact mode makes LocalSize report the widget's real size, which the layout's height and
     * width checks depend on.
     */
    override val sizeMode = SizeMode.Exact

    override val stateDefinition = DynamicWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            DynamicWidget(currentState<WidgetResult<widget.DynamicWidget>>())
        }
    }
}
