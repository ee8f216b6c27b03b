package no.renrolor.yr.feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.links.IntentLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import navigation.NavigationAction
import navigation.SettingsAction
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.talbenia.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService

@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), MainTabFragment {
    override fun hasSwipeToRefresh() = false

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var mapAppInterface: MapAppInterface

    internal val viewModel: MapViewModel by viewModels()

    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    MapScreen(PaddingValues(), ::onNavIntent, viewModel)
                }
            }
        }
    }

    private fun onNavIntent(intent: NavigationAction) {
        if (intent is SettingsAction.BrowserUrl) {
            with(IntentLauncher) { requireActivity().openMobileSite(intent.url) }
        }
    }

    override fun activeTabClicked() = Unit

    override fun fragmentActive() = Unit

    override fun fragmentInBackground() = Unit
}
