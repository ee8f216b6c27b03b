package no.renrolor.yr.feature.map

import no.renrolor.yr.domain.bo.map.MapInteractionIntent

class AreaIntervalSelected(
    private val mapState: MapInteractionState,
    private val fragment: MapFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is kept in local state before the view model forwards it to the web view.
        mapState.areaSelectedIndex = index

        fragment.viewModel.intent(
            MapInteractionIntent.WeatherSetInterval(
                index
            ),
            fragment.webView
        )
    }
}
