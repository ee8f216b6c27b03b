/*
 * Collapses the bottom sheet, then finishes the fragment, suspending until the collapse returns.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun WidgetConfigurationLocationFragment.collapseAndFinish(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    bottomSheetScaffoldState.bottomSheetState.collapse()
    // Runs only after collapse() resumes.
    finishFragment()
}
