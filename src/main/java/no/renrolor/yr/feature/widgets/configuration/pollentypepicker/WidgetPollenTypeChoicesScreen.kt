package no.renrolor.yr.feature.widgets.configuration.pollentypepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yr.feature.widgets.R as WidgetsR
import no.renrolor.yr.library.commonui.talbenia.theme.YrTheme

/**
 * The pollen-type sheet's content: the title and one radio row per pollen type; tapping a row sends that
 * type's intent.
 */
@Composable
fun WidgetPollenTypeChoicesScreen(
    pollenTypesBO: WidgetPollenTypesBO,
    onIntentListener: (WidgetPollenTypesBO.PickPollenTypeIntent) -> Unit
) {
    Column(modifier = Modifier.background(YrTheme.colors.surface).fillMaxWidth()) {
        Text(text = pollenTypesBO.title, modifier = Modifier.padding(16.dp), style = YrTheme.typography.h2)
        pollenTypesBO.pollenTypes.forEach {
            val talkBackDescription = stringResource(
                if (it.selected) WidgetsR.string.accessibility_selected else WidgetsR.string.accessibility_not_selected
            )
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .semantics { stateDescription = talkBackDescription }
                    .clickable { onIntentListener.invoke(it.intent) }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = it.selected,
                    onClick = null,
                    modifier = Modifier.size(56.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = YrTheme.colors.themeBlue,
                        unselectedColor = YrTheme.colors.onSurface,
                    )
                )
                Text(text = it.title, style = YrTheme.typography.text4)
            }
        }
    }
}
