/*
 * Builds the ten-day forecast screen in Compose. TenDaysScreen collects the view model's screen
 * state and UI state and passes the screen state to DataStatus, whose content is a pull-to-refresh
 * container that switches between a graph view and a table view with two chips. The chosen view
 * mode is saved state, seeded from the data's start page; each chip tap updates it and also sends
 * SetTenDaysStartPage to the view model. One pair of ScrollStates is created at the top and shared
 * down to both views, and both are animated to the top when the forecast UI state becomes TenDays.
 */
package app.tendays

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.settings.ViewMode
import app.tendays.view.ForecastTableScreen
import app.ui.colors.YrColors
import compose.DataStatus
import compose.YrChip
import compose.enterFadeIn
import compose.exitFadeOut
import navigation.ForecastScreen
import navigation.ForecastUiState
import org.koin.androidx.compose.koinViewModel
import tendays.TenDaysBO
import tendays.TenDaysIntent
import ui.state.UiState

/**
 * Sends the same RefreshData intent as a pull-to-refresh, so retrying after an error and pulling
 * down both ask the view model to reload.
 */
private fun emitRetryIntent(viewModel: TenDaysViewModel) {
    viewModel.intent(TenDaysIntent.RefreshData)
}

@Composable
fun PullToRefreshContent(
    tenDaysBO: TenDaysBO,
    isGraph: Boolean,
    viewModel: TenDaysViewModel,
    mode: MutableState<ViewMode>,
    tableScroll: ScrollState,
    graphScroll: ScrollState
) {
    // Chip taps are routed through onTableGraphToggled so that the local mode and the view model
    // stay in step. The other callbacks go straight to the view model.
    TenDayView(
        tenDaysBO = tenDaysBO,
        showGraph = isGraph,
        onScreenView = viewModel::onScreenView,
        chipListener = { showGraph -> onTableGraphToggled(viewModel, mode, showGraph) },
        intentListener = viewModel::intent,
        tableScroll = tableScroll,
        graphScroll = graphScroll
    )
}

private fun onTableGraphToggled(
    viewModel: TenDaysViewModel,
    mode: MutableState<ViewMode>,
    showGraph: Boolean
) {
    // The graph chip passes true and the table chip passes false. The local state is written
    // first, so the next recomposition shows the new view, and then the choice is sent to the view
    // model as the start page.
    val newMode = if (showGraph) ViewMode.Graph else ViewMode.Table
    setMode(mode, newMode)
    viewModel.intent(TenDaysIntent.SetTenDaysStartPage(newMode))
}

@Composable
fun TenDayView(
    tenDaysBO: TenDaysBO,
    showGraph: Boolean,
    onScreenView: (Boolean) -> Unit,
    chipListener: (Boolean) -> Unit,
    intentListener: (TenDaysIntent) -> Unit,
    tableScroll: ScrollState = rememberScrollState(),
    graphScroll: ScrollState = rememberScrollState(),
) {
    // The same height sets the chip row and is passed to both child views along with the data.
    val chipHeight = 64.dp

    // The outer column scrolls with tableScroll, so the table view's state also moves the chip
    // row. The graph view is given this state as well as its own graphScroll.
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundLower)
            .fillMaxSize()
            .verticalScroll(tableScroll),
    ) {
        // Table / Graph toggle buttons at top
        Row(
            modifier = Modifier
                .height(chipHeight)
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip is shown as selected when its mode is active. Tapping the chip that is
            // already selected still calls chipListener, which writes the same mode and resends
            // the intent.
            YrChip(
                stringResource(R.string.ten_days_table),
                !showGraph
            ) { chipListener(false) }
            YrChip(
                stringResource(R.string.ten_days_graph),
                showGraph
            ) { chipListener(true) }
        }
        // The two AnimatedVisibility blocks use opposite conditions. During a switch, one view can
        // still be fading out while the other fades in.
        AnimatedVisibility(
            visible = showGraph,
            enter = enterFadeIn(),
            exit = exitFadeOut()
        ) {
            AnimatedGraphContent(
                onScreenView = onScreenView,
                tenDaysBO = tenDaysBO,
                chipHeight = chipHeight,
                tableScroll = tableScroll,
                graphScroll = graphScroll
            )
        }
        AnimatedVisibility(
            visible = !showGraph,
            enter = enterFadeIn(),
            exit = exitFadeOut()
        ) {
            AnimatedTableContent(
                onScreenView = onScreenView,
                tenDaysBO = tenDaysBO,
                chipHeight = chipHeight,
                intentListener = intentListener,
                tableScroll = tableScroll
            )
        }
    }
}

