/*
 * Keeps two composable lambdas as single shared instances: row content that shows the localized OK
 * text, and a WidgetConfigurationScreen drawn from a fixed configuration. Both are object fields,
 * so each is built once and the same instance is reused on every use.
 */
package no.renrolor.yr.feature.widgets.configuration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.widgets.R

/**
 * The sample in the second lambda uses widget id 0 for both the configuration and its two
 * navigation targets, transparency value 100 and the no-pollen variant, so the screen can be drawn
 * without any repository or view model.
 */
internal object ComposableSingletonsWidgetConfigurationScreen {

    /**
     * Typed as RowScope content, so it fits any slot that expects a row body; the text is read
     * from this feature module's resources and follows the device locale.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.ok)) }

    // Screen filled with sample data and no-op callbacks.
    internal val `lambda-2`: @Composable () -> Unit = {
        WidgetConfigurationScreen(
            configurationBO = WidgetConfigurationBO(
                widgetId = 0,
                title = "Widget settings",
                location = WidgetConfigurationBO.Location(
                    title = "Location",
                    locationName = "Oslo",
                    intent = WidgetConfigurationBO.Intent.Navigate(
                        navigation = NavigationBO.ChangeWidgetLocation(
                            widgetId = 0,
                        )
                    )
                ),
                transparency = WidgetConfigurationBO.Transparency(
                    title = "Transparency",
                    info = "Adjust the transparency of the widget background..",
                    value = 100,
                ),
                pollen = WidgetConfigurationBO.Pollen.NoPollenType,
                theme = WidgetConfigurationBO.Theme(
                    title = "Color theme",
                    type = "Follow platform",
                    intent = WidgetConfigurationBO.Intent.Navigate(
                        navigation = NavigationBO.ChangeTheme(
                            widgetId = 0,
                        )
                    )
                ),
            ),
            finishSuccess = {},
            intentListener = {},
        )
    }
}
