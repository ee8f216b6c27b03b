/*
 * Shows the settings screen as a Compose tree inside a Hilt-injected fragment, driven by two flows
 * from SettingsViewModel. Settings data and a message string are collected as Compose state, so
 * each new value recomposes the screen. User actions come back from SettingsList: navigation
 * intents go to the injected NavigationService, and every other intent goes to the view model.
 * Back navigation finishes the hosting activity.
 */
package no.renrolor.yr.feature.settings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.feature.settings.goTo
import no.renrolor.yr.feature.settings.ui.SettingsList
import no.renrolor.yr.feature.settings.ui.SettingsMainFooter
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService

@AndroidEntryPoint
class SettingsMainFragment : Hilt_SettingsMainFragment() {

    /**
     * Hilt sets this during fragment attach, before onCreateView, so the composable lambdas can
     * use it.
     */
    @Inject lateinit var navigationService: NavigationService

    private val viewModel by viewModels<SettingsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState without an initial value reads the flow's current value and
                    // recomposes on every emission.
                    val data = viewModel.settingsFlow.collectAsState().value
                    val message = viewModel.messageFlow.collectAsState().value

                    // Any result other than Success renders nothing, leaving an empty view.
                    if (data is DataResult.Success) {
                        SettingsScreen(data.data, message) {
                            // The safe call means nothing happens if the fragment is already
                            // detached.
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun SettingsScreen(
        bo: SettingsBO,
        message: String,
        snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
        onFinish: () -> Unit
    ) {

        // An empty string means there is no message, so the effect is only entered when there is
        // text to show.
        if (message.isNotEmpty()) {
            // showSnackbar suspends until the bar is dismissed or times out.
            LaunchedEffect(snackBarHostState) {
                snackBarHostState.showSnackbar(message)
            }
        }

        SettingsScaffold(
            title = stringResource(id = R.string.action_preference),
            onBackClick = onFinish,
            snackbarHostState = snackBarHostState
        ) {
            // Navigation needs the activity and child fragment manager, which the view model does
            // not hold.
            SettingsList(bo, { intent ->
                when (intent) {
                    is SettingIntent.Navigate -> navigationService.goTo(
                        intent.navigation,
                        requireActivity(),
                        childFragmentManager
                    )
                    else -> viewModel.intent(intent)
                }
            }) {
                SettingsMainFooter {
                    // The footer action always switches the SuperUser toggle off.
                    viewModel.intent(SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.SuperUser, false))
                }
            }
        }
    }
}
