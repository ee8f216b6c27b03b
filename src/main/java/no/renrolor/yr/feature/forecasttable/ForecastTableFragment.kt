/*
 * Hosts a Compose screen in a fragment that draws the forecast table from the view model's
 * tableFlow, with retry and swipe-to-refresh both sending a refresh intent. Data goes from
 * tableFlow through DataStatus into ForecastTableScreen, and intents from the screen go back
 * through viewModel.intent. The composition keeps its LazyListState in a field so the tab-reselect
 * callback can scroll to the top, and onDestroyView clears that field. Each onResume reports the
 * screen to analytics.
 */
package no.renrolor.yr.feature.forecasttable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent as ForecastTableIntent
import no.renrolor.yr.feature.forecasttable.view.ForecastTableScreen
import no.renrolor.yr.library.commonui.MainTabFragment
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService

/**
 * A [Fragment] showing a table of the weather forecast for a location
 */
@AndroidEntryPoint
public class ForecastTableFragment : Hilt_ForecastTableFragment(), MainTabFragment {

    /**
     * Set during composition and cleared in onDestroyView; while it is null, activeTabClicked does
     * nothing.
     */
    private var listState: LazyListState? = null

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var navigationService: NavigationService
    private val viewModel: ForecastTableViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    DataStatus(
                        viewModel.tableFlow.collectAsState().value,
                        retry = { viewModel.intent(ForecastTableIntent.RefreshData) },
                    ) {
                        // The spinner follows isRefreshingFlow apart from tableFlow, so the table
                        // stays shown while a refresh runs.
                        val refreshState = rememberSwipeRefreshState(isRefreshing = viewModel.isRefreshingFlow.collectAsState().value)
                        SwipeRefresh(
                            state = refreshState,
                            onRefresh = { viewModel.intent(ForecastTableIntent.RefreshData) },
                        ) {
                            val state = rememberLazyListState()
                            // Assigned again on each recomposition of this block, but
                            // rememberLazyListState returns the same instance, so the field tracks
                            // the live list.
                            listState = state
                            ForecastTableScreen(
                                tableBO = it.data!!,
                                showWindText = resources.getBoolean(R.bool.showWindText),
                                listState = state,
                            ) { intent ->
                                viewModel.intent(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the state of a destroyed view is neither kept nor scrolled.
        listState = null
    }

    override fun onResume() {
        super.onResume()
        analyticsService.setScreenForecastVisualTable()
    }

    // Scrolls the table back to the top
    override fun activeTabClicked() {
        lifecycleScope.launch {
            // Suspends until the lifecycle is at least STARTED, so a click while stopped scrolls
            // only after the fragment starts again.
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                // Jumps without animation to the first item at offset zero.
                listState?.scrollToItem(0, 0)
            }
        }
    }

    override fun fragmentActive() {
    }

    override fun fragmentInBackground() {
    }

}
