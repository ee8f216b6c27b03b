/*
 * Shows a Compose list of nearby-condition cards inside a fragment. Whenever the view is started,
 * onCreateView sets Compose content that reads the result, refresh flag and modal state from
 * NearbyViewModel, then turns the result into an ordered card list through attachList.
 * Pull-to-refresh and the error retry both send NearbyIntent.NearbyRefresh. onResume reads a
 * one-shot OPEN_FEATURE argument into openFeature, which NearbyView receives and clears. listState
 * is captured during composition so that activeTabClicked can scroll the list, and it is set back
 * to null in onDestroyView.
 */
package no.renrolor.yr.feature.nearby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyBO
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.ObservationsNearbyData
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.nearby.WaterTemperaturesNearbyData
import no.renrolor.yr.domain.bo.nearby.WebcamsNearbyData
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.feature.settings.goTo
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService

@AndroidEntryPoint
class NearbyFragment : Hilt_NearbyFragment(), MainTabFragment {
    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigationService: NavigationService
    /**
     * The view model is scoped to this fragment, so it keeps its flows when only the view is
     * recreated.
     */
    private val nearbyViewModel by viewModels<NearbyViewModel>()
    /**
     * Holds the last list built by attachList; the non-model branch there leaves it unchanged.
     */
    private var listOfData: List<NearbyData> = emptyList()
    /**
     * Reassigned each time the content lambda recomposes, so it points to the scope of the current
     * composition.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * Written during composition and read by activeTabClicked; after onDestroyView it is null, so
     * the safe call there does nothing.
     */
    private var listState: LazyListState? = null
    /**
     * A plain field, not Compose state, so changing it does not trigger recomposition by itself;
     * it is read at the next recomposition.
     */
    private var openFeature: WidgetConstants.OpenFeature = WidgetConstants.OpenFeature.Nothing

