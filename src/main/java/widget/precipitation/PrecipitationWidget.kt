/*
 * Glance app widget that reads its state from PrecipitationDataStore and renders it with the
 * shared precipitation composable.
 */
package widget.precipitation

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

class PrecipitationWidget : GlanceAppWidget() {

    /**
     * Exact mode composes content for the exact size of each widget instance.
     */
    override val sizeMode = SizeMode.Exact

    override val stateDefinition =
        PrecipitationDataStore

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Glance keeps running this content and recomposes it when the stored state changes.
        provideContent(PrecipitationWidgetComposables.widgetPreview)
    }
}
