/*
 * Expands the scaffold's bottom sheet; being suspend, it must be called from a coroutine.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun expandBottomSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    bottomSheetScaffoldState.bottomSheetState.expand()
}
