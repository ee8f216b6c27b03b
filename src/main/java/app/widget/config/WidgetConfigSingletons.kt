package app.widget.config

import androidx.compose.runtime.Composable
import widget.WidgetConfiguration

class WidgetConfigSingletons {

    companion object {
        // Empty content slot used by the widget configuration screen.
        val emptyItemContent: @Composable (WidgetConfiguration, Boolean) -> Unit =
            { _: WidgetConfiguration, _: Boolean ->
            }
    }
}
