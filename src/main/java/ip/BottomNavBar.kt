/*
 * Builds the bottom navigation bar from four tabs in a fixed order (forecast, other conditions,
 * map, profile) and wires each tab to navigation. NavigationBarContent decides selection by
 * matching the current destination's hierarchy against each tab's route class. It tints the icon
 * and label with the active or subtle colour and replaces each item's semantics with a single
 * spoken description. A click on the selected tab is handed to onSelectedTabClick, and a click on
 * any other tab navigates with popUpTo Forecast, saving and restoring tab state. The profile tab's
 * label and icon follow UserState2.
 */
package ip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.ui.colors.YrColors
import app.profile.AdultProfileIcon
import navigation.MainScreen
import navigation.ModalType
import no.renrolor.yr.R
import yr.theme.YrTheme
import timber.log.Timber
import app.userstate.UserState2

@Composable
fun BottomNavBar(
    navController: NavHostController,
    currentDestination: NavDestination?,
    userDataBO: UserState2,
    onSelectedTabClick: (MainScreen) -> Unit
) {

    // The order matters, because NavigationBarContent treats the last item as the profile tab for
    // its accessibility label.
    val tabs = listOf(
        forecast(),
        otherConditions(),
        map(),
        profile(userDataBO),
    )
    NavigationBar(
        containerColor = YrColors.colorBackgroundBase,
    ) {
        // Passes the NavigationBar's RowScope on, since NavigationBarItem is an extension on
        // RowScope.
        NavigationBarContent(
            tabs,
            currentDestination,
            onSelectedTabClick,
            navController,
            userDataBO,
            this
        )
    }
}

@Composable
private fun NavigationBarContent(
    tabs: List<TabItem>,
    currentDestination: NavDestination?,
    onSelectedTabClick: (MainScreen) -> Unit,
    navController: NavHostController,
    userDataBO: UserState2,
    scope: RowScope
) {
    tabs.forEachIndexed { index, tab ->
        val route = tab.route
        val isSelected = currentDestination.isTabSelected(route)
        // Captures isSelected as of this composition, so the click branch matches the selection
        // shown on screen.
        val onClick = {
            onTabClicked(isSelected, onSelectedTabClick, tab, navController, route)
        }
        val selectedText = stringResource(if (isSelected) R.string.accessibility_selected else R.string.accessibility_not_selected)
        // Logged-in users hear their name followed by the profile and preference strings.
        // Logged-out users hear only the profile string.
        val accessibilityText = userDataBO.let { userState ->
            if (userState is UserState2.LoggedIn) {
                userState.name + " " + stringResource(R.string.profile) + " " + stringResource(R.string.action_preference)
            } else {
                null
            }
        } ?: stringResource(R.string.profile)
        // Only the last (profile) tab uses the accessibility text as its label
        val label = if (index == tabs.size - 1) accessibilityText else tab.label
        // Both the icon and the label are tinted directly from this value, so the selection colour
        // does not depend only on the item colors below.
        val iconAndLabelColour = if (isSelected) {
            YrColors.colorFillActive
        } else {
            YrColors.colorTextSubtle
        }
        scope.NavigationBarItem(
            selected = isSelected,
            onClick = onClick,
            icon = { NavTabIcon(tab, isSelected, iconAndLabelColour) },
            label = { NavTabLabel(tab, iconAndLabelColour) },
            modifier = Modifier.clearAndSetSemantics {
                // clearAndSetSemantics removes the icon and label text from accessibility, so
                // screen readers announce only this label followed by the selected or not-selected
                // string.
                this.contentDescription = "$label $selectedText"
            },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = YrColors.colorFillActive,
                selectedTextColor = YrColors.colorFillActive,
                indicatorColor = Color.Transparent
            )
        )
    }
}

