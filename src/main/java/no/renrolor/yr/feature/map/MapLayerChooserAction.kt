/*
 * Opens a bottom sheet set to the map layer chooser and shows it through the fragment's child
 * fragment manager.
 */
package no.renrolor.yr.feature.map

class MapLayerChooserAction(
    private val fragment: MapFragment,
    private val mapState: MapInteractionState
) : () -> Unit {
    override fun invoke() {
        val modal = MapBottomSheet()
        modal.setInfoBox(InfoBox.ShowMapLayerChooser)
        // The shared map state and the fragment are passed into the sheet before it is shown.
        modal.setData(
            mapState,
            fragment
        )
        modal.show(
            fragment.childFragmentManager,
            "MapChooser"
        )
    }
}
