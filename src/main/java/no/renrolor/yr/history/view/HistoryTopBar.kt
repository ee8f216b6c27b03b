/*
 * Renders the history screen's top app bar, whose title and action buttons depend only on the
 * isInEditMode flag passed in. The bar keeps no state of its own: the edit button and the done
 * button both call the same onEditModeClick, so the caller owns the flag and flips it. The
 * settings button does not navigate by itself; it hands a NavigationIntent to the caller. The two
 * previews render the bar once with edit mode off and once with it on.
 */
package no.renrolor.yr.history.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * Material3's TopAppBar is marked experimental, so this opt-in is required for it to compile.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun HistoryTopBar(isInEditMode: Boolean, onEditModeClick: () -> Unit, navigationIntent: (NavigationIntent) -> Unit) {
    // The title uses the edit_list string in edit mode and my_locations otherwise, so it always
    // matches the set of buttons shown.
    TopAppBar(
        title = { Text(text = stringResource(if (isInEditMode) R.string.edit_list else R.string.my_locations), style = YrTheme.typography.h3) },
        actions = {
            if (!isInEditMode) {
                IconButton(
                    onClick = onEditModeClick
                ) {
                    Icon(imageVector = Icons.Outlined.Edit, contentDescription = stringResource(R.string.edit_list))
                }
                // Emits an in-app intent for the Settings screen, and the caller decides how to
                // carry it out.
                IconButton(
                    onClick = { navigationIntent(NavigationIntent.InApp(Screens.Settings)) }
                ) {
                    Icon(imageVector = Icons.Outlined.Settings, contentDescription = stringResource(id = R.string.settings))
                }
            } else {
                // Reuses the edit button's callback, so the caller toggles isInEditMode back to
                // false from here.
                IconButton(
                    onClick = onEditModeClick
                ) {
                    Icon(imageVector = Icons.Outlined.Done, contentDescription = stringResource(R.string.done))
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = YrTheme.colors.surface,
            titleContentColor = YrTheme.colors.textSolid
        )
    )
}

/**
 * Shows the normal state, with the edit and settings buttons.
 */
@NorwegianPreview
@Composable
private fun HistoryTopBarPreview() {
    YrComposableTheme {
        HistoryTopBar(
            isInEditMode = false,
            onEditModeClick = {},
            navigationIntent = {}
        )
    }
}

/**
 * Shows the edit state, with only the done button.
 */
@NorwegianPreview
@Composable
private fun HistoryTopBarEditModeOnPreview() {
    YrComposableTheme{
        HistoryTopBar(
            isInEditMode = true,
            onEditModeClick = {},
            navigationIntent = {}
        )
    }
}
