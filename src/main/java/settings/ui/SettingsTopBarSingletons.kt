/*
 * Keeps the top bar's back icon as one shared composable lambda, drawn from the navigation_icon
 * drawable with a localised description and the app icon tint. A private lambda renders
 * SettingsTopBar with the top_bar_title string and onNavigateBack as its handler.
 */
package settings.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors as AppColors
import resources.R

internal object SettingsTopBarSingletons {

    val iconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.navigation_icon),
                contentDescription = stringResource(R.string.navigation_icon_description),
                tint = AppColors.colorIcon
            )
        }

    private val settingsLambda: @Composable () -> Unit =
        {
            SettingsTopBar(
                title = stringResource(R.string.top_bar_title),
                navigationIcon = ::onNavigateBack
            )
        }

    private fun onNavigateBack() {
    }
}
