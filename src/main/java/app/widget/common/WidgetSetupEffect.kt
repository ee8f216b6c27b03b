package app.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import logging.Logger
import widget.WidgetSetup

/**
 * Runs once for each new setup a widget is drawn with (any result state), and logs which
 * location and update time the widget shows.
 */
@Composable
fun WidgetSetupEffect(setup: WidgetSetup) {
    LaunchedEffect(setup) {
        Logger.debug("Widget ${setup.widgetId}: ${setup.location.name} (${setup.location.id}), ${setup.lastUpdated}")
    }
}
