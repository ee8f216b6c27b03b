/*
 * Shows the ten-day forecast as Compose content inside a fragment. The view model's tenDaysFlow
 * feeds DataStatus, and its success lambda builds a pull-to-refresh box around TenDayView and a
 * refresh indicator. Pull-to-refresh and retry both send the same RefreshData intent. A stored
 * Graph start page opens the graph once per saved state. Choosing graph or table both switches the
 * view and stores that choice as the next start page. Tapping the active tab goes through the view
 * model to scrollToTop, whose collector animates the shared scroll state back to the top.
 */
package no.renrolor.yr.feature.tendays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService
import timber.log.Timber

@AndroidEntryPoint
class TenDaysFragment : Hilt_TenDaysFragment(), MainTabFragment {
    /**
     * The fragment reports no swipe-to-refresh of its own, because refreshing is handled inside
     * the Compose content by the pullRefresh modifier.
     */
    override fun hasSwipeToRefresh() = false

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigationService: NavigationService
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it survives
     * configuration changes.
     */
    private val viewModel: TenDaysViewModel by viewModels()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState recomposes on each emission of tenDaysFlow.
                    DataStatus(viewModel.tenDaysFlow.collectAsState().value, retry = {
                        viewModel.intent(TenDaysIntent.RefreshData)
                    }) { data: DataResult.Success<TenDaysBO.TenDays?> ->
                        val isRefreshing = viewModel.isRefreshingFlow.collectAsState().value!!
                        val pullRefreshState = rememberPullRefreshState(
                                isRefreshing, {
                                    viewModel.intent(TenDaysIntent.RefreshData)
                                }
                        )
                        val startPage = data.data!!.startPage
                        // rememberSaveable keeps this flag across recreation, so after a rotation
                        // the user's current graph or table choice is not overridden by the stored
                        // start page again.
                        val isFirstStart = rememberSaveable { mutableStateOf(true) }
                        // Apply the stored start page only on the first composition
                        LaunchedEffect(Unit) {
                            if (isFirstStart.value) {
                                // Only a Graph start page triggers a change, and a Table start
                                // page leaves openGraph as the view model already holds it.
                                if (startPage == SettingsBO.TenDaysStartPage.Graph) {
                                    viewModel.setGraph(true)
                                }
                                isFirstStart.value = false
                            }
                        }
                        Box(
                                modifier = Modifier.pullRefresh(pullRefreshState),
                                contentAlignment = Alignment.TopStart,
                        ) {
                            Timber.w("Start page $startPage")
                            val scrollState = rememberScrollState()
                            // This starts one collector for the lifetime of this composition.
                            // collectLatest cancels a running scroll animation when a newer
                            // scroll-to-top signal arrives.
                            LaunchedEffect(Unit) {
                                viewModel.scrollToTop.collectLatest {
                                    scrollState.animateScrollTo(0)
                                }
                            }
                            // The chip listener flips the view at once through setGraph and also
                            // persists the choice. For example, picking the graph stores Graph, so
                            // the next fresh composition opens on the graph.
                            TenDayView(
                                data.data!!,
                                viewModel.openGraph,
                                onScreenView = { toGraph ->
                                    if (toGraph) {
                                        analyticsService.setScreenForecastVisualGraph()
                                    } else {
                                        analyticsService.setScreenForecastVisualTable()
                                    }
                                }, chipListener = { toGraph ->
                                    viewModel.setGraph(toGraph)
                                    val page = if (toGraph) SettingsBO.TenDaysStartPage.Graph
                                    else SettingsBO.TenDaysStartPage.Table
                                    viewModel.intent(TenDaysIntent.SetTenDaysStartPage(page))
                                }, viewModel::intent, scrollState
                            )
                            // Declared after TenDayView in the Box, the indicator is drawn on top
                            // of the content, aligned to the top centre.
                            PullRefreshIndicator(
                                    isRefreshing,
                                    pullRefreshState, Modifier.align(Alignment.TopCenter)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This screen event is logged on every resume, in addition to the graph or table events
        // sent through onScreenView.
        analyticsService.setScreenForecastVisualTenDays()
    }

    override fun activeTabClicked() {
        // A tap on the already active tab is passed to the view model, which drives the scroll
        // animation collected in the composition.
        viewModel.scrollToTop()
    }

    /**
     * No work is needed when the tab becomes active or goes to the background.
     */
    override fun fragmentActive() = Unit

    override fun fragmentInBackground() = Unit
}
