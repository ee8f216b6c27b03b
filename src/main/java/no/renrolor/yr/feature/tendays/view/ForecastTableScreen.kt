/*
 * Renders the ten-day forecast as a padded column of day rows followed by a last-updated text, and
 * scrolls that column in two cases. Each row's listener is wrapped so that an Expand or Collapse
 * intent stores the row index in pressedIndex before the intent is forwarded. An effect keyed on
 * that index then animates the scroll to the row's recorded Y position plus the chips height, and
 * clears the index. Row Y positions are collected into a shared list as the rows are laid out. A
 * saved location id resets the scroll to the top when a different location arrives.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun ForecastTableScreen(
    tableBO: ForecastTableBO,
    chipsHeight: Dp,
    showWindText: Boolean,
    intentListener: (TenDaysIntent) -> Unit,
    verticalScrollState: ScrollState = rememberScrollState()
) {
    // Converted to pixels once, because the scroll target in scrollToClickedIndex is computed in
    // pixels.
    val chipsHeightPx = chipsHeight.toPx()
    ScrollToTopOnNewLocation(scrollState = verticalScrollState, tableBO = tableBO)
    val pressedIndex: MutableState<Int?> = remember { mutableStateOf(null) }
    // Y positions of the day items, used to scroll to an expanded/collapsed item
    val yPositions = remember { mutableListOf<Float>() }
    // Clearing the index at the end changes this key back to null. That relaunches the effect,
    // which then does nothing, so a second tap on the same row still changes the key and scrolls
    // again.
    LaunchedEffect(pressedIndex.value) {
        pressedIndex.value?.let {
            scrollToClickedIndex(verticalScrollState, it, yPositions, chipsHeightPx)
        }
        pressedIndex.value = null
    }

    Column(
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 58.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        tableBO.forecastDayIntervals.forEachIndexed { index, item ->
            val follow =
                remember(pressedIndex, index, intentListener) {
                    { intent: TenDaysIntent ->
                        if (intent is TenDaysIntent.Collapse || intent is TenDaysIntent.Expand) {
                            // Only Expand and Collapse trigger a scroll. Every intent, including
                            // these two, is still passed on to intentListener.
                            pressedIndex.value = index
                        }
                        intentListener(intent)
                    }
                }
            ForecastDayItem(
                dayInterval = item,
                showWindText = showWindText,
                intentListener = follow,
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .onGloballyPositioned {
                        // The position is relative to the Column and is rewritten on each layout
                        // pass, so it stays current after rows above it expand or collapse.
                        yPositions.insertYPosition(index, it.positionInParent().y)
                    }
            )
        }
        Text(
            text = tableBO.lastUpdated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingNormal),
            style = YrTheme.typography.text6,
            textAlign = TextAlign.Start
        )
    }

}

/**
 * Replaces the entry at index, or inserts one when there is none. For example, [0, 120] with index
 * 1 and y 130 becomes [0, 130].
 */
private fun MutableList<Float>.insertYPosition(
    index: Int,
    y: Float
) {
    getOrNull(index)?.let {
        removeAt(index)
    }
    add(index, y)
}

private suspend fun scrollToClickedIndex(
    scrollState: ScrollState,
    pressedIndex: Int,
    yPositions: List<Float>,
    chipsHeightPx: Float
) {
    // If no position has been recorded for the row yet, no scroll happens. For example, with y =
    // 400 px and chips = 48 px, the target is 448 px.
    yPositions.getOrNull(pressedIndex)?.let { y ->
        scrollState.animateScrollTo(
            y.plus(chipsHeightPx).toInt(),
            animationSpec = tween(
                easing = LinearEasing
            )
        )
    }
}

@Composable
private fun ScrollToTopOnNewLocation(
    scrollState: ScrollState,
    tableBO: ForecastTableBO

) {
    // Because the id is saveable, it survives recreation, so restoring the same location does not
    // scroll to the top.
    val lastCurrentLocation = rememberSaveable {
        mutableStateOf(
            tableBO.locationId.id
        )
    }

    // The comparison is made before the stored id is overwritten. Only a real change of location
    // composes the effect below.
    val shouldScroll = tableBO.locationId.id != lastCurrentLocation.value
    lastCurrentLocation.value = tableBO.locationId.id
    if (shouldScroll) {
        // The effect is composed only while shouldScroll is true, so it jumps to the top once,
        // without animation, for each new location.
        LaunchedEffect(scrollState) {
            scrollState.scrollTo(0)
        }
    }
}

@Composable
@Preview
private fun ForecastTableScreenPreview() {
    YrComposableTheme {

    }
}
