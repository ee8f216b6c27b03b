/*
 * Shows a bottom sheet where a logged-in user renames the location shown in the top bar, and shows
 * a login promo to everyone else. The entry composable collects the top bar state, the user state
 * and a language flow as Compose State. It picks the sheet background from the login state and
 * passes everything to SheetContent inside the sheet container. SheetContent branches on the user
 * state: it shows loading and failure placeholders, a rename view whose save and reset callbacks
 * track an event, send an intent and dismiss, or the promo once a language has arrived.
 */
package app.compose2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import app.location3.LocationAction
import app.location3.TopBarItem
import app.settings.SettingsAction
import app.settings.Language
import app.location5.SettingsRepository
import app.topbar.TopBarViewModel
import app.ui.colors.YrColors
import app.userstate.LoginPromo
import app.userstate.UserState2
import compose.Failed
import compose.Loading
import compose.YrBottomSheetContainer
import extensions.findActivity
import extensions.isTablet
import location.LocationId
import org.koin.androidx.compose.koinViewModel
import settings.main.SettingsViewModel
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject
import ui.state.UiState as DataResult
import yr.theme.localSnowplowTracker

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun SetCustomNameBottomSheet(
    onDismissed: () -> Unit,
    viewModel: TopBarViewModel = koinViewModel(),
    settingsViewModel: SettingsViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val snowplowTracker = localSnowplowTracker.current
    val topBarState = viewModel.topBarState.collectAsState()
    val userState = settingsViewModel.getSettingsEvents().collectAsState()
    val settingsRepository = koinInject<SettingsRepository>()
    // The mapped flow is remembered per repository so recomposition does not build a new flow,
    // which would restart collection and drop back to the Loading initial value.
    val languages = remember(settingsRepository) { settingsRepository.getLanguageFlow().map { DataResult.Success(it) } }
        .collectAsState(DataResult.Loading)
    // Every state other than LoggedIn, including Loading and Failed, gets the muted blue
    // background.
    val color = if (userState.readSheetState() !is UserState2.LoggedIn) {
        YrColors.colorBackgroundMutedCoreBlue
    } else {
        YrColors.colorBackgroundBase
    }
    // SheetContent closes the sheet through the onDismiss lambda the container supplies, not
    // through onDismissed directly.
    YrBottomSheetContainer(onDismissed = onDismissed, backgroundColor = color) { onDismiss ->
        SheetContent(
            snowplowTracker,
            settingsViewModel,
            context,
            viewModel,
            userState,
            languages,
            topBarState,
            onDismiss
        )
    }
}

@Composable
private fun SheetContent(
    snowplowTracker: AnalyticsTracker,
    settingsViewModel: SettingsViewModel,
    context: Context,
    viewModel: TopBarViewModel,
    userState: State<UserState2>,
    languages: State<DataResult<Language>>,
    topBarState: State<TopBarItem>,
    onDismiss: () -> Unit
) {
    // Tracks the login tap with the promo identifier, then asks the settings view model to log in
    // from the activity found through the context.
    fun onEditNamePromoClick() {
        snowplowTracker.trackEvent(UiEvent.Login("custom-name-promo"))
        settingsViewModel.handleIntent(
            SettingsAction.Login(
                context.findActivity(),
                LoginPromo.EditNameGatePromo
            )
        )
    }

    // The event is tracked and the intent sent before the sheet is dismissed.
    fun saveCustomName(locationId: LocationId, customName: String) {
        snowplowTracker.trackEvent(UiEvent.EditCustomName)
        viewModel.intent(LocationAction.SetCustomName(locationId = locationId, customName = customName))
        onDismiss()
    }


    // Follows the same order as saveCustomName, but sends a clear intent in place of a new name.
    fun resetCustomName(locationId: LocationId) {
        snowplowTracker.trackEvent(UiEvent.DeleteCustomName)
        viewModel.intent(LocationAction.ClearCustomName(locationId))
        onDismiss()
    }

    when (val state = userState.readSheetState()) {
        UserState2.Loading -> Loading()
        UserState2.Failed -> Failed()
        is UserState2.LoggedIn -> {
            // Keyed on Unit, this event fires once each time this branch enters composition. It
            // fires again if the state leaves LoggedIn and comes back.
            LaunchedEffect(key1 = Unit) {
                snowplowTracker.trackEvent(UiEvent.ShowEditCustomName)
            }
            // This cast throws if the top bar holds any other TopBarItem subtype, so the sheet must
            // only be opened while a location is shown.
            val location = topBarState.readLocation() as TopBarItem.TopBarLocation
            SetCustomNameView(
                location,
                onSave = { id, name ->
                    saveCustomName(id, name)
                },
                onRestoreOriginal = { id -> resetCustomName(id) },
                onDismiss
            )
        }
        is UserState2.NotLoggedIn -> {
            val languagesValue = languages.readLanguages()
            // The promo needs a language, so every non-Success result shows Loading. The promo
            // event is therefore tracked only after a language has been emitted.
            if (languagesValue is DataResult.Success) {
                LaunchedEffect(key1 = Unit) {
                    snowplowTracker.trackEvent(UiEvent.ShowCustomNamePromo)
                }
                EditNameGatePromo(
                    isWide = isTablet(),
                    language = languagesValue.data,
                    onLoginClick = ::onEditNamePromoClick,
                    onCloseClick = onDismiss,
                )
            } else {
                Loading()
            }
        }
    }
}

/**
 * This reads State.value during composition, so the caller recomposes when the top bar item
 * changes.
 */
private fun State<TopBarItem>.readLocation() = value

private fun State<DataResult<Language>>.readLanguages() = value

private fun State<UserState2>.readSheetState() = value
