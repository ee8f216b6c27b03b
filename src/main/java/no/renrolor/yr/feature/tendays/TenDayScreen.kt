/*
 * Shows a ten-day forecast as either a graph or a table, with pull-to-refresh and a scroll-to-top
 * when the tab is clicked again. TenDaysScreen collects the view model's forecast, refresh and
 * active-tab flows and wraps the content in DataStatus. It passes the view model's state and
 * callbacks down to TenDayView, which draws two chips and then whichever of graph or table is
 * open. A chip click sets the graph flag and also sends an intent that stores the matching start
 * page. The vertical and horizontal scroll states are created here so that a tab click can reset
 * both.
 */
package no.renrolor.yr.feature.tendays

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.tendays.view.ForecastTableScreen
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.YrChip
import compose.enterFadeIn as enterTransition
import compose.exitFadeOut as exitTransition
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TenDaysScreen(
    model: TenDaysViewModel = hiltViewModel()
) {
    val state = model.tenDaysFlow.collectAsState()
    // The refresh value is read directly, so a change in the flow recomposes the screen and
    // updates the pull-refresh state.
    val isRefreshing = model.isRefreshingFlow.collectAsState().value
    val refreshingState =
        rememberPullRefreshState(
            refreshing = isRefreshing,
            onRefresh = { model.intent(TenDaysIntent.RefreshData) }
        )
    val activeTabClicked = model.activeTabClicked.collectAsState()
    val horizontalScrollState = rememberScrollState()
    val verticalScrollState = rememberScrollState()

    // The effect is keyed on the clicked tab, so it reruns only when that value changes. Because
    // animateScrollTo suspends, ScrolledToTop is sent only after both scrolls have finished.
    LaunchedEffect(activeTabClicked.value) {
        if (activeTabClicked.value is Screens.Main.YrMainScreen.Forecast.TenDays) {
            horizontalScrollState.animateScrollTo(0)
            verticalScrollState.animateScrollTo(0)
            model.intent(TenDaysIntent.ScrolledToTop)
        }
    }

    DataStatus(
        dataResult = state.value,
        retry = { model.intent(TenDaysIntent.RefreshData) }
    ) { tenDaysBO ->
        var firstStart by rememberSaveable { mutableStateOf(true) }
        val startPage = tenDaysBO.data!!.startPage

        // The stored start page is only applied the first time the screen is shown
        LaunchedEffect(Unit) {
            // firstStart is kept with rememberSaveable, so it survives recreation and the graph is
            // not forced open again. A stored Table start page leaves the graph flag as it is.
            if (firstStart) {
                if (startPage == SettingsBO.TenDaysStartPage.Graph) {
                    model.setGraph(true)
                }
                firstStart = false
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(refreshingState),
            contentAlignment = Alignment.TopStart
        ) {
            // Unit as the key means onScreenView runs once each time this content enters
            // composition.
            LaunchedEffect(Unit) {
                model.onScreenView()
            }
            TenDayView(
                tenDaysBO = tenDaysBO.data!!,
                model.openGraph,
                model::onScreenView,
                { graph ->
                    model.setGraph(graph)
                    // The chip choice is stored as the start page: true maps to Graph and false
                    // maps to Table.
                    val startPage = if (graph) SettingsBO.TenDaysStartPage.Graph else SettingsBO.TenDaysStartPage.Table
                    model.intent(TenDaysIntent.SetTenDaysStartPage(startPage))
                },
                model::intent,
                verticalScrollState = verticalScrollState,
                horizontalScrollState = horizontalScrollState
            )
            // The indicator is declared after TenDayView inside the Box, so it draws on top of the
            // content at the top centre.
            PullRefreshIndicator(isRefreshing, state = refreshingState, modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Renders the chip row and then the graph or the table, depending on openGraph. All state comes in
 * as parameters, and every user action is reported through the callbacks.
 */
@Composable
fun TenDayView(
    tenDaysBO: TenDaysBO.TenDays,
    openGraph: Boolean,
    onScreenView: (Boolean) -> Unit,
    chipListener: (Boolean) -> Unit,
    intentListener: (TenDaysIntent) -> Unit,
    verticalScrollState: ScrollState = rememberScrollState(),
    horizontalScrollState: ScrollState = rememberScrollState()
) {
    // The same height is used for the chip row and passed to both GraphScreen and
    // ForecastTableScreen.
    val chipsHeight = 48.dp

    Column(
        modifier = Modifier
            .background(YrTheme.colors.background)
            .fillMaxSize()
            .verticalScroll(verticalScrollState)
    ) {
        Row(
            Modifier
                .height(chipsHeight)
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each chip's selected flag follows openGraph, so exactly one chip is selected at any
            // time.
            YrChip(stringResource(R.string.chip_table), !openGraph) { chipListener(false) }
            YrChip(stringResource(R.string.chip_graph), openGraph) { chipListener(true) }
        }

        // The two AnimatedVisibility blocks use opposite conditions, so switching openGraph fades
        // one view out and the other in.
        AnimatedVisibility(
            openGraph,
            enter = enterTransition(),
            exit = exitTransition()
        ) {
            // This runs each time the graph block enters composition and reports true, while the
            // table block reports false.
            LaunchedEffect(Unit) {
                onScreenView(true)
            }
            // If graphBO is null, nothing is shown below the chips while the graph is open.
            tenDaysBO.graphBO?.let { graphBO ->
                GraphScreen(
                    graphBO,
                    chipsHeight,
                    horizontalScrollState,
                    verticalScrollState
                )
            }
        }

        AnimatedVisibility(
            !openGraph,
            enter = enterTransition(),
            exit = exitTransition()
        ) {
            LaunchedEffect(Unit) {
                onScreenView(false)
            }
            tenDaysBO.tableBO?.let { tableBO ->
                ForecastTableScreen(
                    tableBO = tableBO,
                    chipsHeight = chipsHeight,
                    showWindText = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
                    intentListener = intentListener,
                    verticalScrollState = verticalScrollState
                )
            }
        }
    }
}

@Preview
@Composable
private fun TenDayViewPreview() {
    // The preview only applies the theme and draws no content.
    YrComposableTheme {
    }
}
