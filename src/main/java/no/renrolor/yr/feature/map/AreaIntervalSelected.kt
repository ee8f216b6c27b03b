/*
 * Stores a chosen area interval index in the shared map state, then sends that same index to the
 * view model.
 */
package no.renrolor.yr.feature.map

class AreaIntervalSelected(
    private val mapState: MapInteractionState,
    private val fragment: MapFragment
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        mapState.setAreaSelectedIndex(index)

        fragment.viewModel.onIntent(
            MapControlIntent.WeatherSetInterval(
                index
            )
        )
    }
}
