/*
 * Shows the notification settings screen in Compose and routes the settings list's user intents.
 * onCreateView collects the view model's settings flow and draws SettingsScreen only when it holds
 * a DataResult.Success; any other state draws nothing. Navigate intents go to the navigation
 * service. The notification toggle revokes or requests the POST_NOTIFICATIONS permission through
 * the platform service and the hosting activity, and every toggle is also passed on to the view
 * model, as are all other intents.
 */
package no.renrolor.yr.feature.settings.notification

import android.Manifest.permission.POST_NOTIFICATIONS
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import no.renrolor.yr.feature.settings.ui.SettingsNotificationFooter
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService
import no.renrolor.yrcommon.platforminterface.PlatformService

@AndroidEntryPoint
class SettingsNotificationFragment : Hilt_SettingsNotificationFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * keeps the settings flow alive.
     */
    private val viewModel: SettingsNotificationViewModel by viewModels()

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var platformService: PlatformService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            this.setContent {
                YrComposableTheme {
                    // The initial value is null, so nothing is drawn until the flow emits a
                    // Success.
                    val settings by viewModel.settingsFlow.collectAsState(null)
                    
                    when (val data = settings) {
                        is DataResult.Success -> SettingsScreen(data.data.settingsBO) {
                            // Back finishes the whole hosting activity rather than popping this
                            // fragment.
                            activity?.finish()
                        }
                        else -> {
                            // Do nothing...
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SettingsScreen(bo: SettingsBO, onFinish: () -> Unit) {
        SettingsScaffold(stringResource(R.string.action_notification), onBackClick = onFinish) {
            SettingsList(bo,
                intentListener = { intent ->
                    when (intent) {
                        is SettingIntent.Navigate -> navigationService.goTo(
                            intent.navigation,
                            requireActivity(),
                            childFragmentManager
                        )
                        is SettingIntent.ToggleOnOff -> {
                            // Turning notifications off revokes the permission; turning them on asks for it
                            if(intent.type == SettingsBO.ToggleOnOffType.Notification) {
                                // Revoking happens only when the toggle is on and the permission
                                // is actually held; a toggle that is on without the permission
                                // falls through to the request branch.
                                if(intent.currentState && platformService.hasPostNotificationPermission()) {
                                    platformService.revokePostNotificationPermission()
                                } else {
                                    (activity as SettingsNotificationActivity).requestPermission(arrayOf(POST_NOTIFICATIONS)) {
                                        // A granted request refreshes the stored permission
                                        // status; a denied one revokes, so a refused prompt leaves
                                        // notifications off.
                                        if(it) {
                                            platformService.updatePermissionStatus()
                                        } else {
                                            platformService.revokePostNotificationPermission()
                                        }
                                    }
                                }
                                // The intent reaches the view model whichever branch ran, and does
                                // not wait for or use the permission result.
                                viewModel.intent(intent)
                            } else {
                                viewModel.intent(intent)
                            }
                        }
                        else -> viewModel.intent(intent)
                    }
                }
            ) {
                // The footer shows how the morning notification looks (it has no action now).
                SettingsNotificationFooter()
            }
        }
    }
}
