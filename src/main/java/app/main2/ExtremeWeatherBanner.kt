/*
 * Shows a clickable banner when the current location has an extreme-weather notification, and
 * shows nothing otherwise. ExtremeWeatherBanner collects the view model's state. Only an
 * ExtremeWeatherNotification is handed on to the private banner view. Clicking the banner sends a
 * RootScreen.ExtremeWarning, built from the notification's title and url, to the caller's
 * onRootNavIntent.
 */
package app.main2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.weather.alerts.ExtremeWeatherResult
import navigation.NavigationCommand
import navigation.RootScreen
import no.renrolor.yr.R
import org.koin.compose.viewmodel.koinViewModel
import yr.theme.YrTheme

@Composable
fun ExtremeWeatherBanner(
    onRootNavIntent: (NavigationCommand) -> Unit,
    viewModel: ExtremeWeatherViewModel = koinViewModel()
) {
    val result by viewModel.state.collectAsState()

    // Kotlin cannot smart cast a delegated property, so the branch below needs an explicit cast
    // even after the type check.
    when (result) {
        is ExtremeWeatherResult.ExtremeWeatherNotification -> ExtremeWeatherBannerView(
            notification = result as ExtremeWeatherResult.ExtremeWeatherNotification,
            onRootNavIntent = onRootNavIntent
        )
        is ExtremeWeatherResult.NoExtremeWeather -> {}
    }
}

@Composable
private fun ExtremeWeatherBannerView(
    notification: ExtremeWeatherResult.ExtremeWeatherNotification,
    onRootNavIntent: (NavigationCommand) -> Unit
) {
    // The lambda is keyed on both inputs. It is rebuilt only when the notification or the callback
    // changes, so the clickable modifier stays stable between recompositions.
    val onClick = remember(notification, onRootNavIntent) {
        {
            onRootNavIntent(RootScreen.ExtremeWarning(notification.title, notification.url))
        }
    }

    // Padding comes after background and clickable, so the 8 dp inset is still colored and still
    // reacts to clicks.
    Row(modifier = Modifier
        .background(YrColors.colorBackgroundExtreme)
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified draws the drawable in its own colors instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.icon_warning_extreme),
            contentDescription = "",
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
        )
        Text(
            text = notification.title,
            color = YrColors.colorTextWhite,
            style = YrTheme.typography.subtitle
        )
    }
}
