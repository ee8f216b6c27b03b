/*
 * Registers the Glance app widget for the clock. It sizes content to the exact widget size, reads
 * state through ClockWidgetStateDefinition and renders the shared widget lambda.
 */
package widget.forecast.clock

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import no.renrolor.yr.widget.view.large.ClockWidgetStateDefinition

class ClockWidget : GlanceAppWidget() {
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) =
        provideContent(ClockWidgetSingletons.widgetLambda)

    override val stateDefinition = ClockWidgetStateDefinition
}
