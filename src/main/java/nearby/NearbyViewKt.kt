/*
 * Renders the nearby screen as one lazy list built from caller-supplied entries, and layers
 * several modals over it. Each entry becomes zero, one or two lazy items: an optional header, then
 * a card. Modal visibility is held in local state, except the feature modal, which the caller
 * drives through openNearbyFeature. An effect keyed on the list opens a requested feature modal
 * once. It finds the matching entry, converts its list position into a lazy-item index through
 * lazyIndexOf and lazyItemCount, scrolls there, and reports the item through onModalOpened.
 * Because of that conversion, lazyItemCount must count items exactly as the rendering branches
 * emit them.
 */
package nearby

import nearby.cards.AirPollutionCard
import nearby.cards.AuroraCard
import nearby.cards.CelestialEventsMoonCard
import nearby.cards.CelestialEventsSunCard
import nearby.cards.ObservationView
import nearby.cards.PollenCard
import nearby.cards.TideCard
import nearby.cards.UVCard as UvCard
import nearby.cards.WaterTempView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import feature.nearby.info.MoreInfoModal
import app.airquality.AirPollutionState
import nearby.modals.NearbyModalContent
import nearby.modals.SunModal
import nearby.modals.MoonModal as moonModal
import app.aurora.AuroraState
import app.aldator.BathingSpotsModal
import webcams.WebcamsViewWrapper
import astro.ui.MoonState
import astro.ui.SunState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import yr.theme.YrTheme
import uv.UvState
import app.overview.AirPollutionItem
import app.overview.AuroraItem
import app.overview.CelestialMoonItem
import app.overview.CelestialSunItem
import app.overview.DataItem
import app.overview.DataType
import app.overview.NearbyEvent
import app.overview.NearbyListItem
import app.overview.ObservationsSection
import app.overview.PollenSection
import app.overview.TideSection
import app.overview.UvIndexSection
import app.overview.WaterTemperatureSection
import app.overview.WebcamsSection
import navigation.ModalType
import navigation.NavigationAction
import navigation.RootScreen
import navigation.SettingsAction
import pollen.model.PollenState

/**
 * The caller owns the list, the requested ModalType and the open feature item, and hears about
 * changes only through the callbacks. This function keeps only which local modals are showing.
 */