    companion object {
        /**
         * Argument key whose int value is an ordinal of WidgetConstants.OpenFeature.
         */
        const val OPEN_FEATURE = "OPEN_FEATURE"
        const val FAILED_ENDPOINTS_KEY = "noops"
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webview = ComposeView(requireContext())
        // Initialises the chart library's helper with a context before any chart in the Compose
        // content is drawn.
        Utils.init(webview.context)

        lifecycleScope.launch {
            // Each time the view lifecycle reaches STARTED, setContent runs again and replaces the
            // previous composition.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                webview.setContent {
                    YrComposableTheme {
                        // DataStatus gets the current flow value and a retry action; its content
                        // lambda reads it.data with !!, so it relies on data being non-null
                        // whenever that lambda runs.
                        DataStatus(
                            dataResult = nearbyViewModel.nearbyFlow.collectAsState().value,
                            retry = {
                                nearbyViewModel.intent(NearbyIntent.NearbyRefresh)
                            }
                        ) {
                            val isRefreshingFlow =
                                nearbyViewModel.isRefreshingFlow.collectAsState().value
                            val lazyListState = rememberLazyListState()
                            val coroutineTheScope = rememberCoroutineScope()
                            // These assignments happen on every recomposition of this block, so
                            // the fields always hold the latest composition's objects.
                            coroutineScope = coroutineTheScope
                            listState = lazyListState

                            // The indicator's refreshing state follows the view model's flag, so
                            // it stops spinning only when the flag turns false.
                            val state = rememberPullRefreshState(
                                refreshing = isRefreshingFlow,
                                onRefresh = {
                                    nearbyViewModel.intent(NearbyIntent.NearbyRefresh)
                                }
                            )
                            Box(modifier = Modifier.pullRefresh(state)) {
                                // Navigation requests go to navigationService.goTo with the host
                                // activity and this fragment's child fragment manager.
                                NearbyView(
                                    listOfNearby = attachList(it.data!!),
                                    data = nearbyViewModel.modalType.collectAsState().value,
                                    info = nearbyViewModel.infoModal.collectAsState().value,
                                    openFeature = openFeature,
                                    onRemoveOpenFeatureArgument = { openFeature = WidgetConstants.OpenFeature.Nothing },
                                    intent = nearbyViewModel::intent,
                                    navigationIntent = { data ->
                                        navigationService.goTo(
                                            data, requireActivity(), childFragmentManager
                                        )
                                    },
                                    listState = lazyListState)
                                // Placed after NearbyView in the Box, so it is drawn above the
                                // list at the top centre.
                                PullRefreshIndicator(
                                    refreshing = isRefreshingFlow,
                                    state = state,
                                    modifier = Modifier.align(Alignment.TopCenter)
                                )
                            }
                        }
                    }
                }
            }
        }
        return webview
    }

    /**
     * Adds a card only for each sub-model that is its success subtype, so failed or empty sections
     * disappear. Titles come from resources; with no attached context,
     * context?.getString(...).orEmpty() gives an empty title. Any NearbyBO other than
     * NearbyModelBO returns an empty list.
     */
    private fun attachList(nearbyBO: NearbyBO): List<NearbyData> {
        val outList: MutableList<NearbyData> = mutableListOf()
        when (nearbyBO) {
            is NearbyBO.NearbyModelBO -> {
                if (nearbyBO.cameras is WebcamsBO.Webcams) {
                    outList.add(
                        WebcamsNearbyData(
                            context?.getString(R.string.webcamera_section_header).orEmpty(),
                            nearbyBO.cameras
                        )
                    )
                }
                if (nearbyBO.aurora is AuroraBOModel.AuroraSuccess) {
                    outList.add(AuroraNearbyData(nearbyBO.aurora))
                }
                if (nearbyBO.observations is ObservationBOModel.ObservationWrapperBO) {
                    outList.add(
                        ObservationsNearbyData(
                            context?.getString(R.string.observation_header_title).orEmpty(),
                            nearbyBO.observations
                        )
                    )
                }
                if (nearbyBO.pollen is PollenBO.PollenForecastsBO) {
                    outList.add(
                        PollenNearbyData(
                            context?.getString(R.string.air_around_you).orEmpty(),
                            nearbyBO.pollen
                        )
                    )
                }
                if (nearbyBO.tide is TideBOModel.TideWrapperBO) {
                    outList.add(
                        TideNearbyData(
                            context?.getString(R.string.tide_title).orEmpty(),
                            nearbyBO.tide
                        )
                    )
                }
                if (nearbyBO.uvIndex is UVIndexBO.UVBO) {
                    outList.add(
                        UVIndexNearbyData(
                            context?.getString(R.string.atmosphere).orEmpty(),
                            nearbyBO.uvIndex
                        )
                    )
                }
                if (nearbyBO.airPollution is PollutionBO.AirPollutionBO) {
                    outList.add(
                        AirPollutionNearbyData(
                            title = if (nearbyBO.pollen is PollenBO.PollenForecastsBO) {
                                // When a pollen card exists, it already carries
                                // R.string.air_around_you, so the air pollution card gets no title
                                // and that string is shown on only one card.
                                null
                            } else {
                                // There is no orEmpty here, so the title is null if the context is
                                // gone.
                                context?.getString(R.string.air_around_you)
                            },
                            nearbyBO.airPollution
                        )
                    )
                }
                if (nearbyBO.waterTemperature is WaterTemperaturesBO.WaterTemperatures) {
                    outList.add(
                        WaterTemperaturesNearbyData(
                            context?.getString(R.string.water_temperatures_title).orEmpty(),
                            nearbyBO.waterTemperature
                        )
                    )
                }

                // Fixed display order of the nearby cards
                if (outList.size > 1) {
                    // The insertion order differs from the display order. For example, aurora,
                    // tide and UV are added in that order with keys 4, 7 and 3, and the sort turns
                    // them into UV, aurora, tide. Any other type gets 9 and sorts last.
                    outList.sortBy {
                        when (it) {
                            is WebcamsNearbyData -> 1
                            is ObservationsNearbyData -> 2
                            is UVIndexNearbyData -> 3
                            is AuroraNearbyData -> 4
                            is PollenNearbyData -> 5
                            is AirPollutionNearbyData -> 6
                            is TideNearbyData -> 7
                            is WaterTemperaturesNearbyData -> 8
                            else -> 9
                        }
                    }
                }

                // Only the model branch records its result here.
                listOfData = outList
            }

            else -> {
                return emptyList()
            }
        }
        return outList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listState = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreenEnvironment()
        // Bundle.getInt returns 0 for a missing key, so the Nothing ordinal fallback applies only
        // when arguments itself is null. Otherwise a missing key selects values()[0].
        openFeature = WidgetConstants.OpenFeature.values()[
            arguments?.getInt(OPEN_FEATURE) ?: WidgetConstants.OpenFeature.Nothing.ordinal
        ]
        // Removed after reading, so later resumes do not reopen the same feature.
        arguments?.remove(OPEN_FEATURE)
    }

    override fun activeTabClicked() {
        // Waits until the fragment is STARTED, scrolls to the top once, then cancels the outer
        // launch. Without that cancel, the block would repeat every time the fragment returned to
        // STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                listState?.scrollToItem(0)
                this@launch.cancel()
            }
        }
    }

    /**
     * Refresh is handled by the pull-refresh inside the Compose content, so the host is told there
     * is no swipe-to-refresh.
     */
    override fun hasSwipeToRefresh(): Boolean {
        return false
    }

    override fun fragmentActive() {
    }

    override fun fragmentInBackground() {
    }
}
