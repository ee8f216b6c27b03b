/*
 * Shows a long-range forecast as a pull-to-refresh list of week sections, followed by a legend
 * card and an info card. The screen collects the view model's forecast result and hands it to
 * DataStatus, and user actions reach the model only through intent calls. WeldeRioView keeps the
 * widest maximum and minimum temperature widths reported by any row and passes them to every row,
 * so the temperature columns line up down the whole list. Each section does the same for its own
 * date width.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package no.renrolor.yr.welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import forecast.TemperatureBarFractions
import forecast.ForecastState as WeldeRioForecastBO
import forecast.ForecastEvent as WeldeRioForecastIntent
import forecast.WeldeRioSection
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import no.renrolor.yr.library.commonui.extensions.isTablet
import no.renrolor.yr.welderio.WeldeRioViewModel

/**
 * Entry composable: the model comes from Hilt by default, and onNoForecast is invoked once the
 * model reports that no forecast exists.
 */
@Suppress("MaxLineLength")
@Composable
fun WeldeRioScreen(
    model: WeldeRioViewModel = hiltViewModel(),
    onNoForecast: () -> Unit,
) {
    val result by model.weldeRioForecastFlow.collectAsState()

    // The retry lambda sends the same RefreshData intent as the pull gesture, so both paths reload
    // data through the model in one way.
    DataStatus(
        dataResult = result,
        retry = { model.intent(WeldeRioForecastIntent.RefreshData) },
    ) { weldeRioForecastBO ->
        val isRefreshing by model.isRefreshingFlow.collectAsState()
        // The indicator's spinning state comes from the model's isRefreshing flow rather than
        // local state, so the spinner stops only when the model reports that the refresh has
        // finished.
        val pullRefreshState = rememberPullRefreshState(
            isRefreshing,
            { model.intent(WeldeRioForecastIntent.RefreshData) },
        )
        // The list state is created here and not inside WeldeRioView so that the tab-reselect
        // effect below can scroll the same list the view draws.
        val listState = rememberLazyListState()
        val activeTabClicked by model.activeTabClicked.collectAsState()
        // Scroll back to the top when the active tab is clicked again
        LaunchedEffect(activeTabClicked) {
            // The effect restarts each time the collected activeTabClicked value changes, and it
            // acts only when that value is the TwentyOneDays forecast tab.
            if (activeTabClicked is Screens.Main.YrMainScreen.Forecast.TwentyOneDays) {
                listState.animateScrollToItem(0)
                // animateScrollToItem suspends until the animation ends, so ScrolledToTop is
                // reported only after the list has reached the top.
                model.intent(WeldeRioForecastIntent.ScrolledToTop)
            }
        }

        Box(
            Modifier
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // A Unit key runs this once each time the Box enters composition, not on every
            // recomposition caused by new data or refresh state.
            LaunchedEffect(Unit) {
                model.onScreenView()
            }

            when (weldeRioForecastBO.data) {
                is WeldeRioForecastBO.NoForecast -> LaunchedEffect(Unit) {
                    onNoForecast.invoke()
                }
                is WeldeRioForecastBO.WeldeRio -> {
                    // The cast repeats this branch's `is` check, so it cannot fail.
                    WeldeRioView(weldeRioForecastBO.data as WeldeRioForecastBO.WeldeRio, listState)
                }
                else -> {}
            }

            // Declared after the content so that the Box draws the indicator on top of the list.
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

/**
 * Lays out every section, then the legend and info cards, in a single lazy list; the listState
 * default lets the view be used without a caller-owned scroll state.
 */
@Composable
fun WeldeRioView(weldeRio: WeldeRioForecastBO.WeldeRio, listState: LazyListState = rememberLazyListState()) {
    // Both widths start at 0 and only grow: each callback below keeps a reported width only if it
    // is larger, so reports of 40, 52 and 48 leave 52. Every row then receives 52.
    var maxTemperatureWidth by remember { mutableIntStateOf(0) }
    var minTemperatureWidth by remember { mutableIntStateOf(0) }
    val horizontalPadding = if (isTablet()) 16.dp else 8.dp

    LazyColumn(
        modifier = Modifier.background(YrTheme.colors.background),
        state = listState,
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 24.dp,
            end = horizontalPadding,
            bottom = 58.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only index 0 is marked first; that section puts its header inside its card, while the
        // others show it as text above the card.
        itemsIndexed(weldeRio.sections) { index, section ->
            WeldeRioSectionView(
                section = section,
                isFirst = index == 0,
                temperatureBarFractions = weldeRio.temperatureBarFractions,
                maxTemperatureWidth = maxTemperatureWidth,
                minTemperatureWidth = minTemperatureWidth,
                onMaxTemperatureWidthSet = { width ->
                    if (width > maxTemperatureWidth) maxTemperatureWidth = width
                },
                onMinTemperatureWidthSet = { width ->
                    if (width > minTemperatureWidth) minTemperatureWidth = width
                },
            )
        }

        // The legend and info cards follow the sections as their own lazy items, so they scroll
        // into view only after the last week.
        item {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                backgroundColor = YrTheme.colors.themeWeldeRioBackground,
                elevation = 0.dp,
            ) {
                WeldeRioLegends(
                    precipitationDefinitions = weldeRio.precipitationDefinitions,
                    lastUpdated = weldeRio.lastUpdated,
                    fractions = weldeRio.temperatureBarFractions,
                )
            }
        }
        item {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                backgroundColor = YrTheme.colors.themeWeldeRioBackground,
                elevation = 0.dp,
            ) {
                TwentyOneInfoBox(weldeRio.precipitationDefinitions)
            }
        }
    }
}

/**
 * Draws one section's card of day rows with dividers between them; temperature widths are passed
 * through to the rows, and the date width is kept here.
 */
@Composable
internal fun WeldeRioSectionView(
    section: WeldeRioSection,
    isFirst: Boolean,
    temperatureBarFractions: TemperatureBarFractions,
    maxTemperatureWidth: Int,
    minTemperatureWidth: Int,
    onMaxTemperatureWidthSet: (Int) -> Unit,
    onMinTemperatureWidthSet: (Int) -> Unit,
) {
    // The date width is held per section, so dates align within a card but not across sections;
    // like the temperature widths, it only grows.
    var dateWidth by remember { mutableIntStateOf(0) }
    Column {
        if (!isFirst) {
            Text(
                text = section.header,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 16.dp,
                        bottom = 8.dp,
                    ),
                color = YrTheme.colors.themeWeldeRioWeekText,
                style = YrTheme.typography.text5,
            )
        }
        Card(
            backgroundColor = YrTheme.colors.themeWeldeRioBackground,
            elevation = 0.dp,
        ) {
            Column {
                if (isFirst) {
                    // The header reads dateWidth as state, so it recomposes with the widest date
                    // once the rows below report their widths.
                    WeldeRioHeader(section.header, dateWidth)
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        color = YrTheme.colors.themeWeldeRioDivider,
                    )
                }

                section.dayIntervals.forEachIndexed { index, interval ->
                    WeldeRioIntervalView(
                        dayInterval = interval,
                        temperatureBarFractions = temperatureBarFractions,
                        maxTemperatureWidth = maxTemperatureWidth,
                        minTemperatureWidth = minTemperatureWidth,
                        onMaxTemperatureWidthSet = onMaxTemperatureWidthSet,
                        onMinTemperatureWidthSet = onMinTemperatureWidthSet,
                        onDateWidthSet = { width ->
                            if (width > dateWidth) dateWidth = width
                        },
                    )
                    // The comparison with lastIndex puts dividers only between rows: three
                    // intervals give two dividers, and an empty interval list draws neither rows
                    // nor dividers.
                    if (index != section.dayIntervals.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            color = YrTheme.colors.themeWeldeRioDivider,
                        )
                    }
                }
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun WeldeRioViewPreview() {
    YrComposableTheme {
    }
}
