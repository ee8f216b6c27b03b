package widget.forecast.large

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import no.renrolor.yr.widget.view.large.LargeWidgetStateDefinition

class LargeWidget : GlanceAppWidget() {

    /**
     * Exact composes the layout at the widget's current size, which the nowcast graph's width is
     * taken from.
     */
    override val sizeMode = SizeMode.Exact

    override val stateDefinition = LargeWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The content reads its data through currentState, backed by stateDefinition.
        provideContent(LargeWidgetComposables.widgetResultLambda)
    }
}
