/*
 * Renders the forecast screen built from sections of day intervals. WeldeRioScreen collects the
 * view model's results and passes them through DataStatus, which supplies a retry action, to
 * ForecastContent, which wraps everything in pull-to-refresh. PullToRefreshContent either reports
 * NoForecast through onNoForecast or draws WeldeRioView. WeldeRioView is a lazy list of section
 * cards followed by a legends card and an info card. The list state is created once in
 * ForecastContent and shared with WeldeRioView, so a TwentyOneDays UI state can scroll the list to
 * the top before ScrolledToTop is dispatched.
 */
package welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import compose.DataStatus
import no.renrolor.yr.library.commonui.extensions.isTablet
import forecast.ForecastEvent as ForecastIntent
import forecast.TemperatureBarFractions
import forecast.ForecastState as WeldeRioForecastBO
import forecast.WeldeRioSection
import navigation.ForecastScreen
import org.koin.androidx.compose.koinViewModel
import welderio.WeldeRioViewModel
import yr.theme.YrTheme

/**
 * Wraps the legends in a full-width card with a 16 dp top gap and no elevation; the list places it
 * after all sections.
 */
@Composable
private fun buildHeaderItem(weldeRioForecastBO: WeldeRioForecastBO.WeldeRio, cardScope: LazyItemScope) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        buildCardHeader(weldeRioForecastBO, this)
    }
}

/**
 * Passes the forecast's precipitation definitions, last-updated value and temperature bar
 * fractions to drawLegends.
 */
@Composable
private fun buildCardHeader(weldeRioForecastBO: WeldeRioForecastBO.WeldeRio, cardScope: ColumnScope) {
    drawLegends(
        precipitationDefinitions = weldeRioForecastBO.precipitationDefinitions,
        lastUpdated = weldeRioForecastBO.lastUpdated,
        fractions = weldeRioForecastBO.temperatureBarFractions
    )
}

/**
 * Uses the same card styling as buildHeaderItem but holds the info box; it is the last item in the
 * list.
 */
@Composable
private fun buildFooterItem(weldeRioForecastBO: WeldeRioForecastBO.WeldeRio, cardScope: LazyItemScope) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        buildCardFooter(weldeRioForecastBO, this)
    }
}

@Composable
private fun buildCardFooter(weldeRioForecastBO: WeldeRioForecastBO.WeldeRio, cardScope: ColumnScope) {
    infoBox(precipitationDefinitions = weldeRioForecastBO.precipitationDefinitions)

}

/**
 * Lays out one item per section, then the legends card, then the info card. maxIndex and maxCount
 * are shared by every section and only grow, because each callback ignores values that are not
 * larger than the current one. After recomposition, all intervals therefore receive the largest
 * value any interval has reported so far.
 */
@Composable
fun WeldeRioView(
    weldeRio: WeldeRioForecastBO.WeldeRio,
    listState: LazyListState = rememberLazyListState()
) {
    var maxIndex by remember { mutableIntStateOf(0) }
    var maxCount by remember { mutableIntStateOf(0) }
    // Both sides use the same padding: 16 dp on tablets and 8 dp otherwise.
    val horizontalPadding = if (isTablet()) 16.dp else 8.dp
    val list: List<WeldeRioSection> =
        weldeRio.sections
    LazyColumn(
        modifier = Modifier.background(YrColors.colorBackgroundLower).testTag("WeldeRioScreenLazyColumn"),
        state = listState,
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 24.dp,
            end = horizontalPadding,
            bottom = 58.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the section at index 0 gets showHeader = true, which draws its header inside the
        // card; every other section shows its title as text above its card.
        itemsIndexed(list) { sectionIndex: Int, section: WeldeRioSection ->
            WeldeRioSectionView(
                section,
                sectionIndex == 0,
                weldeRio.temperatureBarFractions,
                maxIndex,
                maxCount,
                { index -> if (index > maxIndex) maxIndex = index },
                { count -> if (count > maxCount) maxCount = count },
            )
        }

        item {
            buildHeaderItem(weldeRio, this)
        }

        item {
            buildFooterItem(weldeRio, this)
        }
    }
}

/**
 * Draws one section, with header placement set by showHeader and each day interval as a row in one
 * card. index and count are the list-wide maxima from WeldeRioView and are passed to every
 * interval unchanged, along with their update callbacks.
 */
