package app.widget.config

import androidx.compose.runtime.Composable
import widget.WidgetConfigurationBO

class WidgetConfigSingletons {

    companion object {
        // Empty content slot used by the widget configuration screen.
        val emptyItemContent: @Composable (WidgetConfigurationBO, Boolean) -> Unit =
            { _: WidgetConfigurationBO, _: Boolean ->
            }
    }
}