private fun onTabClicked(
    isSelected: Boolean,
    onSelectedTabClick: (MainScreen) -> Unit,
    tab: TabItem,
    navController: NavHostController,
    route: MainScreen
) {
    // Tapping the current tab again does not navigate; the caller receives the tab's route and
    // decides what to do.
    if (isSelected) {
        onSelectedTabClick(tab.route)
    } else {
        // Navigation errors are logged and caught, so a failed tab switch leaves the current
        // screen in place.
        try {
            navController.navigate(route) {
                navigateToTabRoute(
                )
            }
        } catch (error: Exception) {
            Timber.e(error, "Failed to navigate via bottom nav")
        }
    }
}

private fun NavOptionsBuilder.navigateToTabRoute() {
    // Pops everything above Forecast and saves the popped screens' state, so each tab's back stack
    // can be brought back later.
    popUpTo(MainScreen.Forecast) {
        saveState = true
    }
    // Brings back any state saved earlier for the target tab instead of starting it fresh.
    restoreState = true
}

@Composable
private fun NavTabIcon(
    tab: TabItem,
    isSelected: Boolean,
    iconAndLabelColour: androidx.compose.ui.graphics.Color
) {
    // Resource icons swap drawables by selection. Letter icons show the user's shortName in
    // AdultProfileIcon at 19dp with 3dp bottom padding. No icon has a description, because the
    // item's semantics already speak for it.
    when (val icon = tab.icon) {
        is TabIcon.Resource -> Icon(
            painter = painterResource(
                if (isSelected) icon.active else icon.inactive
            ),
            contentDescription = null,
            tint = iconAndLabelColour
        )

        is TabIcon.Letter -> AdultProfileIcon(
            icon.shortName,
            iconAndLabelColour,
            Modifier
                .padding(bottom = 3.dp)
                .size(19.dp)
        )
    }
}

@Composable
private fun NavTabLabel(
    tab: TabItem,
    iconAndLabelColour: androidx.compose.ui.graphics.Color
) {
    // Long labels, such as a user's name on the profile tab, are cut to one line with an ellipsis.
    Text(
        text = tab.label,
        color = iconAndLabelColour,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = YrTheme.typography.tab1
    )
}

@Composable
fun forecast(): TabItem {
    return TabItem(
        label = stringResource(id = R.string.tab_forecast),
        route = MainScreen.Forecast,
        icon = TabIcon.Resource(
            active = R.drawable.icon_sun_filled,
            inactive = R.drawable.icon_sun
        )
    )
}

@Composable
fun map(): TabItem {
    return TabItem(
        label = stringResource(id = R.string.tab_map),
        route = MainScreen.Map,
        icon = TabIcon.Resource(
            active = R.drawable.icon_map_filled,
            inactive = R.drawable.icon_map
        )
    )
}

/**
 * Selection matching compares only route classes, so the ModalType.Nothing ordinal passed here has
 * no effect on whether this tab shows as selected.
 */
@Composable
fun otherConditions(): TabItem {
    return TabItem(
        label = stringResource(id = R.string.tab_environment),
        route = MainScreen.OtherConditions(ModalType.Nothing.ordinal),
        icon = TabIcon.Resource(
            active = R.drawable.icon_widget_filled,
            inactive = R.drawable.icon_other_conditions
        )
    )
}

@Composable
fun profile(userDataBO: UserState2): TabItem {
    // Both the label and the icon depend on login state, so this tab changes when UserState2
    // changes.
    val profileLabel = if (userDataBO is UserState2.LoggedIn) userDataBO.name else stringResource(id = R.string.profile)
    // A logged-in user gets a letter icon built from shortName instead of the drawable pair.
    val profileIcon = if (userDataBO is UserState2.LoggedIn) {
        TabIcon.Letter(userDataBO.shortName)
    } else {
        TabIcon.Resource(
            active = R.drawable.nrk_user_notloggedin__active,
            inactive = R.drawable.nrk_user_notloggedin
        )
    }
    // The profile tab leads to the Settings route.
    return TabItem(
        label = profileLabel,
        route = MainScreen.Settings,
        icon = profileIcon
    )
}
