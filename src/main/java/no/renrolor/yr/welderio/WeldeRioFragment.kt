/*
 * Shows a forecast screen built in Compose inside a fragment, driven by a Hilt-provided view
 * model. The forecast flow is collected as state and passed to DataStatus. Both its retry callback
 * and the pull-to-refresh gesture send the same RefreshData intent. A second flow drives the
 * refresh indicator. Clicking the already active tab asks the view model to scroll to the top, and
 * a scroll flow collected in the composition animates the shared list state back to the first
 * item.
 */
package no.renrolor.yr.welderio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import forecast.ForecastEvent as WeldeRioForecastIntent
import forecast.ForecastState as WeldeRioForecastBO
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.welderio.view.WeldeRioView
import no.renrolor.yrcommon.platforminterface.NavigationService

@AndroidEntryPoint
class WeldeRioFragment : Hilt_WeldeRioFragment(), MainTabFragment {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigationService: NavigationService

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * fragment, so it survives configuration changes.
     */
    private val weldeRioViewModel by viewModels<WeldeRioViewModel>()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState without an initial value needs a StateFlow, so the first
                    // frame already has a current result.
                    val forecastListResult by weldeRioViewModel.weldeRioForecastFlow.collectAsState()
                    DataStatus(
                        dataResult = forecastListResult,
                        retry = {
                            weldeRioViewModel.intent(WeldeRioForecastIntent.RefreshData)
                        }
                    ) {
                        val isRefreshing by weldeRioViewModel.isRefreshingFlow.collectAsState()
                        // The refreshing flag comes from the view model, so the spinner stays
                        // visible until the view model reports that loading has finished.
                        val pullRefreshState =
                            rememberPullRefreshState(refreshing = isRefreshing,
                                onRefresh = {
                                    weldeRioViewModel.intent(
                                        WeldeRioForecastIntent.RefreshData
                                    )
                                })

                        Box(
                            modifier = Modifier.pullRefresh(pullRefreshState),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This list state is remembered here and passed to WeldeRioView, so
                            // the scroll effect below moves the same list the user sees.
                            val listState = rememberLazyListState()

                            // Scroll the list back to the top whenever the view model asks for it
                            LaunchedEffect(Unit) {
                                // collectLatest cancels a scroll animation that is still running
                                // when a newer request arrives.
                                weldeRioViewModel.scrollToTop.collectLatest {
                                    listState.animateScrollToItem(0)
                                }
                            }
                            // NoForecast and null draw no list, but the refresh indicator below is
                            // still composed.
                            when (val forecastList = it.data) {
                                is WeldeRioForecastBO.NoForecast, null -> {}
                                is WeldeRioForecastBO.WeldeRio -> {
                                    WeldeRioView(weldeRio = forecastList,
                                        listState = listState
                                    )
                                }
                            }
                            // Declared after the list, so it is drawn on top of it.
                            PullRefreshIndicator(refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports the screen view again.
        analyticsService.setScreenWeldeRioForecast()
    }

    override fun activeTabClicked() {
        // The list moves only if the view model then emits on scrollToTop, which the
        // LaunchedEffect above collects.
        weldeRioViewModel.scrollToTop()
    }

    /**
     * Left empty, so going to the background or becoming active calls neither the view model nor
     * analytics.
     */
    override fun fragmentInBackground() {
    }

    override fun fragmentActive() {
    }

}
