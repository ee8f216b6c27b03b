/*
 * Renders the nearby-conditions screen. It collects location, forecast and modal state from
 * NearbyViewModel and wraps the content in showDataStatus with a retry action. It then shows a
 * pull-to-refresh list built from the model's sections that are not in a failed or absent state.
 * Every user action (refresh, item tap, info tap, scroll to top) becomes a NearbyIntent sent to
 * handleIntent, so the view model owns all state changes. The scroll-to-top request arrives as
 * forecastState and is acknowledged back to the view model once the scroll finishes.
 */
package nearby

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.airquality.AirPollutionState
import app.analytics.events.Screen
import app.aurora.AuroraState
import app.overview.AirPollutionItem
import app.overview.AuroraItem
import app.overview.CelestialMoonItem
import app.overview.CelestialSunItem
import app.overview.DataItem
import app.overview.DataType
import app.overview.NearbyEvent as NearbyIntent
import app.overview.NearbyListItem
import app.overview.NearbyModel
import app.overview.ObservationsSection
import app.overview.PollenSection
import app.overview.TideSection
import app.overview.UvIndexSection
import app.overview.WaterTemperatureSection
import app.overview.WebcamsSection
import app.webcams.WebcamState
import astro.ui.MoonState
import astro.ui.SunState
import compose.TrackScreenEffect
import compose.DataStatus as showDataStatus
import feature.station.ObservationState
import navigation.ForecastUiState
import navigation.MainScreen
import navigation.ModalType
import navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import pollen.model.PollenState
import tides.TideState
import uv.UvState
import watertemp.WaterTemperatureState

@Composable
fun NearbyScreen(
        innerPadding: PaddingValues,
        onNavIntent: (NavigationAction) -> Unit,
        modal: ModalType? = ModalType.Nothing,
        onRemoveOpenFeatureArgument: () -> Unit,
        viewModel: NearbyViewModel = koinViewModel()
) {
    TrackScreenEffect(screen = Screen.OtherConditions)
    val location by viewModel.locationFlow.collectAsState()
    val forecastState by viewModel.uiStateFlow.collectAsState()
    val dataItem by viewModel.modalFlow.collectAsState()
    // Keying remember on viewModel keeps the same lambda across recompositions, so children
    // receiving it are not invalidated; a new lambda is made only if a different view model
    // instance is passed.
    val onRetry = remember(viewModel) { { sendRefreshIntent(viewModel) } }
    // The content lambda receives the loaded model and a refreshing flag; any other state of
    // location is handled by showDataStatus, whose retry sends the same refresh intent as
    // pull-to-refresh.
    showDataStatus(location, onRetry = onRetry) { nearbyBO, isRefreshing ->
        NearbyContent(
                forecastState,
                viewModel,
                innerPadding,
                modal,
                onRemoveOpenFeatureArgument,
                onNavIntent,
                dataItem,
                nearbyBO,
                isRefreshing
        )
    }
}

@Composable
private fun NearbyContent(
    forecastState: ForecastUiState?,
    viewModel: NearbyViewModel,
    innerPadding: PaddingValues,
    modal: ModalType?,
    onRemove: () -> Unit,
    onNavIntent: (NavigationAction) -> Unit,
    dataItem: DataItem?,
    nearbyBO: NearbyModel,
    isRefreshing: Boolean,
) {
    val scrollState = rememberLazyListState()
    // The effect restarts whenever forecastState changes. Only MainScreen.OtherConditions triggers
    // a scroll. animateScrollToItem suspends until the animation ends, so ScrolledToTopEvent is
    // sent afterwards. If forecastState changes mid-scroll, the effect is cancelled and the event
    // is not sent.
    LaunchedEffect(forecastState) {
        if (forecastState is MainScreen.OtherConditions) {
            scrollState.animateScrollToItem(0)
            viewModel.handleIntent(NearbyIntent.ScrolledToTopEvent)
        }
    }
    val onRefresh = remember(viewModel) { { sendRefreshIntent(viewModel) } }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.padding(innerPadding)
    ) {
        PullRefreshContent(
            nearbyBO,
            modal,
            onRemove,
            viewModel,
            onNavIntent,
            scrollState,
            dataItem
        )
    }
}

