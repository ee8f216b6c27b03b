/*
 * Renders the help and guidance section of the settings screen as one rounded card of seven
 * tappable rows separated by inset dividers. No row navigates by itself: each click is turned into
 * a NavigationAction and passed to the caller's onNavIntent handler. Six rows ask for a browser
 * URL read from string resources. The last row asks for an in-app destination under
 * MainScreen.Settings.
 */
package app.settings.about

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.colors.YrColors as AppColors
import navigation.MainScreen
import navigation.NavigationAction
import navigation.SettingsAction
import settings.ui.SettingItem
import settings.ui.SettingItemChevronRight

@Composable
fun HelpAndGuidanceMenu(
    onNavIntent: (NavigationAction) -> Unit,
) {
    // The context is captured during composition because the onClick lambdas below are not
    // composable and cannot call stringResource. Each URL is therefore read with context.getString
    // only when its row is tapped.
    val context = LocalContext.current

    // The 8dp top padding separates this card from whatever sits above it, and the 8dp corner
    // radius matches the other settings cards.
    Card(
        modifier = Modifier.padding(top = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.colorBackgroundBase
        )
    ) {
        // Each browser row follows the same pattern: the title resource and the URL resource share
        // an index, so help_item_1_title opens help_item_1_url.
        SettingItem(
            title = stringResource(R.string.help_item_1_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_1_url)))
            },
        )
        // Dividers go only between rows, never after the last one, so seven rows get six dividers.
        // The 16dp horizontal inset keeps them from touching the card edges.
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        SettingItem(
            title = stringResource(R.string.help_item_2_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_2_url)))
            },
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        SettingItem(
            title = stringResource(R.string.help_item_3_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_3_url)))
            },
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        SettingItem(
            title = stringResource(R.string.help_item_4_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_4_url)))
            },
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        SettingItem(
            title = stringResource(R.string.help_item_5_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_5_url)))
            },
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        SettingItem(
            title = stringResource(R.string.help_item_6_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(SettingsAction.BrowserUrl(context.getString(R.string.help_item_6_url)))
            },
        )
        HorizontalDivider(
            Modifier.padding(horizontal = 16.dp),
            color = AppColors.colorStrokeMutedCoreBlue
        )
        // Unlike rows one to six, this row sends a MainScreen.Settings destination instead of a
        // SettingsAction.BrowserUrl. Its URL-style resource is not used here.
        SettingItem(
            title = stringResource(R.string.help_item_7_title),
            trailingIcon = { SettingItemChevronRight() },
            onClick = {
                onNavIntent(MainScreen.Settings.Zendesk)
            },
        )
    }
}

/**
 * Passes a no-op handler, so the menu can be drawn without anything reacting to clicks.
 */
private val helpMenuPreviewLambda: @Composable () -> Unit = {
    HelpAndGuidanceMenu(onNavIntent = {})
}
