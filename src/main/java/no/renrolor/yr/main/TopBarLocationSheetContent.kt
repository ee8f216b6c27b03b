package no.renrolor.yr.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import no.renrolor.yr.compose.LocationInfoView
import no.renrolor.yr.domain.bo.topbar.TopBarBO

/**
 * The location-info sheet: reads the state here, so it follows later top bar updates.
 */
@Composable
fun TopBarLocationSheetContent(topBarBOState: State<TopBarBO>) {
    (topBarBOState.value as? TopBarBO.TopBarLocation)?.let { LocationInfoView(it.locationInfo) }
}
