/*
 * Shows water temperatures as a horizontally snapping row of WaterTempCard items, or a loading,
 * failed or empty indicator, depending on the state. Cards from waterTemperatures and cards from
 * bathingSpots each share one remembered size value: every card is given the current value and
 * reports its own measured height back, and the value only grows. Because these values are Compose
 * state, raising one recomposes the other cards of that group with the larger value, so they can
 * line up.
 */
package nearby.cards

import compose.Loading as showLoading
import compose.Failed as showFailed
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import extensions.toDp
import logging.Logger
import nearby.NearbyStrings
import watertemp.WaterTemperatureState

@Composable
fun WaterTempView(
    waterTemperaturesBO: WaterTemperatureState
) {
    when (waterTemperaturesBO) {
        is WaterTemperatureState.WaterTemperatures -> {
            // Starts at 0 and is remembered across recompositions, so the largest reported height
            // persists while this branch stays on screen.
            val minHeight = remember { mutableIntStateOf(0) }
            // Keyed on the value, so the effect reruns and logs each time the shared height
            // changes.
            LaunchedEffect(minHeight.intValue) {
                Logger.info("minHeightAldaTor: ${minHeight.intValue}")
            }
            // This is a separate tracker for the bathing spot cards, so their sizes do not affect
            // the water temperature cards.
            val itemMinHeight = remember { mutableIntStateOf(0) }

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val lazyListState = rememberLazyListState()
                // Snap fling makes a fling settle with an item aligned instead of stopping partway
                // through one.
                val snapFling = rememberSnapFlingBehavior(lazyListState)
                LazyRow(
                    state = lazyListState,
                    contentPadding = PaddingValues(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    flingBehavior = snapFling
                ) {
                    // Each entry becomes its own lazy item, so only cards near the visible range
                    // are composed and report heights.
                    waterTemperaturesBO.waterTemperatures.forEach {
                        item {
                            WaterTempCard(
                                waterTemperature = it,
                                minHeight.intValue
                            ) { height ->
                                // Keep the largest size reported by any card
                                if (height > minHeight.intValue) {
                                    // Reports of 120, then 100, then 140 leave the value at 120
                                    // after the second report and at 140 after the third, so a
                                    // smaller card never shrinks it.
                                    minHeight.intValue = height
                                }
                            }
                        }
                    }

                    waterTemperaturesBO.bathingSpots.forEach {
                        item {
                            // Each bathing spot card sits in a Box whose minimum width comes from
                            // the tracked value, converted with toDp, and the card is aligned to
                            // the top start corner.
                            Box(
                                modifier = Modifier.defaultMinSize(minWidth = itemMinHeight.intValue.toDp()),
                                contentAlignment = Alignment.TopStart
                            ) {
                                WaterTempCard(
                                    waterTemperature = it,
                                    itemMinHeight.intValue
                                ) { height ->
                                    // Keep the largest size reported by any card
                                    if (height > itemMinHeight.intValue) {
                                        itemMinHeight.intValue = height
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // NotSupported emits nothing, so this area takes no space.
        WaterTemperatureState.NotSupported -> {}
        WaterTemperatureState.Loading -> showLoading(
            modifier = Modifier.size(48.dp)
        )

        WaterTemperatureState.Failed -> showFailed(
            modifier = Modifier.size(48.dp)
        )

        // An empty result reuses the failed view, with the noWaterTemperatures string as its
        // message.
        WaterTemperatureState.Empty -> showFailed(
            modifier = Modifier.size(48.dp),
            errorMessage = stringResource(NearbyStrings.noWaterTemperatures)
        )
    }
}
