/*
 * A Glance app widget that draws air-pollution state, which it loads through
 * AirPollutionLocationStore.
 */
package airpollution.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

class AirPollutionWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the real widget size, and the graph bitmap is rendered to
     * that size in pixels.
     */
    override val sizeMode: SizeMode = SizeMode.Exact
    override val stateDefinition = AirPollutionLocationStore

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The lambda reads its data with currentState, so it depends on stateDefinition above.
        provideContent(AirPollutionWidgetPreviews.getWidgetLambda())
    }
}
