/*
 * Glance app widget that reads its state through PollenWidgetStateDefinition, lays content out for
 * the exact widget size, and renders PollenWidgetComposables.widgetPreview with that state.
 */
package pollen.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

class PollenWidget : GlanceAppWidget() {

    override val stateDefinition: PollenWidgetStateDefinition = PollenWidgetStateDefinition

    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(PollenWidgetComposables.widgetPreview)
    }
}