@Composable
private fun AnimatedGraphContent(
    onScreenView: (Boolean) -> Unit,
    tenDaysBO: TenDaysBO,
    chipHeight: Dp,
    tableScroll: ScrollState,
    graphScroll: ScrollState
) {
    // LaunchedEffect(Unit) runs once each time this content enters composition. onScreenView(true)
    // is therefore reported on every switch to the graph, not on each recomposition.
    LaunchedEffect(Unit) { onScreenView(true) }
    GraphScreen(
        tenDaysBO.graph,
        chipHeight,
        graphScroll,
        tableScroll
    )
}

@Composable
private fun AnimatedTableContent(
    onScreenView: (Boolean) -> Unit,
    tenDaysBO: TenDaysBO,
    chipHeight: Dp,
    intentListener: (TenDaysIntent) -> Unit,
    tableScroll: ScrollState
) {
    // This mirrors the graph side: false is reported each time the table enters composition.
    LaunchedEffect(Unit) { onScreenView(false) }
    ForecastTableScreen(
        tenDaysBO.table,
        chipHeight,
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
        intentListener,
        tableScroll
    )
}

@Composable
fun TenDaysScreen(
    innerPadding: PaddingValues,
    viewModel: TenDaysViewModel = koinViewModel()
) {
    // screenState feeds DataStatus, and uiState only drives the scroll reset below.
    val screenState = viewModel.screenState.collectAsState()
    val uiState = viewModel.uiState.collectAsState()

    val graphScroll = rememberScrollState()
    val tableScroll = rememberScrollState()
    val state = unwrapTenDaysState(uiState)

    // Scroll both views to the top, then report it
    LaunchedEffect(state) {
        // The effect restarts whenever the uiState value changes. Each animateScrollTo suspends
        // until it finishes, so ScrolledToTop is sent only after both scrolls reach zero. If the
        // state changes during the animation, the effect is cancelled and that intent is not sent.
        if (unwrapTenDaysState(uiState) is ForecastScreen.TenDays) {
            graphScroll.animateScrollTo(0)
            tableScroll.animateScrollTo(0)
            viewModel.intent(TenDaysIntent.ScrolledToTop)
        }
    }

    val alertState = unwrapAlertState(screenState)
    // The content lambda receives the loaded data and a refreshing flag, which TenDaysContent
    // forwards to the pull-to-refresh box.
    DataStatus(
        dataResult = alertState,
        onRetry = { emitRetryIntent(viewModel) },
    ) { tenDaysBO, isRefreshing ->
        TenDaysContent(
            viewModel,
            innerPadding,
            graphScroll,
            tableScroll,
            tenDaysBO,
            isRefreshing
        )
    }
}

private fun unwrapAlertState(state: State<UiState<TenDaysBO>>): UiState<TenDaysBO> {
    return state.value
}

private fun unwrapTenDaysState(state: State<ForecastUiState?>): ForecastUiState? {
    return state.value
}

private fun emitRefreshIntent(viewModel: TenDaysViewModel) {
    viewModel.intent(TenDaysIntent.RefreshData)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TenDaysContent(
    viewModel: TenDaysViewModel,
    innerPadding: PaddingValues,
    graphScroll: ScrollState,
    tableScroll: ScrollState,
    tenDaysBO: TenDaysBO,
    isRefreshing: Boolean
) {
    val mode = createModeState(tenDaysBO.startPage)
    val showGraph = getMode(mode) == ViewMode.Graph

    // innerPadding is applied here, once, around both the refresh indicator and the content.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { emitRefreshIntent(viewModel) },
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize()
    ) {
        PullToRefreshContent(
            tenDaysBO = tenDaysBO,
            isGraph = showGraph,
            viewModel = viewModel,
            mode = mode,
            tableScroll = tableScroll,
            graphScroll = graphScroll
        )
    }
}

@Composable
private fun createModeState(viewMode: ViewMode): MutableState<ViewMode> {
    // rememberSaveable has no keys, so viewMode is used only on first composition. After
    // recreation the saved value is restored instead, and later changes to startPage do not
    // override the user's choice.
    return rememberSaveable { mutableStateOf(viewMode) }
}

private fun getMode(mode: MutableState<ViewMode>): ViewMode {
    return mode.value
}

/**
 * Writing the state recomposes TenDaysContent, which reads it through getMode to decide showGraph.
 */
private fun setMode(mode: MutableState<ViewMode>, viewMode: ViewMode) {
    mode.value = viewMode
}
