/*
 * Glance app widget that composes the shared UV content lambda at its exact size, with its state
 * kept by UvWidgetStorage.
 */
package uv.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

internal class UVWidgetGlanceWidget : GlanceAppWidget() {
    /**
     * Exact mode composes the content at the widget's current size.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent(UVWidgetComposables.uvWidgetLambda)
    }

    /**
     * The content reads this storage's state through currentState.
     */
    override val stateDefinition = UvWidgetStorage
}
