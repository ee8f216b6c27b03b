/*
 * Renders a full-width scrollable list: a heading from the model's title, then one 56dp row per
 * user location. Each row has a radio indicator and the location's title, plus an icon on
 * current-location rows. Tapping anywhere on a row passes that row's prebuilt PickLocation action
 * to the callback. The screen keeps no selection state of its own, so the marked row changes only
 * when the caller supplies a new model.
 */
package nrk.widget.locationpicker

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
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import resources.R
import app.widget2.WidgetStrings
import yr.theme.YrTheme
import widget.WidgetConfigurationBO.WidgetAction
import widget.WidgetState.WidgetLocationBO as WidgetLocation

@Composable
fun WidgetLocationsScreen(
    locationsBO: WidgetLocation,
    onLocationClick: (WidgetAction.PickLocation) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .background(YrColors.colorBackgroundBase)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = locationsBO.title,
            modifier = Modifier.padding(16.dp),
            style = YrTheme.typography.heading,
        )
        // Rows follow the list order. An empty list leaves only the heading.
        locationsBO.userLocations.forEach { userLocation ->
            val descRes =
                if (userLocation.selected) {
                    WidgetStrings.selected
                } else {
                    WidgetStrings.notSelected
                }
            // Resolved inside the loop because stringResource is composable and can't be read from
            // the non-composable semantics block.
            val description = stringResource(descRes)
            Row(
                modifier =
                    Modifier
                        .height(56.dp)
                        .semantics {
                            // The row's description carries only the selected-state text. The
                            // location title is shown by a separate Text child.
                            contentDescription = description
                        }
                        .clickable { onLocationClick(userLocation.intent) }
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With onClick set to null, the radio button takes no taps itself. The row's
                // clickable handles every tap, so the whole 56dp row is the touch target.
                RadioButton(
                    selected = userLocation.selected,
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
                Text(
                    text = userLocation.title,
                    style = YrTheme.typography.body,
                )
                // Only CurrentLocation rows get an icon. Its contentDescription is null because
                // the row already has a description.
                if (userLocation.iconTypes == WidgetLocation.LocationIconType.CurrentLocation) {
                    // The 8dp start padding is applied inside the 20dp size, which leaves 12dp of
                    // width for the drawn icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_current_location),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(20.dp)
                                .padding(start = 8.dp),
                        tint = YrColors.colorTextBase,
                    )
                }
            }
        }
    }
}
