/*
 * Renders the settings screen from a view model. SettingsScreen collects four state flows from
 * SettingsViewModel and passes their current values to SettingsView, which keeps no state of its
 * own and reports every user action through two callbacks: navigation actions go to onNavIntent
 * and settings intents go to viewModel.handleIntent. The column shows a user banner chosen by
 * login state, the general header and main menu, a card that opens the about page, and a logout
 * button when logged in. A bottom sheet overlays it whenever a multiple-choice value is present.
 * The private helpers at the end send an intent, most of them after first recording an analytics
 * event.
 */
package settings.main

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import app.settings.MainSettingsBO
import app.settings.MultipleChoiceBO
import app.settings.SettingsAction as SettingIntent
import app.settings.profile.LogoutButton
import app.settings.profile.UserLoggedInBanner
import app.settings.profile.userNotLoggedInBanner
import app.ui.colors.YrColors as ThemeColors
import app.userstate.LoginPromo
import app.userstate.UserState2
import compose.YrBottomSheetContainer
import compose.DataStatus
import compose.TrackScreenEffect
import compose.Failed
import compose.Loading
import extensions.findActivity
import feature.settings.multiplechoice.MultipleChoiceBottomSheet
import navigation.MainScreen
import navigation.NavigationAction
import navigation.SettingsAction
import org.koin.androidx.compose.koinViewModel
import app.resources.R
import settings.ui.SettingsScaffold
import yr.theme.YrTheme as AppTheme
import yr.theme.localSnowplowTracker

/**
 * Screen-level entry point that turns view model flows into parameters for SettingsView, so that
 * SettingsView can be driven directly with plain values.
 */
@Composable
fun SettingsScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsViewModel = koinViewModel(),
) {
    val isLoading = viewModel.getIsLoading().collectAsState()
    // The effect is keyed on the flag's value, so it runs again on each change. Only a true value
    // requests an app restart and then sends ClearNeedsRefresh; a false value does nothing.
    LaunchedEffect(isLoading.value) {
        if (isLoading.value) {
            onNavIntent(SettingsAction.RestartApp)
            viewModel.handleIntent(SettingIntent.ClearNeedsRefresh)
        }
    }
    val state = viewModel.getSettingsItems().collectAsState()
    val multipleChoice = viewModel.getUiState().collectAsState()
    val userDataState = viewModel.getSettingsEvents().collectAsState()
    // DataStatus receives the settings result, and the settings are passed into this block; the
    // user state and multiple-choice values are read inside the content, so their changes
    // recompose only this part.
    DataStatus(dataResult = state.value) { settings, loading ->
        SettingsScaffold(
            modifier = Modifier.padding(bottom = bottomPadding),
            topBar = SettingsScreenSingletons.titleContent,
            content = {
                val modifier = Modifier.padding(it)
                val userData = userDataState.value
                SettingsView(
                    modifier = modifier,
                    settings = settings,
                    userData = userData,
                    multipleChoice = multipleChoice.value,
                    onNavIntent = onNavIntent,
                    onIntent = viewModel::handleIntent,
                )
            },
        )
    }
}

