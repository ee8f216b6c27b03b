/*
 * Links the nearby screen to its repository and to analytics. The screen reads nearby data and tab
 * clicks from repository-backed flows, and reads the open modal from state held here. handleIntent
 * launches one coroutine per event in viewModelScope. A modal event updates the modal state and
 * logs it. Some other events are only logged, and any event not listed is passed to the
 * repository.
 */
package nearby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.UiEvent
import app.overview.DataItem
import app.overview.DataType
import app.overview.NearbyEvent
import flowextensions.stateInRefreshing
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.ForecastUiState
import no.renrolor.analytics.AnalyticsService
import repository.nearby.NearbyRepository
import ui.state.UiState
import app.overview.NearbyModel

public class NearbyViewModel(
    private val repository: NearbyRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Turns the repository's nearby items into a StateFlow tied to viewModelScope, which is
     * cancelled when the view model is cleared.
     */
    public val locationFlow: StateFlow<UiState<out NearbyModel>> =
        repository.nearbyItems.stateInRefreshing(scope = viewModelScope)

    /**
     * This flow comes straight from the repository, so this class neither writes it nor converts
     * it.
     */
    public val uiStateFlow: StateFlow<ForecastUiState?> = repository.activeTabClicks

    /**
     * Only setModal writes this state. It starts as null, meaning no modal is open, and modalFlow
     * gives a read-only view of it.
     */
    private val modalState: MutableStateFlow<DataItem?> = MutableStateFlow(null)
    public val modalFlow: StateFlow<DataItem?> = modalState.asStateFlow()

    public fun handleIntent(intent: NearbyEvent) {
        viewModelScope.launch {
            // Each listed event maps to one fixed analytics call, and the helper names do not
            // always match the event they log. The else branch sends every other NearbyEvent,
            // including new subtypes, to the repository without logging it.
            when (intent) {
                is NearbyEvent.OpenModalEvent -> setModal(intent.modal)
                is NearbyEvent.InfoOpenedEvent -> trackInfo(intent.infoModal)
                is NearbyEvent.ChartClickEvent -> trackFavourite(intent.label)
                is NearbyEvent.ChartDragEvent -> trackShare(intent.label)
                is NearbyEvent.OpenAuroraInfoEvent -> trackAurora()
                is NearbyEvent.OpenAuroraObservationEvent -> trackRefresh()
                is NearbyEvent.ChangeObservationsEvent -> trackSearch(intent.label)
                is NearbyEvent.RegisterWaterTemperatureEvent -> trackSettings()
                is NearbyEvent.SubmitWaterTemperatureEvent -> trackHelp()
                // Intents that are not only tracked are handled by the repository
                else -> repository.handleIntent(intent)
            }
        }
    }

    private fun trackSearch(label: String) {
        analyticsService.track(UiEvent.ChangeObservationsOtherConditions(label))
    }

    private fun trackFavourite(label: String) {
        analyticsService.track(UiEvent.ClickGraphCardModal(label))
    }

    private fun trackShare(label: String) {
        analyticsService.track(UiEvent.DragGraphCardModal(label))
    }

    /**
     * Each DataType subtype is logged with a fixed slug, for example PollenType becomes "pollen".
     * The aurora info modal logs the same event type through trackAurora instead.
     */
    private fun trackInfo(info: DataType) {
        when (info) {
            is DataType.AirPollutionType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("air-pollution"))
            is DataType.MoonType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("moon"))
            is DataType.PollenType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("pollen"))
            is DataType.SunType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("sun"))
            is DataType.TideType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("tide"))
            is DataType.UvType ->
                analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("uv"))
        }
    }

    /**
     * This method is called only from setModal, and only with a non-null item, for example
     * TideItem logs OtherConditionsModalOpened("tide").
     */
    private fun trackModal(modal: DataItem) {
        when (modal) {
            is DataItem.AirPollutionItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("air-pollution"))
            is DataItem.AuroraItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("aurora"))
            is DataItem.UvItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("uv"))
            is DataItem.TideItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("tide"))
            is DataItem.PollenItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("pollen"))
            is DataItem.SunItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("sun"))
            is DataItem.MoonItem ->
                analyticsService.track(UiEvent.OtherConditionsModalOpened("moon"))
        }
    }

    private fun trackAurora() {
        analyticsService.track(UiEvent.OtherConditionsInfoModalOpened("aurora"))
    }

    private fun trackRefresh() {
        analyticsService.track(UiEvent.OpenAuroraObservation)
    }

    private fun trackSettings() {
        analyticsService.track(UiEvent.RegisterWaterTemperatureOtherConditions)
    }

    private fun trackHelp() {
        analyticsService.track(UiEvent.SubmitWaterTemperature)
    }

    /**
     * The state is updated before tracking, so observers see the new modal even if the track call
     * throws. Passing null closes the modal and logs nothing.
     */
    private fun setModal(nearbyModal: DataItem?) {
        modalState.update { nearbyModal }
        if (nearbyModal != null) {
            trackModal(nearbyModal)
        }
    }
}
