/*
 * Renders a settings card: a location toggle followed by six rows, each with a title, a leading
 * icon from MainSettingsMenuSingletons and a chevron subtitle read from one MainSettingsBO field.
 * The card delegates its content to a ColumnScope extension that lays out the rows in order, with
 * dividers between them. Each row's click goes to one of two callbacks: onNavIntent receives a
 * MainScreen.Settings destination, and onIntent receives a SettingsAction.MultipleChoice tagged
 * with a SettingType. No state is kept here, so every subtitle is re-read from the passed settings
 * on each recomposition.
 */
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
import app.settings.MainSettingsBO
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
    settings: MainSettingsBO,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) = Card(
    shape = RoundedCornerShape(8.dp),
    modifier = Modifier.padding(top = 8.dp),
    colors = CardDefaults.cardColors(
        containerColor = AppColors.colorBackgroundBase
    ),
) {
    // Card's content lambda has ColumnScope as its receiver, which is what makes the ColumnScope
    // extension below callable here.
    renderMainSettingsCard(settings, onNavIntent, onIntent)
}

/**
 * Call order is the top-to-bottom order on screen. Each row takes its trailing content from one
 * render helper and its click from one handler helper, and only the helpers named in each call
 * decide that pairing, not the row's title.
 */
@Composable
private fun ColumnScope.renderMainSettingsCard(
    settings: MainSettingsBO,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) {

    // LocationToggle gets the resolvable API exception along with the toggle state and both
    // callbacks; nothing else in this card reads that field.
    LocationToggle(settings.locationToggle,
        settings.resolvableApiException, onNavIntent, onIntent)

    // One divider precedes each of the six rows, so seven entries get six dividers and none
    // follows the last row.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        title = stringResource(StringIds.menuDefault),
        leadingIcon = MainSettingsMenuSingletons.menuItemDefault,
        trailingIcon = { renderEmptySubtitle(settings) },
        onClick = { onEmptySubtitleClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuDark),
        leadingIcon = MainSettingsMenuSingletons.menuItemDark,
        trailingIcon = { renderLanguagesItem(settings) },
        onClick = { onLanguagesClick(onIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuLanguage),
        leadingIcon = MainSettingsMenuSingletons.menuItemLanguage,
        trailingIcon = { renderUnitsItem(settings) },
        onClick = { onUnitsClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuUnits),
        leadingIcon = MainSettingsMenuSingletons.menuItemUnits,
        trailingIcon = { renderStartPageItem(settings) },
        onClick = { onStartPageClick(onIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuAbout),
        leadingIcon = MainSettingsMenuSingletons.menuItemAbout,
        trailingIcon = { renderFeatureRow(settings) },
        onClick = { onFeatureRowClick(onNavIntent) }
    )

    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = AppColors.colorStrokeMutedCoreBlue)

    SettingItem(
        stringResource(StringIds.menuFeedback),
        leadingIcon = MainSettingsMenuSingletons.menuItemFeedback,
        trailingIcon = { renderDarkModeItem(settings) },
        onClick = { onDarkModeClick(onIntent) }
    )
}

@Composable
private fun renderEmptySubtitle(settings: MainSettingsBO) {
    // The subtitle is hasNotifications unless both location lists are empty. For example, one
    // morning location and zero aurora locations gives hasNotifications, and zero of each gives
    // noNotifications.
    val text = if (settings.notifications.auroraLocations.isEmpty() &&
        settings.notifications.morningLocations.isEmpty())
            stringResource(StringIds.noNotifications)
        else stringResource(StringIds.hasNotifications)

    SettingItemChevronRight(subtitle = text)
}

/**
 * Navigation handler: it sends a screen destination through onNavIntent rather than a settings
 * action through onIntent.
 */
private fun onEmptySubtitleClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.Notification)
}

@Composable
private fun renderDarkModeItem(settings: MainSettingsBO) =
    SettingItemChevronRight(subtitle = settings.darkMode)

/**
 * Emits a MultipleChoice action tagged DarkMode through onIntent and leaves all handling to the
 * caller, as do the Languages and StartPage handlers below.
 */
private fun onDarkModeClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.MultipleChoice(SettingType.DarkMode))
}

@Composable
private fun renderLanguagesItem(settings: MainSettingsBO) =
    SettingItemChevronRight(subtitle = settings.language)

private fun onLanguagesClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.MultipleChoice(SettingType.Languages))
}

@Composable
private fun renderUnitsItem(settings: MainSettingsBO) =
    SettingItemChevronRight(subtitle = settings.units)

/**
 * Sends the Units destination through onNavIntent instead of emitting a MultipleChoice action.
 */
private fun onUnitsClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.Units)
}

@Composable
private fun renderStartPageItem(settings: MainSettingsBO) =
    SettingItemChevronRight(subtitle = settings.startPage)

private fun onStartPageClick(onIntent: (SettingsAction) -> Unit) {
    onIntent(SettingsAction.MultipleChoice(SettingType.StartPage))
}

@Composable
private fun renderFeatureRow(settings: MainSettingsBO) =
    SettingItemChevronRight(subtitle = settings.startLocation)

/**
 * Sends the StartLocation destination through onNavIntent, like the notifications and units
 * handlers.
 */
private fun onFeatureRowClick(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.StartLocation)
}