@Composable
private fun PullRefreshContent(
    nearbyBO: NearbyModel,
    modal: ModalType?,
    onRemove: () -> Unit,
    viewModel: NearbyViewModel,
    onNavIntent: (NavigationAction) -> Unit,
    scrollState: LazyListState,
    dataItem: DataItem?
) {
    // The list is rebuilt from the model on every recomposition of this function; it reads
    // LocalContext for string resources, which is why buildAttachList is itself composable.
    val list = buildAttachList(nearbyBO)
    val onItemIntent = remember(viewModel) { { item: DataItem? -> sendItemIntent(viewModel, item) } }
    val onInfoIntent = remember(viewModel) { { type: DataType -> sendLocationIntent(viewModel, type) } }
    // A null modal is mapped to ModalType.Nothing here, since callers may pass null explicitly
    // despite the non-null default in NearbyScreen.
    NearbyView(
            list,
            modal ?: ModalType.Nothing,
            dataItem,
            onRemove,
            onItemIntent,
            onInfoIntent,
            viewModel::handleIntent,
            onNavIntent,
            scrollState
    )
}

@Composable
private fun buildAttachList(model: NearbyModel): List<NearbyListItem> {
    val context = LocalContext.current
    // Each section is added only when its state is not the failed, empty or unsupported variant
    // for that type, so a section with no usable data simply disappears from the list.
    val list = when (model) {
        is NearbyModel.NearbyModelBO -> {
            val list = mutableListOf<NearbyListItem>()
            if (model.cameras !is WebcamState.NoWebcamsState) {
                val title = context.getString(R.string.webcams_title)
                list.add(WebcamsSection(title, model.cameras))
            }

            if (model.aurora !is AuroraState.Failed) {
                list.add(AuroraItem(model.aurora))
            }

            if (model.observations !is ObservationState.ObservationFailed) {
                val title = context.getString(R.string.observations_title)
                list.add(ObservationsSection(title, model.observations))
            }
            // Falls back to an empty string when location or its name is null, so the label still
            // formats, just without a place name.
            val distributionLocation = model.location?.name ?: ""
            // True when the pollen state failed; in that case the pollen section is skipped.
            val pollutionFailed = model.pollen is PollenState.PollenFailed
            if (!pollutionFailed) {
                val title = context.getString(R.string.nearby_location_label, distributionLocation)
                list.add(PollenSection(title, model.pollen))
            }

            if (model.tide !is TideState.Failed) {
                val title = context.getString(R.string.tide_title)
                list.add(TideSection(title, model.tide))
            }

            if (model.uvIndex !is UvState.NoUv) {
                val title = context.getString(R.string.uv_index_title)
                list.add(UvIndexSection(title, model.uvIndex))
            }

            if (model.celestialEventsSingleDaySun !is SunState.Failed) {
                val title = context.getString(R.string.sun_title)
                list.add(CelestialSunItem(title, model.celestialEventsSingleDaySun))
            }

            if (model.celestialEventsSingleDayMoon !is MoonState.Failed) {
                list.add(CelestialMoonItem(model.celestialEventsSingleDayMoon))
            }

            if (model.airPollution !is AirPollutionState.AirPollutionFailed) {
                // The air pollution item carries the location label only when pollen is not
                // PollenForecasts. For example, if pollen is PollenFailed and the location name is
                // present, the label is built with that name; if pollen is PollenForecasts, the
                // description is null.
                val description = if (model.pollen !is PollenState.PollenForecasts) {
                    context.getString(R.string.nearby_location_label, distributionLocation)
                } else null
                list.add(AirPollutionItem(description, model.airPollution))
            }

            if (model.waterTemperature !is WaterTemperatureState.NotSupported) {
                val title = context.getString(R.string.water_temperature_title)
                list.add(WaterTemperatureSection(title, model.waterTemperature))
            }

            // Sections are ordered by their order value rather than by insertion order. sortBy is
            // stable, so items with equal order keep the sequence in which they were added; lists
            // of zero or one item are left as they are.
            if (list.size > 1) list.sortBy { it.order }

            list
        }
    }
    return list
}

private fun sendRefreshIntent(viewModel: NearbyViewModel) {
    viewModel.handleIntent(NearbyIntent.NearbyRefreshEvent)
}

private fun sendItemIntent(
    viewModel: NearbyViewModel,
    item: DataItem?
) {
    // The item is forwarded unchanged, including null, inside OpenModalEvent; how the view model
    // treats a null item is up to handleIntent.
    viewModel.handleIntent(NearbyIntent.OpenModalEvent(item))
}


private fun sendLocationIntent(viewModel: NearbyViewModel, type: DataType) {
    // Wraps the tapped data type in InfoOpenedEvent for the view model.
    viewModel.handleIntent(NearbyIntent.InfoOpenedEvent(type))
}
