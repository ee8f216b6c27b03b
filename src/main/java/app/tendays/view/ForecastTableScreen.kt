/*
 * Shows a column of forecast day items followed by a centred last-updated caption, and drives the
 * shared ScrollState from user actions. Each item writes its y offset in the column into a
 * remembered list during layout. A Collapse or Expand intent from an item stores that item's index
 * in selectedIndex, which starts an effect that animates the scroll to the stored offset plus the
 * chips height. A separate check jumps back to the top whenever the table's location id changes.
 */
package app.tendays.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import tendays.TenDaysIntent
import yr.theme.YrTheme as AppTheme
import extensions.toPx

@Composable
fun ForecastTableScreen(
    tableBO: ForecastTable,
    chipsHeight: androidx.compose.ui.unit.Dp,
    isCompact: Boolean,
    intentListener: (intent: TenDaysIntent) -> Unit,
    listState: ScrollState = rememberScrollState(),
) {
    // Null means no scroll is pending; the effect below sets it back to null so pressing the same
    // item again changes the key and starts the effect again.
    var selectedIndex by remember {
        mutableStateOf<Int?>(
            null
        )
    }
    // A plain list rather than state, so writing offsets during layout does not trigger
    // recomposition; entry i holds the offset of day i.
    val yPositions = remember {
        mutableListOf<Float>()
    }
    ScrollToTopOnNewLocation(listState, tableBO)

    val chipsHeightPx = chipsHeight.toPx()

    LaunchedEffect(selectedIndex) {
        selectedIndex?.let {
            scrollToChip(listState, it, yPositions, chipsHeightPx)
        }
        selectedIndex = null
    }
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 58.dp)
            .fillMaxSize(),
    ) {
        tableBO.forecastDayIntervals.forEachIndexed { index, day ->
            val modifierOnGloballyPositioned = Modifier
                .padding(bottom = 16.dp)
                .onGloballyPositioned { coordinates ->
                    yPositions.setYPositionAt(index, coordinates.positionInParent().y)
                }

            // Scroll to the chip when it is collapsed or expanded
            ForecastDayItem(
                day,
                isCompact,
                intentListener = { intent ->
                    if (intent is TenDaysIntent.Collapse || intent is TenDaysIntent.Expand) {
                        // Only these two intents record the index, but every intent is still
                        // passed on to the outer listener.
                        selectedIndex = index
                    }
                    intentListener(intent)
                },
                modifierOnGloballyPositioned
            )
        }
        Text(
            tableBO.lastUpdated,
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Replaces the value at index, or inserts it there if that slot is absent, e.g. [0f, 120f] with
 * (1, 130f) gives [0f, 130f].
 */
private fun MutableList<Float>.setYPositionAt(index: Int, yPosition: Float) {
    if (getOrNull(index) != null) {
        removeAt(index)
    }
    add(index, yPosition)
}

private suspend fun scrollToChip(
    lazyListState: ScrollState,
    pressedChipIndex: Int,
    yPositions: MutableList<Float>,
    chipsHeightPx: Float,
) {
    // If that item has not been laid out yet, there is no offset and no scroll happens.
    val yPosition = yPositions.getOrNull(pressedChipIndex)
    yPosition?.let {
        // Example: an item at 400 px with chips 48 px tall scrolls to 448, animated at constant
        // speed.
        lazyListState.animateScrollTo((it + chipsHeightPx).toInt(), animationSpec = tween(easing = LinearEasing))
    }
}

@Composable
private fun ScrollToTopOnNewLocation(lazyListState: ScrollState, tableBO: ForecastTable) {
    val latestLocationFallbackName = rememberSaveable {
        mutableStateOf(tableBO.locationId.id)
    }

    // The comparison runs before the overwrite; on first composition both ids match, so the first
    // display keeps its scroll, and rememberSaveable keeps the id across recreation.
    val isKnownLocation = tableBO.locationId.id == latestLocationFallbackName.value
    latestLocationFallbackName.value = tableBO.locationId.id

    if (!isKnownLocation) {
        // Runs only when the id has changed.
        LaunchedEffect(lazyListState) {
            lazyListState.scrollTo(0)
        }
    }
}
