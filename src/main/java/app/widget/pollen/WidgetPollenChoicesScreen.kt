/*
 * Renders a titled, vertically scrollable list of pollen type choices from a WidgetPollenTypesBO,
 * one row per entry with a radio button and a label. Selection state comes only from each entry's
 * selected flag. Tapping a row just passes that entry's SetPollenType action to onPollenClick, so
 * the marks change only when the caller supplies a new BO. Each row's accessibility description is
 * the localized selected or not-selected string.
 */
package app.widget.pollen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme
import app.ui.colors.YrColors
import app.widget2.WidgetStrings
import widget.WidgetConfigurationBO.WidgetAction
import widget.WidgetState

/**
 * Stateless: nothing is remembered here except the scroll position.
 */
@Composable
fun WidgetPollenChoicesScreen(
    pollenBO: WidgetState.WidgetPollenTypesBO,
    onPollenClick: (WidgetAction.SetPollenType) -> Unit,
) {
    // The Column composes every row eagerly, and verticalScroll lets lists taller than the screen
    // scroll.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(YrColors.background)
                .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = pollenBO.title,
            modifier = Modifier.padding(16.dp),
            style = YrTheme.typography.headerSubHeadline,
        )
        // Rows follow list order, and each row reflects its own flag as given. Nothing here
        // enforces that only one entry is selected.
        pollenBO.pollenTypes.forEach { pollenType ->
            stringResource(
                id =
                    if (pollenType.selected) {
                        // Resolved during composition, so the description follows the current
                        // locale and updates when the flag changes.
                        WidgetStrings.selected
                    } else {
                        WidgetStrings.notSelected
                    },
            ).let { selected ->
                Row(
                    modifier =
                        Modifier
                            .height(56.dp)
                            .semantics { contentDescription = selected }
                            .clickable(enabled = true, onClickLabel = null, role = null) {
                                // The whole 56 dp-tall row is the touch target. With a null click
                                // label and role, accessibility services announce only the state
                                // description set above.
                                onPollenClick(pollenType.intent)
                            }
                            .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row handles clicks; the radio button only shows the state.
                    RadioButton(
                        selected = pollenType.selected,
                        onClick = null,
                        modifier = Modifier.size(56.dp),
                        colors =
                            RadioButtonDefaults.colors(
                                selectedColor = YrColors.colorFillAccentCoreBlue,
                                unselectedColor = YrColors.colorStrokeSubtle,
                                disabledSelectedColor = YrColors.colorStrokeSubtleGray,
                                disabledUnselectedColor = YrColors.colorStrokeSubtleGray,
                            ),
                    )
                    // The label follows the 56 dp radio button with no extra padding, so the
                    // button's size provides the spacing.
                    Text(
                        text = pollenType.title,
                        style = YrTheme.typography.bodyRegular,
                    )
                }
            }
        }
    }
}
