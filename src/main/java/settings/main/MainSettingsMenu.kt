package settings.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringIds
import app.settings.MainSettings
import app.settings.SettingType
import app.settings.SettingsAction
import app.ui.colors.YrColors as AppColors
import navigation.MainScreen
import navigation.NavigationAction
import settings.ui.SettingItem
import settings.ui.SettingItemChevronRight

/**
 * Main settings menu card.
 */
@Composable
fun renderMainSettingsMenu(
    settings: MainSettings,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) = Card(
    shape = RoundedCornerShape(8.dp),
    modifier = Modifier.padding(top = 8.dp),
    colors = CardDefaults.cardColors(
        containerColor = AppColors.colorBackgroundBase
    ),
) {
    // Card lays out its content in a ColumnScope, so the rows below stack vertically in the order
    // they are called.
    renderMainSettingsCard(settings, onNavIntent, onIntent)
}

/**
 * Declared on ColumnScope, so it can only be called from a column-like parent such as the Card
 * content above. Rows appear in call order, with a divider between each pair and none after the
 * last.
 */
@Composable
private fun ColumnScope.renderMainSettingsCard(
    settings: MainSettings,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) {

    // The toggle gets the resolvable exception together with its state, plus both callbacks,
    // because it may need to navigate or emit a settings action.
    LocationToggle(settings.locationToggle,
        settings.resolvableApiException, onNavIntent, onIntent)

    // The 16 dp horizontal inset keeps each divider off the card edges. Every divider below uses
    // the same inset and colour.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        title = stringResource(StringIds.menuDefault),
        icon = MainSettingsMenuSingletons.menuItemDefault,
        content = { renderEmptySubtitle(settings) },
        onClick = { onEmptySubtitleClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuDark),
        icon = MainSettingsMenuSingletons.menuItemDark,
        content = { renderLanguagesItem(settings) },
        onClick = { onLanguagesClick(onIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuLanguage),
        icon = MainSettingsMenuSingletons.menuItemLanguage,
        content = { renderUnitsItem(settings) },
        onClick = { onUnitsClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuUnits),
        icon = MainSettingsMenuSingletons.menuItemUnits,
        content = { renderStartPageItem(settings) },
        onClick = { onStartPageClick(onIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuAbout),
        icon = MainSettingsMenuSingletons.menuItemAbout,
        content = { renderFeatureRow(settings) },
        onClick = { onFeatureRowClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuFeedback),
        icon = MainSettingsMenuSingletons.menuItemFeedback,
        content = { renderDarkModeItem(settings) },
        onClick = { onDarkModeClick(onIntent) }
    )
}

@Composable
private fun renderEmptySubtitle(settings: MainSettings) {
    // The "no notifications" text shows only when both the aurora and morning lists are empty. One
    // non-empty list is enough for the other text.
    val text = if (settings.notifications.auroraLocations.isEmpty() &&
        settings.notifications.morningLocations.isEmpty())
            stringResource(StringIds.noNotifications)
        else stringResource(StringIds.hasNotifications)

    SettingItemChevronRight(content = text)
}

/**
 * Rows that open their own screen go through onNavIntent. The rest emit a SettingChanged action
 * through onIntent.
 */
private fun onEmptySubtitleClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.Notification)
}

@Composable
private fun renderDarkModeItem(settings: MainSettings) =
    SettingItemChevronRight(content = settings.darkMode)

/**
 * This does not navigate; whatever handles SettingsAction decides what happens for DarkMode.
 */
private fun onDarkModeClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.SettingChanged(SettingType.DarkMode))
}

@Composable
private fun renderLanguagesItem(settings: MainSettings) =
    SettingItemChevronRight(content = settings.language)

private fun onLanguagesClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.SettingChanged(SettingType.Languages))
}

@Composable
private fun renderUnitsItem(settings: MainSettings) =
    SettingItemChevronRight(content = settings.units)

private fun onUnitsClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.Units)
}

@Composable
private fun renderStartPageItem(settings: MainSettings) =
    SettingItemChevronRight(content = settings.startPage)

private fun onStartPageClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.SettingChanged(SettingType.StartPage))
}

@Composable
private fun renderFeatureRow(settings: MainSettings) =
    SettingItemChevronRight(content = settings.startLocation)

private fun onFeatureRowClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.StartLocation)
}
