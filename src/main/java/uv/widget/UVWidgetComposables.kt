/*
 * Provides the widget's composable content, which reads the current Glance state as a WidgetResult
 * of UVWidgetBO and renders it.
 */
package uv.widget

import androidx.compose.runtime.Composable
import androidx.glance.currentState
import widget.UVWidgetBO
import widget.WidgetResult

internal object UVWidgetComposables {
    val uvWidgetLambda: @Composable () -> Unit = @Composable {
        val widgetResult = currentState<WidgetResult<UVWidgetBO>>()
        uvWidget(widgetResult)
    }
}
