package no.renrolor.yr.feature.widgets.configuration.pollentypepicker

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yr.feature.widgets.configuration.WidgetChoicesList

/**
 * The pollen-type sheet's content: the title and one radio row per pollen type; tapping a row sends that
 * type's intent.
 */
@Composable
fun WidgetPollenTypeChoicesScreen(
    pollenTypesBO: WidgetPollenTypesBO,
    onIntentListener: (WidgetPollenTypesBO.PickPollenTypeIntent) -> Unit
) {
    WidgetChoicesList(pollenTypesBO.title, pollenTypesBO.pollenTypes, { it.selected }, { it.title }, { it.intent }, onIntentListener)
}
