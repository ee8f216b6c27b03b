/*
 * Builds the About page of the settings. It collects state from SettingsViewModel and draws the
 * AboutYrBO that DataStatus yields as a scrolling column of texts and menus. That column sits
 * inside a scaffold with a back-arrow top bar and a snackbar host. Navigation requests go through
 * handleNavIntent, which logs browser-link taps to analytics and then passes every request on to
 * the caller. View intents go to the view model, and a DeleteDownloadedData intent also shows a
 * confirmation snackbar. The debug heading and menu are drawn only while the state says the user
 * is a super user.
 */
package app.settings.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch
import compose.DataStatus
import app.ui.colors.YrColors
import yr.theme.YrTheme
import yr.theme.localSnowplowTracker
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import navigation.NavigationAction
import navigation.SettingsAction
import settings.main.SettingsViewModel
import app.settings.AboutYrBO
import app.settings.SettingsAction as SettingsViewIntent
import no.renrolor.yr.feature.settings.ui.SettingsMainFooter
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import app.analytics2.R

/**
 * contentPadding is applied as bottom padding outside the scaffold, so the scaffold's own inner
 * padding is added on top of it.
 */
@Composable
fun AboutYrScreen(
    contentPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsViewModel = koinViewModel()
) {

    // The context is captured during composition because the snackbar text is read later inside a
    // coroutine, where stringResource cannot be called.
    val context = LocalContext.current
    val analytics = localSnowplowTracker.current
    val uiState by viewModel.getLanguageOptions().collectAsState()
    // Both are remembered, so the same snackbar host and scope survive recomposition. The scope's
    // jobs are cancelled when this composable leaves the composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    DataStatus(uiState) { aboutYrBO, _ ->
        SettingsScaffold(
            modifier = Modifier.padding(bottom = contentPadding),
            topBar = {
                SettingsTopBar(
                    title = stringResource(R.string.settings_about_yr),
                    navigationIcon = { onNavIntent(NavigationAction.GoBack) })
            },
            snackbarHostState = snackbarHostState
        ) { innerPadding ->
            AboutYrView(
                modifier = Modifier.padding(innerPadding),
                onNavIntent = { navIntent -> handleNavIntent(analytics, onNavIntent, navIntent) },
                onViewIntent = { intent ->
                    viewModel.handleIntent(intent)
                    if (intent is SettingsViewIntent.DeleteDownloadedData) {
                        // showSnackbar suspends until the snackbar is dismissed, so it runs in its
                        // own coroutine after handleIntent has already returned.
                        scope.launch {
                            snackbarHostState.showSnackbar(context.getString(R.string.downloaded_data_deleted))
                        }
                    }
                },
                aboutYrItem = aboutYrBO
            )
        }
    }
}

/**
 * Only SettingsAction.BrowserUrl is tracked, with its url as the event payload. Every intent is
 * then forwarded unchanged, so tracking always happens before navigation.
 */
private fun handleNavIntent(
    analytics: AnalyticsTracker,
    onNavIntent: (NavigationAction) -> Unit,
    navIntent: NavigationAction
) {
    when (navIntent) {
        is SettingsAction.BrowserUrl ->  {
            analytics.trackEvent(UiEvent.LinkSettings(navIntent.url))
        }
        else -> {}
    }

    onNavIntent(navIntent)
}

@Composable
private fun AboutYrView(
    aboutYrItem: AboutYrBO,
    onNavIntent: (NavigationAction) -> Unit,
    onViewIntent: (SettingsViewIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. Because background comes before verticalScroll, it fills the
    // viewport instead of scrolling away. The paddings after it pad the scrolled content: 16 dp on
    // each side and 32 dp below the last item.
    Column(
        modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
    ) {
        Text(
            stringResource(R.string.about_yr_heading),
            style = YrTheme.typography.title
        )
        Text(
            stringResource(R.string.about_yr_description),
            Modifier.padding(top = 32.dp),
            style = YrTheme.typography.body.copy(color = YrColors.colorTextAccentCoreBlue)
        )
        HelpAndGuidanceMenu(onNavIntent)
        Text(
            stringResource(R.string.about_yr_more_description),
            Modifier.padding(top = 32.dp),
            style = YrTheme.typography.body.copy(color = YrColors.colorTextAccentCoreBlue)
        )
        // The debug menu's delete entry goes through this same onViewIntent, so either entry shows
        // the snackbar.
        OtherMenu(
            onDeleteDownloadedData = { onViewIntent(SettingsViewIntent.DeleteDownloadedData) },
            version = aboutYrItem.version
        )
        // isSuperUser gates the heading and the menu together, and the push token is read only
        // inside this branch.
        if (aboutYrItem.isSuperUser) {
            Text(
                "Debug",
                Modifier.padding(top = 32.dp),
                style = YrTheme.typography.body.copy(color = YrColors.colorTextAccentCoreBlue)
            )
            DebugMenu(onNavIntent, onViewIntent, aboutYrItem.pushToken)
        }
        // Five taps on the footer logo are the only place on this screen that sends SetSuperUser.
        // The footer is drawn with the older theme's typography, which it reads from its own theme.
        no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme {
            SettingsMainFooter(onActivateSuperUser = { onViewIntent(SettingsViewIntent.SetSuperUser) })
        }
    }
}