@Composable
fun NearbyView(
    listOfNearby: List<NearbyListItem>,
    openFeature: ModalType,
    openNearbyFeature: DataItem?,
    onRemoveOpenFeatureArgument: () -> Unit,
    onModalOpened: (DataItem?) -> Unit,
    onInfoOpened: (DataType) -> Unit,
    onNearbyIntent: (NearbyEvent) -> Unit,
    onNavIntent: (NavigationAction) -> Unit,
    listState: LazyListState,
) {
    // This scope belongs to the composition, so scrolls launched from the effect below are
    // cancelled if NearbyView leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the DataType whose info modal is open, with null meaning closed. The feature modal,
    // the sun modal and the moon modal all set it, so it is not limited to webcams.
    var webcamModal by remember { mutableStateOf<DataType?>(null) }
    // Set by tapping the sun card, which opens SunModal. Sun clicks bypass onModalOpened and
    // NearbyModalContent.
    var daylightModal by remember { mutableStateOf<SunState.Success2?>(null) }
    // Set by tapping the moon card, which opens the moon modal.
    var forecastModal by remember { mutableStateOf<MoonState.Success?>(null) }
    // Becomes true only after a requested feature modal has been opened, and from then on the
    // effect does nothing. It uses plain remember, so unlike the next flag it is not restored from
    // saved state.
    var showSelectedFeatureModal by remember { mutableStateOf(false) }
    // Uses rememberSaveable, so an open bathing spots modal survives saved-state restoration such
    // as a configuration change.
    var showFishingAreaModal by rememberSaveable { mutableStateOf(false) }

    // Keyed on the list, so the effect runs again for every new list. A requested modal whose
    // section is still loading, or not yet present, gets another try when fresh data arrives,
    // because the flag stays false until a success state is found.
    LaunchedEffect(listOfNearby) {
        // The requested feature modal is opened only once.
        if (!showSelectedFeatureModal) {
            // Each handled branch follows the same steps: find the first entry of the section
            // type, scroll to it, then open the modal only if its payload is in the success state.
            // Nothing and Forecast do nothing here.
            when (openFeature) {
                ModalType.Nothing -> {}
                ModalType.UVModal -> {
                    // indexOfFirst gives -1 when no UV section exists. lazyIndexOf keeps -1, so
                    // the scroll goes to the top, and getOrNull(-1) returns null, so no modal
                    // opens.
                    val position = listOfNearby.indexOfFirst { it is UvIndexSection }
                    // The scroll runs before the data check. While the UV data is still loading,
                    // every new list therefore scrolls again without opening anything.
                    scrollToClickedItem(listState, scope, lazyIndexOf(listOfNearby, position))
                    val data = listOfNearby.getOrNull(position)
                    if (data is UvIndexSection) {
                        val uvData = data.uvIndex
                        // Only UvData opens the modal. Any other UV state leaves the flag false so
                        // a later list can retry.
                        if (uvData is UvState.UvData) {
                            onModalOpened(DataItem.UvItem(uvData))
                            showSelectedFeatureModal = true
                        }
                    }
                }
                // Same steps as the UV branch, for the first air pollution entry. It opens only
                // when the state is AirPollutionBO.
                ModalType.AirPollutionModal -> {
                    val position = listOfNearby.indexOfFirst { it is AirPollutionItem }
                    scrollToClickedItem(listState, scope, lazyIndexOf(listOfNearby, position))
                    val data = listOfNearby.getOrNull(position)
                    if (data is AirPollutionItem) {
                        val airPollutionState = data.airPollution
                        if (airPollutionState is AirPollutionState.AirPollutionBO) {
                            onModalOpened(DataItem.AirPollutionItem(airPollutionState))
                            showSelectedFeatureModal = true
                        }
                    }
                }
                // Same steps, for the first pollen section. It opens only when the state is
                // PollenForecasts.
                ModalType.PollenModal -> {
                    val position = listOfNearby.indexOfFirst { it is PollenSection }
                    scrollToClickedItem(listState, scope, lazyIndexOf(listOfNearby, position))
                    val data = listOfNearby.getOrNull(position)
                    if (data is PollenSection) {
                        val pollenData = data.pollen
                        if (pollenData is PollenState.PollenForecasts) {
                            onModalOpened(DataItem.PollenItem(pollenData))
                            showSelectedFeatureModal = true
                        }
                    }
                }
                // No list section is looked up for Forecast.
                ModalType.Forecast -> {}
                // Same steps, for the first aurora entry. It opens only when the state is
                // Success2.
                ModalType.Aurora -> {
                    val position = listOfNearby.indexOfFirst { it is AuroraItem }
                    scrollToClickedItem(listState, scope, lazyIndexOf(listOfNearby, position))
                    val data = listOfNearby.getOrNull(position)
                    if (data is AuroraItem) {
                        val auroraItem = data.aurora
                        if (auroraItem is AuroraState.Success2) {
                            onModalOpened(DataItem.AuroraItem(auroraItem))
                            showSelectedFeatureModal = true
                        }
                    }
                }
            }
        }
    }

    // The modals are composed after the list inside this Box, so they are stacked above it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(YrColors.colorBackgroundBase),
    ) {
        // The list is hidden while there are no entries. The empty view further down handles that
        // case.
        AnimatedVisibility(visible = listOfNearby.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(YrColors.colorBackgroundBase),
                state = listState,
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every branch emits lazy items directly. A null payload emits nothing, not even
                // the header, and a header adds one extra item before the card. lazyItemCount has
                // to mirror these counts for the scroll targets to line up.
                listOfNearby.forEach { listItem ->
                    when (listItem) {
                        is WebcamsSection -> {
                            // When webcamsBO is null, the whole section is skipped, header
                            // included.
                            listItem.webcamsBO?.let { webcamsData ->
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    WebcamsViewWrapper(
                                        state = webcamsData,
                                        onStateOpened = onNavIntent,
                                    )
                                }
                            }
                        }

                        is ObservationsSection -> {
                            listItem.observations?.let { observationState ->
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    ObservationView(observationState, onNearbyIntent)
                                }
                            }
                        }

                        is AuroraItem -> {
                            // Aurora never emits a header, so it always counts as a single lazy
                            // item.
                            listItem.aurora?.let { auroraState ->
                                item {
                                    AuroraCard(
                                        state = auroraState,
                                        onItemClicked = { onModalOpened(it) },
                                    )
                                }
                            }
                        }

                        is PollenSection -> {
                            listItem.pollen?.let { pollenState ->
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    PollenCard(
                                        pollenBO = pollenState,
                                        onClick = { onModalOpened(it) },
                                    )
                                }
                            }
                        }

                        is TideSection -> {
                            listItem.tide?.let { tideData ->
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    TideCard(
                                        tide = tideData,
                                        onClick = { onModalOpened(it) },
                                    )
                                }
                            }
                        }

                        is UvIndexSection -> {
                            listItem.uvIndex?.let { uvState ->
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    UvCard(
                                        uv = uvState,
                                        onClick = { onModalOpened(it) },
                                    )
                                }
                            }
                        }

                        is AirPollutionItem -> {
                            // Unlike the other sections, air pollution decides on a header by
                            // whether its title is non-empty, not by isSectionHeader.
                            // lazyItemCount copies this rule.
                            listItem.airPollution?.let { airPollutionState ->
                                if (listItem.title.isNotEmpty()) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    AirPollutionCard(
                                        pollutionBO = airPollutionState,
                                        onClick = { onModalOpened(it) },
                                    )
                                }
                            }
                        }

                        is CelestialSunItem -> {
                            val daylightState = listItem.celestialEventsSingleDaySun
                            // Only a Success2 sun state renders, and any other state emits
                            // nothing. A tap stores the state in daylightModal rather than calling
                            // onModalOpened.
                            if (daylightState != null && daylightState is SunState.Success2) {
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    CelestialEventsSunCard(
                                        sun = daylightState,
                                        onClick = { sunState ->
                                            daylightModal = sunState
                                        },
                                    )
                                }
                            }
                        }

                        is CelestialMoonItem -> {
                            val moonState = listItem.celestialEventsSingleDayMoon
                            // Only a Success moon state renders. A tap stores the selected moon in
                            // forecastModal, which shows the moon modal.
                            if (moonState != null && moonState is MoonState.Success) {
                                if (listItem.isSectionHeader) {
                                    item {
                                        SectionHeader(listItem.title)
                                    }
                                }
                                item {
                                    CelestialEventsMoonCard(
                                        moon = moonState,
                                        onClick = { selectedMoon ->
                                            forecastModal = selectedMoon
                                        },
                                    )
                                }
                            }
                        }

                        is WaterTemperatureSection -> {
                            listItem.waterTemperatures?.let { state ->
                                if (listItem.isSectionHeader) {
                                    // This header is a custom row with a register link, not
                                    // SectionHeader, but it is still a single lazy item, so the
                                    // counting stays the same.
                                    item {
                                        // Section title with a link for registering a water temperature.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = 8.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Text(
                                                text = listItem.title,
                                                modifier = Modifier.padding(start = 16.dp),
                                                style = YrTheme.typography.sectionHeader,
                                            )
                                            Text(
                                                text = stringResource(R.string.register_water_temperature),
                                                modifier = Modifier
                                                    .clickable {
                                                        // The tap reports the register event and also opens
                                                        // the bathing spots modal locally.
                                                        onNearbyIntent(NearbyEvent.RegisterWaterTemperatureEvent)
                                                        showFishingAreaModal = true
                                                    }
                                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                                color = YrColors.colorTextLink,
                                                textAlign = TextAlign.End,
                                                style = YrTheme.typography.link,
                                            )
                                        }
                                    }
                                }
                                item {
                                    WaterTempView(state)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The modal stays up as long as the caller passes a non-null item. Its dismiss callback
        // asks the caller to drop the argument and reports null, so clearing the item is left to
        // the caller.
        openNearbyFeature?.let { featureItem ->
            // Sun and moon items are shown in their own modals.
            if (featureItem !is DataItem.SunItem && featureItem !is DataItem.MoonItem) {
                // Keyed on the item, so the report fires once for each distinct item and not on
                // every recomposition.
                LaunchedEffect(featureItem) {
                    onModalOpened(featureItem)
                }
                // The callbacks are passed by position: open a URL in the browser, open an info
                // modal for a DataType, show an image fullscreen, forward nearby events, and
                // dismiss.
                NearbyModalContent(
                    featureItem,
                    { onNavIntent(SettingsAction.BrowserUrl(it)) },
                    { webcamModal = it },
                    { onNavIntent(RootScreen.FullscreenImage(it)) },
                    onNearbyIntent,
                    {
                        onRemoveOpenFeatureArgument()
                        onModalOpened(null)
                    },
                )
            }
        }

        // Keyed on the DataType, so switching to another info type while one is open reports
        // again.
        webcamModal?.let { modal ->
            LaunchedEffect(modal) {
                onInfoOpened(modal)
            }
            MoreInfoModal(
                modal,
                { onNavIntent(SettingsAction.BrowserUrl(it)) },
                { webcamModal = null },
            )
        }

        // The Unit key reports once each time the sun modal enters composition. A different sun
        // state chosen while the modal stays open is not reported again.
        daylightModal?.let { modal ->
            LaunchedEffect(Unit) {
                onModalOpened(DataItem.SunItem(modal))
            }
            // The info action reuses webcamModal with SunType, so the info modal is stacked above
            // the sun modal.
            SunModal(
                modal,
                { webcamModal = DataType.SunType },
                onNearbyIntent,
                { daylightModal = null },
            )
        }

        // Same pattern as the sun modal, reporting a MoonItem once when the modal appears.
        forecastModal?.let { modal ->
            LaunchedEffect(Unit) {
                onModalOpened(DataItem.MoonItem(modal))
            }
            // moonModal is the import alias of MoonModal. Its info action opens the info modal
            // with MoonType.
            moonModal(
                modal,
                { webcamModal = DataType.MoonType },
                { forecastModal = null },
            )
        }

        // Opened only from the register link in the water temperature header. Submitting forwards
        // SubmitWaterTemperatureEvent, and dismissing clears the saveable flag.
        if (showFishingAreaModal) {
            BathingSpotsModal(
                { onNearbyIntent(NearbyEvent.SubmitWaterTemperatureEvent) },
                { showFishingAreaModal = false },
            )
        }
    }

    // This sits outside the Box as a sibling, so it is shown only when the list is empty, as the
    // opposite case of the list's visibility.
    AnimatedVisibility(visible = listOfNearby.isEmpty()) {
        NearbyEmptyView()
    }
}

