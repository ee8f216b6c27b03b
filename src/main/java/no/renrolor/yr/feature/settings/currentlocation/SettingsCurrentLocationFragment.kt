/*
 * Shows the current-location settings screen as Compose UI inside a fragment. The fragment returns
 * a ComposeView whose content watches the view model's settings flow and draws the screen only
 * once it holds a successful result. Intents from the settings list are split: navigation intents
 * go through the injected NavigationService, and all others go to the view model. Back finishes
 * the whole host activity. The footer appears only when the platform reports that background
 * permission is needed.
 */
package no.renrolor.yr.feature.settings.currentlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import no.renrolor.yr.feature.settings.ui.SettingsCurrentLocationFooter
import no.renrolor.yr.feature.settings.ui.SettingsList
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService
import no.renrolor.yrcommon.platforminterface.PlatformService

@AndroidEntryPoint
class SettingsCurrentLocationFragment : Hilt_SettingsCurrentLocationFragment() {
    /**
     * Hilt fills this field when the fragment attaches, so it is set before onCreateView runs.
     */
    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var platformService: PlatformService

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes.
     */
    private val viewModel: SettingsCurrentLocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState recomposes on every new value, so the screen appears as soon
                    // as the flow turns to Success.
                    val settings = viewModel.currentLocationSettingFlow.collectAsState().value
                    // Any other result leaves the themed content empty.
                    if (settings is DataResult.Success) {
                        // activity is null once the fragment is detached, and then back does
                        // nothing.
                        SettingsScreen(settings.data.settingsBO) { activity?.finish() }
                    }
                }
            }
        }
    }

    @Composable
    private fun SettingsScreen(
        bo: SettingsBO,
        onFinish: () -> Unit,
    ) {
        SettingsScaffold(
            title = stringResource(R.string.title_location_settings),
            onBackClick = onFinish,
            content = {
                SettingsList(
                    settingsBO = bo,
                    intentListener = { settingIntent ->
                        // Navigation intents are handled here; everything else goes to the view model
                        if (settingIntent is SettingIntent.Navigate) {
                            // requireActivity throws if an intent arrives after the fragment has
                            // detached.
                            navigationService.goTo(
                                settingIntent.navigation,
                                requireActivity(),
                                childFragmentManager,
                            )
                        } else {
                            viewModel.intent(settingIntent)
                        }
                    },
                    contentFooter = {
                        if (platformService.needsBackgroundPermission()) {
                            // The condition is evaluated again each time the footer recomposes.
                            SettingsCurrentLocationFooter()
                        }
                    },
                )
            },
        )
    }
}
