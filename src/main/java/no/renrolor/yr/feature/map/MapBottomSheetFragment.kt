/*
 * A bottom sheet that draws one info panel, chosen by InfoBox. setInfoBox stores the choice and
 * also writes its name into the arguments, so a recreated sheet can restore it in onCreate.
 * setData hands over the map's interaction state and fragment, but only as fields, so they are
 * lost on recreation. Both calls must come before the sheet is shown. Without state, onCreate
 * dismisses any sheet whose panel depends on it.
 */
package no.renrolor.yr.feature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

/**
 * The map's bottom sheet: shows the [InfoBox] set before show(), which its arguments keep; the
 * layer chooser and the pins read the state given to setData, which a recreated sheet lacks, so it
 * closes.
 */
@AndroidEntryPoint
class MapBottomSheet : Hilt_MapBottomSheet() {
    private val viewModel: MapBottomSheetViewModel by viewModels()
    /**
     * Defaults to the precipitation panel when setInfoBox is never called and no argument is
     * saved.
     */
    private var infoBox = InfoBox.InfoPrecipitation
    private var mapState: MapInteractionState? = null
    private var mapFragment: MapFragment? = null

    fun setInfoBox(infoBox: InfoBox) {
        this.infoBox = infoBox
        // Replaces any earlier arguments. onCreate parses the stored enum name back with valueOf.
        arguments = Bundle().apply { putString("infoBox", infoBox.name) }
    }

    fun setData(mapState: MapInteractionState, mapFragment: MapFragment) {
        this.mapState = mapState
        this.mapFragment = mapFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // valueOf throws if the stored string is not an InfoBox name.
        arguments?.getString("infoBox")?.let { infoBox = InfoBox.valueOf(it) }
        // For example, a layer-chooser sheet recreated after process death comes back with
        // mapState null and closes at once. Info-only panels stay open.
        if (mapState == null && infoBox in listOf(InfoBox.ShowWindDirection, InfoBox.ShowTemperaturePin, InfoBox.ShowMapLayerChooser)) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    val state = mapState
                    when (infoBox) {
                        InfoBox.InfoWind -> InfoViewWind()
                        InfoBox.InfoPrecipitation -> InfoViewPrecipitation()
                        InfoBox.InfoLightning -> InfoLightning()
                        // The legends come from the sheet's own view model and redraw whenever the
                        // flow emits.
                        InfoBox.InfoTemperature -> InfoViewTemperature(viewModel.temperatureLegends.collectAsState().value)
                        InfoBox.ShowWindDirection -> state?.let { InfoWindDirection(it.windClickObject) }
                        InfoBox.ShowTemperaturePin -> state?.let { InfoTemperaturePin(it.temperatureClickObject) }
                        InfoBox.ShowMapLayerChooser -> state?.let {
                            // Choosing a mode updates the shared state first, then tells the map
                            // fragment's view model if that fragment is set, then closes the
                            // sheet.
                            MapGrid(it.currentLayer, it.mapState?.layer) { mode ->
                                it.setMapMode(mode)
                                mapFragment?.viewModel?.onIntent(MapScreenIntent.MapModeChange(mode))
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
