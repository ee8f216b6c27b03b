/*
 * Renders a forecast table as a lazy list of day rows, followed by a centered last-updated footer,
 * and ties each row's callbacks to scrolling of the shared LazyListState. When a row gets focus at
 * the visible edge, the list shifts by a fixed offset. Collapse and expand intents animate the row
 * to the top before being passed to the caller's listener. A saved location id check sends the
 * list back to the top when the table shows a different location.
 */
package no.renrolor.yr.feature.forecasttable.view

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent as ForecastTableIntent
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.px

@Composable
internal fun ForecastTableScreen(
    tableBO: ForecastTableBO,
    showWindText: Boolean,
    listState: LazyListState,
    intentListener: (ForecastTableIntent) -> Unit,
) {

    // Called before the list is built, so a location change is detected on the same composition
    // that shows the new table.
    ScrollToTopOnNewLocation(listState, tableBO)

    val coroutineScope = rememberCoroutineScope()

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(top = Dimens.paddingSmall, bottom = 58.dp)
    ) {

        val forecastDayIntervals = tableBO.forecastDayIntervals
        itemsIndexed(forecastDayIntervals) { index, item ->
            val daysOffset = 150.dp.px()
            ForecastDayItem(item, showWindText,
                onFocus = { scrollToFocusedItem(coroutineScope, listState, index, daysOffset) },
                intentListener = { intent ->
                    if (intent is ForecastTableIntent.Collapse || intent is ForecastTableIntent.Expand) {
                        // The scroll is launched before the intent is forwarded, so the row's own
                        // index is used.
                        scrollToClickedItem(coroutineScope, listState, index)
                    }
                    intentListener(intent)
                })
        }

        // The footer is one extra item, so its index equals the number of day intervals.
        items(1) {
            val textModifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingNormal)
            Text(text = tableBO.lastUpdated, modifier = textModifier, textAlign = TextAlign.Center, style = YrTheme.typography.text6)
        }
    }
}

private fun scrollToFocusedItem(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    index: Int,
    scrollOffset: Float,
) {
    coroutineScope.launch {
        val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
        val visibleItemIndexes = visibleItemsInfo.map { it.index }.toSet()

        // With items 3 to 7 visible, focusing 7 scrolls forward by the offset and focusing 5
        // scrolls back. Index 0 never scrolls back because it is already at the top.
        if (index == visibleItemsInfo.last().index)
            listState.scrollBy(scrollOffset)
        else if (visibleItemIndexes.contains(index) && index != 0)
            listState.scrollBy(-scrollOffset)
    }
}

private fun scrollToClickedItem(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    index: Int,
) {
    coroutineScope.launch {
        listState.animateScrollToItem(index)
    }
}

@Composable
private fun ScrollToTopOnNewLocation(
    listState: LazyListState,
    tableBO: ForecastTableBO,
) {
    // Saved state keeps the id across configuration changes, so rotating the screen is not treated
    // as a new location.
    var lastCurrentLocation by rememberSaveable { mutableStateOf(tableBO.locationId.id) }
    val isNewLocation = tableBO.locationId.id != lastCurrentLocation
    // The id is updated during composition, so later recompositions with the same id skip the
    // reset.
    lastCurrentLocation = tableBO.locationId.id
    if (isNewLocation) {
        // The effect only enters composition when the location changed, and then runs once.
        LaunchedEffect(listState) { listState.scrollToItem(index = 0) }
    }
}
