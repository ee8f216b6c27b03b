/*
 * Shows the forecast-notification settings screen. SettingsNotificationScreen collects the view
 * model's state and passes it to DataStatus, whose lambda receives the loaded
 * SettingsNotificationBO. SettingsNotificationContent puts a top bar and a body inside
 * SettingsScaffold, and the body hands the scaffold's inner padding on to
 * SettingsNotificationView. That view lays out the headings, the geolocation card and the
 * saved-locations section. Navigation requests go out through onNavIntent, and settings changes go
 * to viewModel::onIntent.
 */
package app.settings.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.R
import app.settings.SettingsNotificationBO
import app.settings.SettingsAction
import app.ui.colors.YrColors
import compose.DataStatus
import navigation.MainScreen
import navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import yr.theme.YrTheme

@Composable
fun SettingsNotificationScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsNotificationViewModel = koinViewModel()
) {
    // collectAsState recomposes the screen each time the view model's state flow emits, so
    // DataStatus always sees the latest result.
    val uiState by viewModel.state.collectAsState()

    DataStatus(dataResult = uiState) { data, isEmpty ->
        SettingsNotificationContent(
            bottomPadding = bottomPadding,
            onNavIntent = onNavIntent,
            viewModel = viewModel,
            settingsBO = data,
            isEmpty = isEmpty
        )
    }
}

@Composable
private fun SettingsNotificationContent(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsNotificationViewModel,
    settingsBO: SettingsNotificationBO,
    isEmpty: Boolean
) {
    // The caller's bottom padding is applied around the whole scaffold, so the top bar and body
    // both stay clear of whatever the caller reserves below.
    SettingsScaffold(
        modifier = Modifier
            .padding(bottom = bottomPadding),
        topBar = {
            SettingsNotificationAppBar(onNavIntent)
        },
    ) { padding ->
        SettingsNotificationBody(settingsBO, onNavIntent, viewModel, padding)
    }
}

@Composable
private fun SettingsNotificationAppBar(onNavIntent: (NavigationAction) -> Unit) {
    val title = stringResource(id = R.string.s2_forecast_notification)
    val backgroundColor = YrColors.colorBackgroundLower

    // The back button only emits GoBack through onNavIntent, so the caller decides how to leave
    // the screen.
    SettingsTopBar(title = title, color = backgroundColor) {
        onNavIntent(NavigationAction.GoBack)
    }
}

@Composable
private fun SettingsNotificationBody(
    settingsBO: SettingsNotificationBO,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsNotificationViewModel,
    padding: PaddingValues
) {
    // The method reference sends every SettingsAction raised inside the view straight to the view
    // model. The scaffold padding keeps the content below the top bar.
    SettingsNotificationView(
        modifier = Modifier.padding(padding),
        settingsNotificationBO = settingsBO,
        onNavIntent = onNavIntent,
        onIntent = viewModel::onIntent,
    )
}


@Composable
fun SettingsNotificationView(
    modifier: Modifier = Modifier,
    settingsNotificationBO: SettingsNotificationBO,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) {

    // Modifier order matters here. The caller's padding is applied first, then the background and
    // scroll. The 16dp horizontal and 32dp bottom padding come after verticalScroll, so they sit
    // inside the scrolling content instead of shrinking the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
            .testTag("SettingsNotificationViewColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.s2_set_forecast_notification),
            style = YrTheme.typography.title
        )
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.s2_receive_text_or_push_for_selected_location),
            style = YrTheme.typography.body.copy(color = YrColors.colorTextSubtle)
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The geolocation card gets both callbacks, so it can start navigation and also emit
        // settings actions.
        NotificationGeoLocationCard(
            settingsNotificationBO.geoLocation, onNavIntent,
            onIntent
        )

        val title = stringResource(id = R.string.s2_saved_locations)
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = title,
            style = YrTheme.typography.label.copy(color = YrColors.colorTextSubtle)
        )
        Spacer(modifier = Modifier.height(8.dp))
        val savedLocations = settingsNotificationBO.locations
        // With no saved locations, a placeholder view takes the place of an empty card.
        if (savedLocations.isEmpty()) {
            NotificationLocationsEmptyView()
        } else {
            // Tapping a saved location opens its notification screen, keyed by the id inside that
            // location's locationId.
            NotificationLocationsCard(savedLocations) { location ->
                onNavIntent(MainScreen.Settings.NotificationLocation(location.locationId.id))
            }
        }
    }
}
