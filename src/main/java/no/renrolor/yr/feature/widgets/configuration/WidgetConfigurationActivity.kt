/*
 * Runs the home-screen widget configuration flow as a Compose screen backed by a Koin-provided
 * view model and widget data source. onCreate sets transparent edge-to-edge bars, then composes
 * themed content that collects the view model's widget, screen and dialog-open flows. A successful
 * widget state shows the configuration screen; any other state shows its load status inside a
 * dialog. While the dialog flag is set, a bottom sheet shows a location, color theme or pollen
 * picker, and each pick dispatches an action and closes the sheet. The back press, screen
 * dismissal and dialog finish listener all end through finishConfiguration.
 */
package no.renrolor.yr.feature.widgets.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widget.WidgetDataSource
import app.widget.colortheme.ColorThemeChoices
import app.widget.config.WidgetConfigurationScreen
import app.widget.config.WidgetConfigurationViewModel
import app.widget.config.WidgetDialog
import app.widget.pollen.WidgetPollenChoicesScreen
import compose.YrBottomSheetContainer
import compose.DataStatus
import compose.Failed
import compose.Loading
import extensions.RemoveNavigationBarShadow
import logging.Logger
import ui.state.UiState
import widget.WidgetConfigurationBO
import widget.WidgetState
import nrk.widget.locationpicker.WidgetLocationsScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import yr.theme.YrComposableTheme

class WidgetConfigurationActivity : AppCompatActivity() {

    private val viewModel by viewModel<WidgetConfigurationViewModel>()
    private val widgetDataSource: WidgetDataSource by inject()

    /**
     * If the launching intent has extras, the id is read with INVALID_APPWIDGET_ID as the
     * fallback, so a missing id is passed back rather than failing. With no extras at all, no
     * result is set and nothing is cleared or scheduled; the activity just finishes.
     */
    private fun finishConfiguration() {
        intent.extras?.also { extras ->
            val appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                Logger.info("Configure finished. App widgetId: $appWidgetId")
                // Inside apply, this is the new Intent, so the result carries the widget id with
                // RESULT_OK.
                setResult(Activity.RESULT_OK, this)
            }

            // This runs on every finish that has extras, including back presses and dismissals,
            // not only after a change was picked.
            widgetDataSource.clearAll()
            widgetDataSource.scheduleWidgetJob()
        }

        finish()
    }

    @Composable
    private fun ActivityContent() {
        window.RemoveNavigationBarShadow()

        YrComposableTheme {
            ThemedContent()
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ThemedContent() {
        // Kept as a State object and passed down, so ModalContent reads the current value when it
        // composes.
        val screenState = viewModel.getScreenState().collectAsState()
        val modalOpen by viewModel.getDialogOpen().collectAsState()

        // While a modal is open, back is left to the modal
        BackHandler(enabled = !modalOpen) {
            finishConfiguration()
        }

        val widgetState = viewModel.getWidgetState().collectAsState()
        // Only Success gets the full screen; Loading, Error and Empty all fall to the else branch.
        when (val widgetStateValue = widgetState.value) {
            is UiState.Success -> with(widgetStateValue.data) {
                WidgetConfigurationScreen(
                    configurationBO = this,
                    onDismiss = { finishConfiguration() },
                    onOpenModal = viewModel::showDialog,
                    onTransparencySet = viewModel::dispatchIntent
                )
            }

            else -> {
                WidgetDialog(
                    finishListener = { finishConfiguration() }
                ) {
                    DataStatusContent(widgetState.value)
                }
            }
        }

        // Composed on top of whichever branch ran above; its onDismissed callback calls
        // closeDialog, which the modalOpen flow drives.
        if (modalOpen) {
            YrBottomSheetContainer(
                onDismissed = { viewModel.closeDialog() },
            ) { onDismiss ->
                ModalContent(screenState, onDismiss)
            }
        }
    }

    @Composable
    private fun DataStatusContent(state: UiState<WidgetConfigurationBO>) {
        // The content lambda ignores both arguments and draws nothing, so only the non-success
        // status views appear.
        DataStatus(state) { _, _ -> }
    }

    @Composable
    private fun ModalContent(screenState: State<UiState<WidgetState>>, onDismiss: () -> Unit) {
        when (val uiState = screenState.value) {
            // Loading, Error and Empty each show a fixed 100 dp placeholder; only Empty passes a
            // message.
            UiState.Loading -> Loading(
                Modifier.height(100.dp)
            )

            is UiState.Error -> Failed(
                Modifier.height(100.dp)
            )

            is UiState.Empty -> Failed(
                Modifier.height(100.dp),
                uiState.emptyMessage
            )

            is UiState.Success -> when (val state = uiState.data) {
                is WidgetState.WidgetLocationBO -> WidgetLocationsScreen(
                    state,
                    onLocationClick = { intent -> onLocationPicked(onDismiss, intent) }
                )
                is WidgetState.WidgetConfigurationColorThemeBO -> ColorThemeChoices(
                    state,
                    onColorThemeClick = { intent -> onColorThemePicked(onDismiss, intent) }
                )
                is WidgetState.WidgetPollenTypesBO -> WidgetPollenChoicesScreen(
                    state,
                    onPollenClick = { intent -> onPollenTypePicked(onDismiss, intent) }
                )
            }
        }
    }

    /**
     * Each pick handler dispatches its action before dismissing, so the view model gets the choice
     * before the sheet closes.
     */
    private fun onLocationPicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.WidgetAction.PickLocation
    ) {
        viewModel.dispatchIntent(intent)
        onDismiss()
    }

    private fun onColorThemePicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.WidgetAction.SetColorTheme
    ) {
        viewModel.dispatchIntent(intent)
        onDismiss()
    }

    private fun onPollenTypePicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.WidgetAction.SetPollenType
    ) {
        viewModel.dispatchIntent(intent)
        onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContent, so the transparent bars are set before the
        // first frame is drawn.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        setContent { ActivityContent() }
    }
}
