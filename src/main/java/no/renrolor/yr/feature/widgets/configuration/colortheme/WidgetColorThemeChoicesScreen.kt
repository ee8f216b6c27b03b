package no.renrolor.yr.feature.widgets.configuration.colortheme

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationColorThemeBO
import no.renrolor.yr.feature.widgets.configuration.WidgetChoicesList

/**
 * The colour-theme sheet's content: the title and one radio row per theme; tapping a row sends that
 * theme's intent. A null BO draws nothing.
 */
@Composable
fun WidgetColorThemeChoicesScreen(
    colorThemeBO: WidgetConfigurationColorThemeBO?,
    onIntentListener: (WidgetConfigurationColorThemeBO.SelectIntent) -> Unit
) {
    if (colorThemeBO == null) return
    WidgetChoicesList(colorThemeBO.title, colorThemeBO.colorThemes, { it.selected }, { it.name }, { it.intent }, onIntentListener)
}