/**
 * Stateless view: each input comes in as a parameter and each action leaves through onNavIntent or
 * onIntent.
 */
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun SettingsView(
    modifier: Modifier = Modifier,
    settings: MainSettingsBO,
    userData: UserState2,
    multipleChoice: MultipleChoiceBO?,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingIntent) -> Unit,
) {
    val context = LocalContext.current
    val analytics = localSnowplowTracker.current
    TrackScreenEffect(Screen.Settings)
    // Modifier order matters: background comes before the paddings, so the colour fills the full
    // width, and verticalScroll comes before them, so the 16dp side and 32dp bottom padding sit
    // inside the scrolled content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
            .testTag("SettingsViewColumn"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(modifier = Modifier) {
            // Cross-fades between the four user states. The lambda parameter shadows userData, so
            // each branch reads the state being animated rather than the latest value.
            AnimatedContent(targetState = userData) { userData ->
                when (userData) {
                    UserState2.Loading ->
                        Loading(Modifier.height(60.dp))

                    UserState2.Failed ->
                        Failed(errorMessage = stringResource(R.string.user_data_failed)) {
                            // Retry on failure asks the view model to load the user data again.
                            onIntent(SettingIntent.RefreshUserData)
                        }

                    is UserState2.LoggedIn -> {
                        UserLoggedInBanner(
                            user = userData,
                            onEditProfileClick = { sendTrackedIntent(analytics, onIntent) },
                            modifier = Modifier.testTag("UserLoggedInBanner"),
                        )
                    }

                    is UserState2.NotLoggedIn -> {
                        userNotLoggedInBanner(
                            onLoginClick = {
                                analytics.trackEvent(UiEvent.Login("settings"))
                                onIntent(SettingIntent.Login(context.findActivity(), LoginPromo.ProfilePromo))
                            },
                            modifier = Modifier.testTag("UserNotLoggedInBanner"),
                        )
                    }
                }
            }
        }
        Text(
            stringResource(R.string.settings_general_header),
            modifier = Modifier.padding(top = 32.dp),
            style = AppTheme.typography.headingSmall.copy(color = ThemeColors.colorTextSubtle),
        )
        renderMainSettingsMenu(settings, onNavIntent, onIntent)

        Card(
            modifier = Modifier.padding(top = 32.dp),
            shape = RoundedCornerShape(8.dp),
            onClick = { sendDefaultIntent(onNavIntent) },
            colors =
                CardDefaults.cardColors(
                    containerColor = ThemeColors.colorBackgroundBase,
                ),
            content = SettingsScreenSingletons.cardContent,
        )
        // When the user is not logged in this renders empty content, but the 32dp vertical padding
        // still applies.
        AnimatedContent(
            targetState = userData,
            modifier = Modifier.padding(vertical = 32.dp),
        ) { userData ->
            if (userData is UserState2.LoggedIn) {
                LogoutButton(onClick = { sendTrackedSecondIntent(analytics, onIntent) })
            }
        }
    }
    // The sheet exists only while the view model exposes a multiple-choice value; dismissing it
    // sends DismissBottomSheet.
    if (multipleChoice != null) {
        YrBottomSheetContainer(onDismissed = { sendSecondIntent(onIntent) }) {
            MultipleChoiceBottomSheet(
                multipleChoice = multipleChoice,
                onIntent = {
                    onIntent(it)
                    if (it is SettingIntent.SetLanguage && userData !is UserState2.LoggedIn) {
                        onNavIntent(SettingsAction.RestartApp)
                    }
                },
            )
        }
    }
}

/**
 * The about card's click handler: it navigates to the about page and records no analytics.
 */
private fun sendDefaultIntent(onNavIntent: (NavigationAction) -> Unit) {
    onNavIntent(MainScreen.Settings.AboutYr)
}

/**
 * Edit profile: the analytics event is recorded before the EditUser intent is sent.
 */
private fun sendTrackedIntent(
    analytics: AnalyticsTracker,
    onIntent: (SettingIntent) -> Unit,
) {
    analytics.trackEvent(UiEvent.GoToNrkProfile)
    onIntent(SettingIntent.EditUser)
}

/**
 * Bottom sheet dismissal: it only sends DismissBottomSheet.
 */
private fun sendSecondIntent(onIntent: (SettingIntent) -> Unit) {
    onIntent(SettingIntent.DismissBottomSheet)
}

/**
 * Logout: the Logout event is tracked before the Logout intent is sent, so the event is recorded
 * while the user is still logged in.
 */
private fun sendTrackedSecondIntent(
    analytics: AnalyticsTracker,
    onIntent: (SettingIntent) -> Unit,
) {
    analytics.trackEvent(UiEvent.Logout)
    onIntent(SettingIntent.Logout)
}
