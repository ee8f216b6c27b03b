/*
 * Shows the forecast graph inside a Compose view under the app theme. It collects GraphViewModel's
 * graph flow and draws GraphScreen with zero padding, but only when the result is a Success with
 * non-null data. While loading, or on any other result, the screen is empty.
 */
package no.renrolor.yr.feature.graph

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.feature.tendays.GraphScreen
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

/** The forecast graph: shows GraphViewModel's graph once it is loaded. */
@AndroidEntryPoint
class GraphFragment : Hilt_GraphFragment() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    private val graphViewModel: GraphViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState recomposes on each new result. A later non-success result
                    // removes the graph again until data returns.
                    val graph by graphViewModel.graphFlow.collectAsState()
                    (graph as? DataResult.Success)?.data?.let { GraphScreen(it, 0.dp) }
                }
            }
        }
}
