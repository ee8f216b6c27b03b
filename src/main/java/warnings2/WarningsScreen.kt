/*
 * Shows the warnings screen, which has two modes driven by the view model's open flag. When open,
 * it shows a single selected warning in an overlay. Otherwise it shows the list of warnings, where
 * picking one selects it and sets open. Back handling depends on the warning count: with several
 * warnings, back returns to the list, and with one, it leaves the screen.
 */
package warnings2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.events.Screen
import compose.TrackScreenEffect
import view.WarningView
import view.WarningsList
import navigation.NavigationCommand
import org.koin.androidx.compose.koinViewModel
import weather.warnings.Warning

@Composable
fun WarningsScreen(
    onRootNavIntent: (NavigationCommand) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WarningsViewModel = koinViewModel(),
) {
    TrackScreenEffect(Screen.ForecastWarning)

    // A single warning is opened automatically by the view model, so there is no list to return to
    // and back navigates out instead.
    fun handleBackPress() {
        if (viewModel.warnings.size > 1) {
            viewModel.updateOpen(false)
        } else {
            onRootNavIntent(NavigationCommand.GoBack)
        }
    }

    // Enabled only while the overlay is open; in list mode, back falls through to the default
    // handling.
    BackHandler(enabled = viewModel.open) {
        handleBackPress()
    }
    Box(modifier = modifier) {
        if (viewModel.open) {
            // If no warning is selected or shouldDisplay is false, nothing renders while open.
            viewModel.selectedWarning?.let {
                if (it.shouldDisplay) {
                    fun closeOverlay() {
                        handleBackPress()
                    }

                    AnimatedVisibility(
                        visible = viewModel.open,
                    ) {
                        WarningView(
                            warning = viewModel.selectedWarning,
                            titleHeader = viewModel.location,
                            onRootNavIntent = onRootNavIntent,
                            onBackClicked = ::closeOverlay,
                        )
                    }
                }
            }
        } else {
            // The warning is selected before open is set, so the overlay already has its warning;
            // closing leaves the last selection in place.
            fun toggleWarning(
                open: Boolean,
                warning: Warning,
            ) {
                if (open) viewModel.selectWarning(warning)
                viewModel.updateOpen(open)
            }

            WarningsList(
                viewModel.location,
                viewModel.warnings,
                ::toggleWarning,
            ) { onRootNavIntent(NavigationCommand.GoBack) }
        }
    }
}
