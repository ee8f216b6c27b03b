/*
 * Glance app widget that renders the SmallWidget composable from the WidgetResult that
 * SmallWidgetStateDefinition stores for each widget instance.
 */
package app.widget.small

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.appwidget.SizeMode
import widget.WidgetResult
import widget.SmallWidgetBO

class SmallWidget : GlanceAppWidget() {
    /**
     * Exact mode lays the widget out at the host's exact current size.
     */
    override val sizeMode = SizeMode.Exact
    override val stateDefinition = SmallWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            SmallWidget(currentState<WidgetResult<SmallWidgetBO>>())
        }
    }
}
