/*
 * Renders the nearby screen: a list of nearby cards, a modal bottom sheet for the selected item, a
 * second sheet for more info, and an empty-state animation when the list is empty. Each sheet
 * pairs a Boolean state with a SheetState. The Boolean decides whether the sheet is composed at
 * all, and the SheetState animates it. The dismiss helpers hide the sheet first and clear the
 * Boolean only afterwards. When the list arrives, a launched effect can open the sheet for a
 * feature requested through the widget constant, scrolling to the first matching card and sending
 * a show-modal intent.
 */
package no.renrolor.yr.feature.nearby

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.nearby.info.MoreInfoModal
import no.renrolor.yr.feature.nearby.modals.NearbyModal
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NearbyView(listOfNearby: List<NearbyData>, data: NearbyData?, info: NearbyModalInfo?, openFeature: WidgetConstants.OpenFeature, onRemoveOpenFeatureArgument: () -> Unit, intent: (NearbyIntent) -> Unit, navigationIntent: (NavigationIntent) -> Unit, listState: LazyListState) {
    val coroutineScope = rememberCoroutineScope()
    // Set to true by the auto-open effect and by NearbyLazyContent when a card is tapped. It is
    // cleared only after the hide animation has finished.
    val showBottomSheet = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set, the sheet moves straight between hidden and fully expanded.
    val modalBottomSheet = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val showInfoBottomSheet = remember { mutableStateOf(false) }
    val infoBottomSheet = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Remembered flag that stops the requested feature from opening again when a new listOfNearby
    // triggers the effect once more.
    val openedFeature = remember { mutableStateOf(false) }

    // Enabled only while the item sheet is visible, so a back press closes the sheet instead of
    // leaving the screen. It also clears the open-feature argument.
    BackHandler(enabled = modalBottomSheet.isVisible) {
        dismissModalBottomSheet(
            onRemoveOpenFeatureArgument = onRemoveOpenFeatureArgument,
            scope = coroutineScope,
            modalBottomSheet = modalBottomSheet,
            showBottomSheet = showBottomSheet
        )
    }

    // Registered after the item-sheet handler, so when both sheets are visible, back closes the
    // info sheet stacked on top first.
    BackHandler(enabled = infoBottomSheet.isVisible) {
        dismissInfoBottomSheet(
            scope = coroutineScope,
            infoBottomSheet = infoBottomSheet,
            showInfoBottomSheet = showInfoBottomSheet
        )
    }

    //Open priority user feature after we get list of nearby
    LaunchedEffect(listOfNearby) {
        // The flag is set only when a matching item with forecast data is found. Until then, each
        // new list retries the lookup.
        if(!openedFeature.value) {
            when(openFeature) {
                WidgetConstants.OpenFeature.PollenModal -> {
                    // -1 means no match. The return only skips to the next element, so the index
                    // == -1 check is what keeps the first match. For example, [UV, Pollen, Pollen]
                    // gives index 1.
                    var index = -1
                    listOfNearby.forEachIndexed { indexItem, nearbyData ->
                        if(index == -1 && nearbyData is PollenNearbyData) {
                            index = indexItem
                            return@forEachIndexed
                        }
                    }
                    // This runs even when no match was found; scrollToClickedItem maps -1 to the
                    // top of the list.
                    scrollToClickedItem(listState, coroutineScope, index)
                    // getOrNull(-1) returns null, so the type check below fails and no sheet
                    // opens.
                    val data = listOfNearby.getOrNull(index)
                    // Only the forecast variant opens the sheet. Any other pollen state leaves
                    // openedFeature false, so a later list can still trigger it.
                    if(data is PollenNearbyData && data.pollen is PollenBO.PollenForecastsBO) {
                        openedFeature.value = true
                        showBottomSheet.value = true
                        // The sheet renders the data parameter rather than this local item, so the
                        // item reaches the sheet only through the intent handler.
                        intent(NearbyIntent.NearbyShowModal(data))
                    }
                }
                // Same first-match search and open sequence as the pollen case, using UV cards and
                // the UVBO variant.
                WidgetConstants.OpenFeature.UVModal -> {
                    var index = -1
                    listOfNearby.forEachIndexed { indexItem, nearbyData ->
                        if(index == -1 && nearbyData is UVIndexNearbyData) {
                            index = indexItem
                            return@forEachIndexed
                        }
                    }
                    scrollToClickedItem(listState, coroutineScope, index)
                    val data = listOfNearby.getOrNull(index)
                    if(data is UVIndexNearbyData && data.uvIndex is UVIndexBO.UVBO) {
                        openedFeature.value = true
                        showBottomSheet.value = true
                        intent(NearbyIntent.NearbyShowModal(data))
                    }
                }
                // Same sequence again, for air pollution cards with AirPollutionBO data.
                WidgetConstants.OpenFeature.AirPollutionModal -> {
                    var index = -1
                    listOfNearby.forEachIndexed { indexItem, nearbyData ->
                        if(index == -1 && nearbyData is AirPollutionNearbyData) {
                            index = indexItem
                            return@forEachIndexed
                        }
                    }
                    scrollToClickedItem(listState, coroutineScope, index)
                    val data = listOfNearby.getOrNull(index)
                    if(data is AirPollutionNearbyData && data.airPollution is PollutionBO.AirPollutionBO) {
                        openedFeature.value = true
                        showBottomSheet.value = true
                        intent(NearbyIntent.NearbyShowModal(data))
                    }
                }
                else -> {}
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(YrTheme.colors.background)) {
        // The list and the empty-state animation below use opposite conditions, so only one of
        // them is visible at a time.
        AnimatedVisibility(
            visible = listOfNearby.isNotEmpty(),
        ) {
            // showBottomSheet is passed into the content so that tapping a card can compose the
            // item sheet.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YrTheme.colors.background),
                state = listState,
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = NearbyLazyContent(listOfNearby, navigationIntent, intent, showBottomSheet)
            )
        }
        // data may be null here, for example before the show-modal intent has been handled.
        if (showBottomSheet.value) {
            // The wrapped intent turns on the info sheet for MoreInfoClick before forwarding every
            // intent unchanged.
            NearbyModal(
                modalBottomSheet = modalBottomSheet,
                data = data,
                intent = {
                    if (it is NearbyIntent.MoreInfoClick) showInfoBottomSheet.value = true
                    intent(it)
                },
                navigationIntent = navigationIntent,
                dismissModalBottomSheet = {
                    dismissModalBottomSheet(
                        onRemoveOpenFeatureArgument = onRemoveOpenFeatureArgument,
                        scope = coroutineScope,
                        modalBottomSheet = modalBottomSheet,
                        showBottomSheet = showBottomSheet
                    )
                }
            )
        }
        // Composed independently of the item sheet, so both sheets can be on screen at once.
        if (showInfoBottomSheet.value) {
            MoreInfoModal(
                infoBottomSheet = infoBottomSheet,
                info = info,
                navigationIntent = navigationIntent,
                dismissInfoBottomSheet = {
                    dismissInfoBottomSheet(
                        scope = coroutineScope,
                        infoBottomSheet = infoBottomSheet,
                        showInfoBottomSheet = showInfoBottomSheet
                    )
                }
            )
        }
    }
    // Sits outside the Box and appears only while the list is empty.
    AnimatedVisibility(
        visible = listOfNearby.isEmpty(),
        content = nearbyViewAnimatedContent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
private fun dismissModalBottomSheet(
    onRemoveOpenFeatureArgument: () -> Unit,
    scope: CoroutineScope,
    modalBottomSheet: SheetState,
    showBottomSheet: MutableState<Boolean>,
) {
    // Called before the hide starts, so the requested feature is cleared even if the hide
    // coroutine is cancelled.
    onRemoveOpenFeatureArgument()
    // invokeOnCompletion runs on both normal completion and cancellation. The isVisible check
    // keeps the sheet composed if the hide did not actually leave it hidden.
    scope.launch { modalBottomSheet.hide() }.invokeOnCompletion {
        if (!modalBottomSheet.isVisible) {
            showBottomSheet.value = false
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun dismissInfoBottomSheet(
    scope: CoroutineScope,
    infoBottomSheet: SheetState,
    showInfoBottomSheet: MutableState<Boolean>,
) {
    // Same hide-then-unmount pattern as the item sheet, but the open-feature argument is left
    // untouched.
    scope.launch { infoBottomSheet.hide() }.invokeOnCompletion {
        if (!infoBottomSheet.isVisible) {
            showInfoBottomSheet.value = false
        }
    }
}

private fun scrollToClickedItem(
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    index: Int
) {
    // Index 0 and the no-match value -1 both go to the else branch and scroll to the top with zero
    // offset. An index such as 3 brings item 3 to the top.
    if (index > 0) {
        coroutineScope.launch {
            listState.scrollToItem(
                index = index,
            )
        }
    } else {
        coroutineScope.launch {
            listState.scrollToItem(
                index = 0,
                scrollOffset = 0,
            )
        }
    }
}

@NorwegianPreview
@Composable
private fun NearbyPreview() {
    // The preview uses the mock list with PollenModal, so the auto-open path runs whenever a mock
    // pollen card carries forecast data. data and info are null, so an opened sheet renders with
    // no content.
    YrComposableTheme {
        NearbyView(
            listOfNearby = mockNearbyViews,
            navigationIntent = {},
            intent = {},
            data = null,
            info = null,
            openFeature = WidgetConstants.OpenFeature.PollenModal,
            onRemoveOpenFeatureArgument = {},
            listState = rememberLazyListState()
        )
    }
}
