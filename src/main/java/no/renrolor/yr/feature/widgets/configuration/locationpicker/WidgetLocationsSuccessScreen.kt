/*
 * Renders a location picker as a scrollable column, with the title from WidgetLocationBO followed
 * by one radio row per user location. Selection state is not held here. Each row shows the
 * selected flag it is given and, when tapped, passes that location's PickLocationIntent to
 * onIntentListener, so the caller must supply a new WidgetLocationBO for the checked row to
 * change. Rows report their selected state to accessibility services, and rows typed as the
 * current location also get a target icon.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO.IconTypes
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO.PickLocationIntent
import no.renrolor.yr.feature.widgets.R as WidgetsR
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun WidgetLocationsSuccessScreen(
    locationsBO: WidgetLocationBO,
    onIntentListener: (PickLocationIntent) -> Unit
) {
    // The surface colour sits on this outer Box, so it only paints the area the column's content
    // actually takes up.
    Box(modifier = Modifier.background(YrTheme.colors.surface)) {
        // Every row is composed up front by the forEach below, not lazily, so scrolling only moves
        // content that already exists.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = locationsBO.title,
                modifier = Modifier.padding(16.dp),
                style = YrTheme.typography.h2,
            )
            // An empty userLocations list leaves just the title on screen.
            locationsBO.userLocations.forEach {
                // This is resolved per row so that each row can report its own selected or
                // not-selected wording as its accessibility state.
                val talkBackDescription = stringResource(
                    if (it.selected) WidgetsR.string.accessibility_selected else WidgetsR.string.accessibility_not_selected
                )
                // The clickable modifier sends the whole row's tap to the listener, and its 56dp
                // height matches the radio button's 56dp size.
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
                        onClick = null, // The whole row handles clicks
                        modifier = Modifier.size(56.dp),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = YrTheme.colors.themeBlue,
                            unselectedColor = YrTheme.colors.onSurface,
                        )
                    )
                    Text(
                        text = it.title,
                        style = YrTheme.typography.text4
                    )
                    // Only locations with the CurrentLocation icon type show this icon, and its
                    // null contentDescription keeps it from being announced.
                    if (it.iconTypes == IconTypes.CurrentLocation) {
                        // Padding is applied after size, so the 8dp start inset comes out of the
                        // 20dp box, leaving 12dp of width for the drawable.
                        Icon(
                            painter = painterResource(WidgetsR.drawable.icon_location_target_on_surface),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .padding(start = 8.dp),
                            tint = YrTheme.colors.onSurface
                        )
                    }
                }
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun WidgetLocationsSuccessScreenPreview() {
    YrComposableTheme {
    }
}
