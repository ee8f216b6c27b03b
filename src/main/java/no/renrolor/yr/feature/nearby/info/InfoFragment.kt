/*
 * Shows one of five Compose info panels, picked by a string key that newInstance stores in the
 * fragment arguments and that infoToShow reads back in onCreateView. Link clicks go to the
 * injected navigationService with a NavigationBO variant matching the panel, and every panel's
 * close click calls dismissAllowingStateLoss. Create the fragment through newInstance, because the
 * key is required and the "UV" panel also needs uvLink.
 */
package no.renrolor.yr.feature.nearby.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground
import no.renrolor.yrcommon.platforminterface.NavigationService

@AndroidEntryPoint
class InfoFragment : Hilt_InfoFragment() {
    override fun getTheme(): Int {
        return R.style.Theme_NoWiredStrapInNavigationBar
    }

    /**
     * Service that opens the screen for a given [NavigationBO].
     */
    @Inject
    lateinit var navigationService: NavigationService

    /**
     * Read from the arguments on each access; throws if there is no arguments bundle or the key is
     * missing.
     */
    private val infoToShow: String
        get() = requireArguments().getString(SHOW_INFO_BOX)
            ?: throw IllegalArgumentException("Argument $SHOW_INFO_BOX required")

    /**
     * Null when newInstance got no uvLink, because the key is then left out of the bundle; only
     * the "UV" branch reads it, and it asserts non-null there.
     */
    private val uvLink: String?
        get() = requireArguments().getString(UV_LINK)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        setTransparentBackground()
        lifecycleScope.launch {
            view.setContent {
                YrComposableTheme {
                    // A key matching none of the five strings draws nothing inside the theme.
                    // Example: "TIDE" shows TideInfo, and a clicked link is passed on as
                    // ShowTideLink(link); "AURORA" ignores the clicked value and always sends
                    // ShowAuroraLink.
                    when (infoToShow) {
                        "POLLEN" -> PollenInfo(onCloseClick = ::dismissAllowingStateLoss)
                        "AIR_QUALITY" -> AirQualityInfo(onLinkClick = { link ->
                            navigationService.goTo(
                                navigation = NavigationBO.ShowAirQualityLink(link),
                                activity = requireActivity(),
                                childFragmentManager = childFragmentManager,
                            )
                        }, onCloseClick = ::dismissAllowingStateLoss)
                        "UV" -> UVInfo(link = uvLink!!,
                            onLinkClick = { link ->
                                navigationService.goTo(
                                    navigation = NavigationBO.ShowUVLink(link),
                                    activity = requireActivity(),
                                    childFragmentManager = childFragmentManager,
                                )
                            },
                            onCloseClick = ::dismissAllowingStateLoss)
                        "TIDE" -> TideInfo(onLinkClick = { link ->
                            navigationService.goTo(
                                navigation = NavigationBO.ShowTideLink(link),
                                activity = requireActivity(),
                                childFragmentManager = childFragmentManager,
                            )
                        }, onCloseClick = ::dismissAllowingStateLoss)
                        "AURORA" -> AuroraInfo(onLinkClick = {
                            navigationService.goTo(
                                navigation = NavigationBO.ShowAuroraLink,
                                activity = requireActivity(),
                                childFragmentManager = childFragmentManager,
                            )
                        }, onCloseClick = ::dismissAllowingStateLoss)
                    }
                }
            }
        }
        return view
    }

    companion object {
        private const val SHOW_INFO_BOX = "showInfoBox"
        private const val UV_LINK = "uv_link"
        /**
         * Writes UV_LINK only when uvLink is non-null. For example, newInstance("UV", link) stores
         * both keys, while newInstance("POLLEN") stores only SHOW_INFO_BOX. Pass a link whenever
         * infoToShow is "UV", or creating the view will fail.
         */
        fun newInstance(infoToShow: String, uvLink: String? = null) =
            InfoFragment().apply {
                this.arguments = if (uvLink != null) {
                    bundleOf(
                        SHOW_INFO_BOX to infoToShow,
                        UV_LINK to uvLink,
                    )
                } else {
                    bundleOf(SHOW_INFO_BOX to infoToShow)
                }
            }
    }
}
