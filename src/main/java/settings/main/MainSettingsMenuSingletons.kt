/*
 * Holds ready-made composable lambdas that each draw one settings-menu icon. Because they live in
 * an object, each lambda is created once, and the same instance is returned on every access. Every
 * public icon lambda has the same shape: a painter from a MenuIcon resource, no content
 * description, 20 dp padding and the AppColors.colorFillBase tint. A change to the icon style
 * therefore has to be repeated in each lambda.
 */
package settings.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.MenuIcon
import app.settings.LocationSetting
import app.settings.LocationToggleBO
import app.settings.MainSettingsBO
import app.settings.NotificationSetting
import app.ui.colors.YrColors as AppColors

object MainSettingsMenuSingletons {
    /**
     * Passing null as the content description makes accessibility services skip the icon, so the
     * surrounding menu item must supply the spoken label.
     */
    val menuItemDefault: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.DEFAULT_LABEL),
            null,
            modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    val menuItemFeedback: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.FEEDBACK),
            null,
            modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    /**
     * This lambda draws the MenuIcon.ABOUT resource, whatever the name of the property suggests.
     */
    val menuItemLanguage: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.ABOUT),
            null,
            modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    val menuItemDark: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.DARK),
            null,
            modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    val menuItemUnits: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.UNITS),
            null, modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    /**
     * This lambda uses MenuIcon.DEFAULT_ITEM, which is a different resource from the DEFAULT_LABEL
     * drawn by menuItemDefault.
     */
    val menuItemAbout: @Composable () -> Unit = {
        Icon(
            painterResource(MenuIcon.DEFAULT_ITEM),
            null,
            modifier = Modifier.padding(20.dp),
            tint = AppColors.colorFillBase
        )
    }

    private val menuItemPreview: @Composable () -> Unit = {
        renderMainSettingsMenu(
            MainSettingsBO(
                LocationToggleBO(LocationSetting(true, true, false), false),
                NotificationSetting(emptyList(), emptyList()),
                "Bokmål",
                "C° m/s m",
                "10 dager - Tabell",
                "Sist besøkt",
                "Følg systemet"
            ),
            onNavIntent = { }
        ) { }
    }
}
