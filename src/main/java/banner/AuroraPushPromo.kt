/*
 * Shows the aurora push promotion as a bottom sheet only while the view model's state is
 * ShowState, and returns without drawing anything on NoneState. A show event is tracked when the
 * sheet enters composition, and a click event is tracked before navigating to notification
 * settings. Dismissing the sheet calls the view model's onDismiss.
 */
package banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.analytics.events.UiEvent
import app.promotion.state.AuroraPushPromoState
import compose.YrBottomSheetContainer
import navigation.MainScreen
import navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import yr.theme.localSnowplowTracker as LocalSnowplowTracker
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AuroraPushPromo(
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: AuroraPushPromoViewModel = koinViewModel(),
) {
    val tracker = LocalSnowplowTracker.current
    when (viewModel.uiState.collectAsState().value) {
        is AuroraPushPromoState.ShowState ->
            LaunchedEffect(Unit) {
                tracker.trackEvent(UiEvent.ShowFeaturePromo("aurora-push"))
            }

        is AuroraPushPromoState.NoneState -> return
    }

    YrBottomSheetContainer(
        onDismissed = { viewModel.onDismiss() },
        content = { onDismiss ->
            AuroraPushPromoView(
                onGoToSettingsClick = {
                    tracker.trackEvent(UiEvent.ClickFeaturePromo("aurora-push"))
                    onNavIntent(MainScreen.Settings.Notification)
                    onDismiss()
                },
                onDismiss = onDismiss
            )
        }
    )
}
