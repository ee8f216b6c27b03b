/*
 * Holds two prebuilt composable lambdas. The first renders the widget configuration screen with
 * fixed sample data and callbacks that do nothing. The second renders a button label taken from a
 * string resource, in the theme's button typography.
 */
package app.widget.config

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import yr.theme.YrTheme as AppTheme
import app.widget.R
import widget.WidgetConfigurationBO

internal object ComposableSingletons {

    /**
     * The sample uses widgetId 0, transparency 0 out of a max of 100, and no pollen type. Its
     * three callbacks are empty, so interacting with this rendering changes no state.
     */
    val screenLambda: @Composable (() -> Unit) = { 
        WidgetConfigurationScreen(
            configurationBO = WidgetConfigurationBO(
                widgetId = 0,
                title = "Widget settings",
                location = WidgetConfigurationBO.Location(
                    title = "Location",
                    locationName = "Oslo"
                ),
                transparency = WidgetConfigurationBO.Transparency(
                    title = "Transparency",
                    info = "Adjust the transparency of the widget background..",
                    value = 0, max = 100
                ),
                theme = WidgetConfigurationBO.Theme(
                    title = "Color theme",
                    type = "Follow platform"
                ),
                pollen = WidgetConfigurationBO.Pollen.NoPollenType
            ),
            onDismiss = {  },
            onOpenModal = {  },
            onTransparencySet = {  }
        )
    }

    /**
     * Has a RowScope receiver, so it fits a row-based content slot such as a button's. The label
     * comes from resources and so follows the device locale.
     */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
                Text(
                    text = stringResource(R.string.widget_configuration_button),
                    style = AppTheme.typography.button
                )
    }
}
