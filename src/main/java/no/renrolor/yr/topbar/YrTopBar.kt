/*
 * Draws the top app bar from the bar state. The location name, warnings and favourite star appear
 * only when that state is a location. Taps go out either as intents to the intent handler
 * (favourite, clearing the change flag) or as plain callbacks (drawer, search, location info,
 * warnings).
 */
package no.renrolor.yr.topbar

import androidx.compose.foundation.clickable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.bo.topbar.TopBarIntent
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.history.view.WeatherWarningsImage
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Menu, location name (opens the location info), warnings, favourite star and search. A location
 * change is acknowledged once the bar has shown it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YrTopBar(
    topAppBarBO: TopBarBO,
    locationChanged: Boolean,
    intentHandler: (TopBarIntent) -> Unit,
    onClickOpenDrawer: () -> Unit,
    onOpenSearch: () -> Unit,
    onToggleLocationInfo: () -> Unit,
    onClickWarning: () -> Unit,
) {
    // Any other state gives a bar with only the menu and search buttons.
    val location = topAppBarBO as? TopBarBO.TopBarLocation
    // Keyed on the flag, the effect reruns whenever it flips. Because effects run after
    // composition, the clear intent is sent only once the bar has been composed with the flag set;
    // a false value does nothing.
    LaunchedEffect(locationChanged) {
        if (locationChanged) intentHandler(TopBarIntent.ClearLocationChanged)
    }
    TopAppBar(
        title = {
            if (location != null) {
                // Kept to one line and cut with an ellipsis; only the text itself is clickable.
                Text(
                    location.name,
                    Modifier.clickable(onClick = onToggleLocationInfo),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = YrTheme.typography.h3,
                )
            }
        },
        navigationIcon = {
            IconButton(onClickOpenDrawer) {
                // The menu icon's accessibility text speaks of changing location.
                Icon(painterResource(R.drawable.icon_menu), stringResource(R.string.accessibility_change_location), tint = YrTheme.colors.onSurface)
            }
        },
        actions = {
            if (location != null) {
                // Only the weather-warnings variant carries a list; any other variant gives null.
                val warnings = (location.warnings as? Warnings.WeatherWarnings)?.listOfWarnings
                // The warning image is hidden both when there is no list and when the list is
                // empty.
                if (!warnings.isNullOrEmpty()) {
                    WeatherWarningsImage(warnings, Modifier.clickable(onClick = onClickWarning))
                }
                // Sends the raw id inside the location's id; the favourite state shown comes back
                // through a new bar state.
                IconButton({ intentHandler(TopBarIntent.ChangeFavorite(location.id.id)) }) {
                    Icon(painterResource(if (location.isFavorite) R.drawable.icon_star_filled else R.drawable.icon_star), null, tint = YrTheme.colors.onSurface)
                }
            }
            IconButton(onOpenSearch) {
                Icon(painterResource(R.drawable.icon_search), stringResource(R.string.action_search), tint = YrTheme.colors.onSurface)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = YrTheme.colors.surface),
    )
}
