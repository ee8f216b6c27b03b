/*
 * Draws a titled list of radio rows for any kind of choice. Callers pass lambdas that tell whether
 * a choice is selected, give its label and map it to an intent. Tapping anywhere on a row maps
 * that choice through intent and hands the result to onIntentListener. The list keeps no selection
 * state of its own, so the shown selection changes only when the caller passes new choices or a
 * new isSelected.
 */
package no.renrolor.yr.feature.widgets.configuration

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
import no.renrolor.yr.feature.widgets.R as WidgetsR
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * A widget configuration sheet's content: the title and one radio row per choice; tapping a row sends that
 * choice's intent.
 */
@Composable
fun <T, I> WidgetChoicesList(
    title: String,
    choices: List<T>,
    isSelected: (T) -> Boolean,
    label: (T) -> String,
    intent: (T) -> I,
    onIntentListener: (I) -> Unit
) {
    Column(modifier = Modifier.background(YrTheme.colors.surface).fillMaxWidth()) {
        Text(text = title, modifier = Modifier.padding(16.dp), style = YrTheme.typography.h2)
        choices.forEach {
            // The state description lets screen readers announce whether each row is selected,
            // because the radio button itself takes no clicks.
            val talkBackDescription = stringResource(
                if (isSelected(it)) WidgetsR.string.accessibility_selected else WidgetsR.string.accessibility_not_selected
            )
            Row(
                modifier = Modifier
                    .height(56.dp)
                    .semantics { stateDescription = talkBackDescription }
                    .clickable { onIntentListener.invoke(intent(it)) }
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the tap is handled only by the row's clickable modifier, and
                // the whole 56dp row acts as one target.
                RadioButton(
                    selected = isSelected(it),
                    onClick = null,
                    modifier = Modifier.size(56.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = YrTheme.colors.themeBlue,
                        unselectedColor = YrTheme.colors.onSurface,
                    )
                )
                Text(text = label(it), style = YrTheme.typography.text4)
            }
        }
    }
}
