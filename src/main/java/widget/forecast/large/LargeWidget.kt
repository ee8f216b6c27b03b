package widget.forecast.large

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import no.renrolor.yr.widget.view.large.LargeWidgetStateDefinition

class LargeWidget : GlanceAppWidget() {

    /**
     * Single composes one layout for the widget's minimum size instead of one per available size.
     */
    override val sizeMode = SizeMode.Single

    override val stateDefinition = LargeWidgetStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The content reads its data through currentState, backed by stateDefinition.
        provideContent(LargeWidgetComposables.widgetResultLambda)
    }
}
