/*
 * Renders the nearby-conditions screen from the view model's state flows. DataStatus shows the
 * loading and error states, and its retry sends NearbyRefresh. On success it turns the NearbyBO
 * into an ordered list of sections and hands it to NearbyView inside a pull-to-refresh Box.
 * Pull-to-refresh, retry and every event from NearbyView all go through viewModel.intent. When the
 * OtherConditions tab is clicked again, the list scrolls to its top and the view model is then
 * told with ScrolledToTop.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyBO
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.ObservationsNearbyData
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.nearby.WaterTemperaturesNearbyData
import no.renrolor.yr.domain.bo.nearby.WebcamsNearbyData
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.library.commonui.compose.DataStatus

/**
 * Hosts the nearby list; openFeature and onRemoveOpenFeatureArgument pass through unchanged to
 * NearbyView, and viewModel defaults to the Hilt-provided instance.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NearbyScreen(
    navigationIntent: (intent: NavigationIntent) -> Unit,
    openFeature: WidgetConstants.OpenFeature = WidgetConstants.OpenFeature.Nothing,
    onRemoveOpenFeatureArgument: () -> Unit,
    viewModel: NearbyViewModel = hiltViewModel(),
) {
    val nearby = viewModel.nearbyFlow.collectAsState()
    val modalType by viewModel.modalType.collectAsState()
    val infoModal = viewModel.infoModal.collectAsState()
    // One flag drives both the pull gesture state and the indicator, so the spinner shows only
    // while the view model reports a refresh.
    val isRefreshing by viewModel.isRefreshingFlow.collectAsState()
    val activeTabClicked by viewModel.activeTabClicked.collectAsState()


    DataStatus(
        dataResult = nearby.value,
        retry = { viewModel.intent(NearbyIntent.NearbyRefresh) },
    ) { nearby ->
        val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.intent(NearbyIntent.NearbyRefresh) })
        // Remembered here so the tab-reselect effect and NearbyView scroll the same list.
        val listState = rememberLazyListState()

        // Keyed on the clicked tab, so the effect restarts only when that value changes; a null
        // value or any other tab does nothing.
        LaunchedEffect(activeTabClicked) {
            activeTabClicked?.let { activeTab ->
                if (activeTab is Screens.Main.YrMainScreen.OtherConditions) {
                    listState.animateScrollToItem(0)
                    // Sent only after animateScrollToItem returns, so the view model hears of it
                    // once the scroll has finished.
                    viewModel.intent(NearbyIntent.ScrolledToTop)
                }
            }
        }

        Box(Modifier.pullRefresh(pullRefreshState)) {
            // attachList runs on each recomposition of this content, so the section list is
            // rebuilt from the current data every time.
            NearbyView(
                attachList(nearby.data!!),
                modalType,
                infoModal.value,
                openFeature,
                onRemoveOpenFeatureArgument,
                viewModel::intent,
                navigationIntent,
                listState
            )

            // Drawn after NearbyView in the Box so it sits above the list, centred at the top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

    }
}

@Composable
private fun attachList(nearbyBO: NearbyBO): List<NearbyData> {

    // Reading the context from the composition is what makes this function need @Composable; it
    // supplies the section headers.
    val context = LocalContext.current

    // NoNearbyBO yields an empty list; NearbyModelBO yields one entry per section that has usable
    // data.
    return when (nearbyBO) {
        is NearbyBO.NoNearbyBO -> emptyList()
        is NearbyBO.NearbyModelBO -> {
            mutableListOf<NearbyData>().apply {
                // Each section is added only when its value is not the failed or empty variant;
                // insertion order here is not the display order.
                if (nearbyBO.cameras !is WebcamsBO.NoWebcams)
                    add(WebcamsNearbyData(context.getString(R.string.webcamera_section_header), nearbyBO.cameras))

                // Aurora is the only section added without a header string.
                if (nearbyBO.aurora !is AuroraBOModel.AuroraFailed)
                    add(AuroraNearbyData(nearbyBO.aurora))

                if (nearbyBO.observations !is ObservationBOModel.ObservationFailed)
                    add(ObservationsNearbyData(context.getString(R.string.observation_header_title), nearbyBO.observations))

                if (nearbyBO.pollen !is PollenBO.PollenFailed)
                    add(PollenNearbyData(context.getString(R.string.air_around_you), nearbyBO.pollen))

                if (nearbyBO.tide !is TideBOModel.TideFailed)
                    add(TideNearbyData(context.getString(R.string.tide_title), nearbyBO.tide))

                if (nearbyBO.uvIndex !is UVIndexBO.NoUV)
                    add(UVIndexNearbyData(context.getString(R.string.atmosphere), nearbyBO.uvIndex))

                if (nearbyBO.airPollution !is PollutionBO.AirPollutionFailed)
                    // When pollen is PollenForecastsBO, the pollen section already carries the
                    // air_around_you header, so air pollution gets null. Otherwise, for example
                    // when pollen failed, air pollution takes that header.
                    add(AirPollutionNearbyData(if (nearbyBO.pollen is PollenBO.PollenForecastsBO) null else context.getString(R.string.air_around_you), nearbyBO.airPollution))

                if (nearbyBO.waterTemperature !is WaterTemperaturesBO.NoWaterTemperatures)
                    add(WaterTemperaturesNearbyData(context.getString(R.string.water_temperatures_title), nearbyBO.waterTemperature))

            }.let { list ->
                if (list.size > 1) {
                    // Fixed display order of the sections
                    list.sortedBy {
                        // sortedBy is stable and ranks by type. Aurora is added second but has
                        // rank 4, so it shows after webcams, observations and UV index. Lists of
                        // zero or one entries skip the sort.
                        when (it) {
                            is WebcamsNearbyData -> 1
                            is ObservationsNearbyData -> 2
                            is UVIndexNearbyData -> 3
                            is AuroraNearbyData -> 4
                            is PollenNearbyData -> 5
                            is AirPollutionNearbyData -> 6
                            is TideNearbyData -> 7
                            is WaterTemperaturesNearbyData -> 8
                            else -> 9
                        }
                    }
                } else list
            }
        }
    }
}
