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
import androidx.compose.foundation.layout.b0_2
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
import talbenia.YrBottomSheetContainer
import talbenia.showDataStatus
import talbenia.showFailed
import talbenia.showLoading
import extensions.RemoveNavigationBarShadow
import logging.Logger
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yr.domain.bo.widget.WidgetModalBO
import nrk.widget.locationpicker.LocationsList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import yr.theme.YrComposableTheme

class WidgetConfigurationActivity : AppCompatActivity() {

    private val viewModel by viewModel<WidgetConfigurationViewModel>()
    private val widgetDataSource: WidgetDataSource by inject()

    /**
     * Without extras no result is set, so the host receives the default RESULT_CANCELED. The data
     * source is also cleared and released only when extras are present.
     */
    private fun finishConfiguration() {
        intent.extras?.also { extras ->
            val appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            // RESULT_OK echoes the same widget id back to the host. If the extra is missing, the
            // id is INVALID_APPWIDGET_ID.
            Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                Logger.info("Configure finished. App widgetId: $appWidgetId")
                setResult(Activity.RESULT_OK, this)
            }

            // Cached widget data is cleared first, then the source is released, once configuration
            // ends.
            widgetDataSource.clearAll()
            widgetDataSource.scheduleWidgetJob()
        }

        finish()
    }

    @Composable
    private fun ActivityContent() {
        RemoveNavigationBarShadow(window)

        YrComposableTheme {
            ThemedContent()
        }
    }

    @Composable
    private fun ThemedContent() {
        val screenState = viewModel.screenState.collectAsState()
        val modalOpen by viewModel.modalOpen.collectAsState()

        // While a modal is open, back is left to the modal
        BackHandler(enabled = !modalOpen) {
            finishConfiguration()
        }

        val widgetState = viewModel.widgetState.collectAsState()
        // Only Success shows the configuration screen. Loading, Error and Empty appear inside a
        // dialog, and dismissing that dialog finishes configuration too.
        when (val widgetStateValue = widgetState.value) {
            is DataResult.Success -> with(widgetStateValue.data) {
                WidgetConfigurationScreen(
                    config = this,
                    onDismiss = { finishConfiguration() },
                    onSelectConfigEntry = viewModel::setModal,
                    onAction = viewModel::intent
                )
            }

            else -> {
                WidgetDialog(
                    onDismiss = { finishConfiguration() }
                ) {
                    DataStatusContent(widgetState.value)
                }
            }
        }

        if (modalOpen) {
            // Dismissing the sheet only closes the modal. Configuration stays open.
            YrBottomSheetContainer(
                onDismiss = { viewModel.closeModal() },
            ) { onDismiss ->
                ModalContent(screenState, onDismiss)
            }
        }
    }

    @Composable
    private fun DataStatusContent(state: DataResult<WidgetConfigurationBO>) {
        // The content lambda is empty because Success never reaches this path.
        state.showDataStatus { }
    }

    @Composable
    private fun ModalContent(screenState: State<DataResult<WidgetModalBO>>, onDismiss: () -> Unit) {
        when (val uiState = screenState.value) {
            DataResult.Loading -> showLoading(
                b0_2.i(Modifier, 100.dp)
            )

            is DataResult.Error -> showFailed(
                b0_2.i(Modifier, 100.dp)
            )

            is DataResult.Empty -> showFailed(
                b0_2.i(Modifier, 100.dp),
                uiState.message
            )

            is DataResult.Success -> when (val state = uiState.data) {
                is WidgetModalBO.WidgetLocation -> LocationsList(
                    state,
                    onAction = { intent -> onLocationPicked(onDismiss, intent) }
                )
                is WidgetModalBO.WidgetColorThemes -> ColorThemeChoices(
                    state,
                    onAction = { intent -> onColorThemePicked(onDismiss, intent) }
                )
                is WidgetModalBO.WidgetPollenTypes -> WidgetPollenChoicesScreen(
                    state,
                    onAction = { intent -> onPollenTypePicked(onDismiss, intent) }
                )
            }
        }
    }

    private fun onLocationPicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.Intent.PickLocation
    ) {
        // The pick is forwarded to the view model before the sheet is dismissed. The other pick
        // handlers follow the same order.
        viewModel.intent(intent)
        onDismiss()
    }

    private fun onColorThemePicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.Intent.SetColorTheme
    ) {
        viewModel.intent(intent)
        onDismiss()
    }

    private fun onPollenTypePicked(
        onDismiss: () -> Unit,
        intent: WidgetConfigurationBO.Intent.SetPollenType
    ) {
        viewModel.intent(intent)
        onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both bars are transparent in light and dark mode. This runs before super.onCreate and
        // before setContent builds the UI.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        setContent { ActivityContent() }
    }
}