@Composable
private fun WeldeRioSectionView(
    section: WeldeRioSection,
    showHeader: Boolean,
    temperatureBarFractions: TemperatureBarFractions,
    index: Int,
    count: Int,
    onMaxIndexChanged: (Int) -> Unit,
    onMaxCountChanged: (Int) -> Unit
) {
    // Section-local maximum fed by the intervals' trailing callback and shown by WeldeRioHeader;
    // it starts at 0 and only increases, so reports of 2 and then 1 leave it at 2.
    var maxIndex by remember { mutableIntStateOf(0) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!showHeader) {
            Text(
                text = section.header,
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 8.dp),
                color = YrColors.colorTextSubtle,
                style = YrTheme.typography.headerStyle
            )
        }
        Card(
            colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showHeader) {
                    WeldeRioHeader(section.header, maxIndex)
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = YrColors.colorStrokeSubtleCoreBlue
                    )
                }
                // If dayIntervals is empty, nothing is drawn below the header.
                section.dayIntervals.forEachIndexed { intervalIndex, interval ->
                    WeldeRioIntervalView(
                        dayInterval = interval,
                        temperatureBarFractions = temperatureBarFractions,
                        index,
                        count,
                        onMaxIndexChanged,
                        onMaxCountChanged,
                    ) { newIndex ->
                        if (newIndex > maxIndex)
                            maxIndex = newIndex
                    }
                    // Skips the divider after the last interval, so three intervals (indices 0..2)
                    // get dividers only after 0 and 1.
                    if (intervalIndex != section.dayIntervals.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = YrColors.colorStrokeSubtleCoreBlue
                        )
                    }
                }
            }
        }
    }
}


/**
 * DataStatus decides what to show for results.value and calls the content lambda with the forecast
 * and a refreshing flag; that flag drives the pull-to-refresh indicator in ForecastContent.
 */
@Composable
fun WeldeRioScreen(
    innerPadding: PaddingValues,
    viewModel: WeldeRioViewModel = koinViewModel(),
    onNoForecast: () -> Unit
) {
    val results = viewModel.results.collectAsState()
    DataStatus(
        dataResult = results.value,
        onRetry = {
            viewModel.dispatchIntent(ForecastIntent.RefreshData)
        }
    ) { weldeRioForecastBO, isRefreshing ->
        ForecastContent(
            viewModel,
            innerPadding,
            onNoForecast,
            weldeRioForecastBO,
            isRefreshing
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ForecastContent(
    viewModel: WeldeRioViewModel,
    innerPadding: PaddingValues,
    onNoForecast: () -> Unit,
    weldeRioForecastBO: WeldeRioForecastBO,
    isRefreshing: Boolean
) {
    // The list state is owned here rather than in WeldeRioView, so the scroll effect below and
    // the list share one state. Scroll position also survives refreshes that rebuild the content.
    val listState = rememberLazyListState()
    val forecastUiState = viewModel.uiState.collectAsState()
    val state = forecastUiState.value

    // Restarts whenever the UI state value changes. For TwentyOneDays, ScrolledToTop is dispatched
    // only after the scroll finishes, because animateScrollToItem suspends until then. If the
    // state changes mid-scroll, the effect is cancelled before the dispatch.
    LaunchedEffect(state) {
        if (forecastUiState.value is ForecastScreen.TwentyOneDays) {
            listState.animateScrollToItem(0)
            viewModel.dispatchIntent(
                ForecastIntent.ScrolledToTop
            )
        }
    }
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { viewModel.dispatchIntent(ForecastIntent.RefreshData) },
        modifier = Modifier.padding(innerPadding)
    ) {
        PullToRefreshContent(
            viewModel = viewModel,
            weldeRioForecastBO = weldeRioForecastBO,
            onNoForecast = onNoForecast,
            listState = listState,
            boxScope = this
        )
    }
}

@Composable
private fun PullToRefreshContent(
    viewModel: WeldeRioViewModel,
    boxScope: BoxScope,
    weldeRioForecastBO: WeldeRioForecastBO,
    onNoForecast: () -> Unit,
    listState: LazyListState
) {
    // Keyed on Unit, so trackView runs once each time this content enters composition, not on
    // every recomposition caused by new forecast data.
    LaunchedEffect(Unit) {
        viewModel.trackView()
    }
    // NoForecast calls onNoForecast from an effect rather than directly during composition, so it
    // runs once after the branch is composed instead of on every recomposition.
    when (weldeRioForecastBO) {
        is WeldeRioForecastBO.NoForecast -> LaunchedEffect(Unit) { onNoForecast() }
        is WeldeRioForecastBO.WeldeRio -> WeldeRioView(weldeRioForecastBO, listState)
    }
}
