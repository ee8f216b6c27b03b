/*
 * Holds composable content lambdas for the air-pollution widget. widgetLambda draws whatever
 * WidgetResult Glance has stored for the widget, and getWidgetLambda hands it to
 * AirPollutionWidget. viewLambda draws a Success built from mock setup data and an empty interval
 * list. badgeLambda wraps that view in a full-size box with the palette background.
 */
package airpollution.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.feature.widgets.common.WidgetPreviewMockData
import widget.AirQualityWidgetData as AirPollutionWidgetBO
import widget.WidgetResult

object AirPollutionWidgetPreviews {
    /**
     * currentState reads through AirPollutionLocationStore, so its type must match that store's
     * WidgetResult type.
     */
    private val widgetLambda: @Composable () -> Unit = {
        AirPollutionWidgetContent(currentState<WidgetResult<AirPollutionWidgetBO>>())
    }
    private val viewLambda: @Composable () -> Unit = {
        AirPollutionWidgetContent(
            WidgetResult.Success(WidgetPreviewMockData.mockWidgetState, AirPollutionWidgetBO(emptyList()))
        )
    }

    private val badgeLambda: @Composable () -> Unit = {
        Box(modifier = GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor()), content = viewLambda)
    }

    /**
     * Returns the same lambda instance on every call.
     */
    fun getWidgetLambda(): @Composable () -> Unit {
        return widgetLambda
    }
}