/**
 * A positive index scrolls there with animation. Zero or -1, where -1 means the section is
 * missing, jumps straight to the top with no offset.
 */
private fun scrollToClickedItem(listState: LazyListState, scope: CoroutineScope, position: Int) {
    if (position > 0) {
        scope.launch {
            listState.animateScrollToItem(position)
        }
    } else {
        scope.launch {
            listState.scrollToItem(0, scrollOffset = 0)
        }
    }
}

/**
 * Maps a position in the nearby list to the index of its first lazy item; -1 stays -1.
 */
private fun lazyIndexOf(listOfNearby: List<NearbyListItem>, position: Int): Int =
    if (position < 0) position else listOfNearby.take(position).sumOf { lazyItemCount(it) }

/**
 * Number of lazy items an entry adds to the list, matching how NearbyView renders it.
 */
private fun lazyItemCount(item: NearbyListItem): Int {
    // Each branch yields a pair of (emits anything, has a header). The visibility tests match the
    // render branches: a non-null payload for most entries, a success type check for the sun and
    // moon entries, and no header for aurora. Entry types the renderer does not handle count as
    // nothing.
    val (shown, header) = when (item) {
        is WebcamsSection -> (item.webcamsBO != null) to item.isSectionHeader
        is ObservationsSection -> (item.observations != null) to item.isSectionHeader
        is AuroraItem -> (item.aurora != null) to false
        is PollenSection -> (item.pollen != null) to item.isSectionHeader
        is TideSection -> (item.tide != null) to item.isSectionHeader
        is UvIndexSection -> (item.uvIndex != null) to item.isSectionHeader
        is AirPollutionItem -> (item.airPollution != null) to item.title.isNotEmpty()
        is CelestialSunItem -> (item.celestialEventsSingleDaySun is SunState.Success2) to item.isSectionHeader
        is CelestialMoonItem -> (item.celestialEventsSingleDayMoon is MoonState.Success) to item.isSectionHeader
        is WaterTemperatureSection -> (item.waterTemperatures != null) to item.isSectionHeader
        else -> false to false
    }
    // Example: with entries [webcams with data and header, aurora with data, UV], the UV entry at
    // position 2 starts at lazy index 2 + 1 = 3, because the entries before it add two items and
    // one item.
    return if (!shown) 0 else if (header) 2 else 1
}
