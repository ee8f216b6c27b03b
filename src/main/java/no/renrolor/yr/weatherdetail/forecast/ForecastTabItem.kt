package no.renrolor.yr.weatherdetail.forecast

import no.renrolor.yr.domain.navigation.Screens

/**
 * Pairs a tab's visible label with the navigation screen it stands for. The fragment screens'
 * tab row runs [onClick] when the tab is tapped.
 */
data class ForecastTabItem(
    val label: String,
    val screen: Screens,
    val onClick: () -> Unit = {},
)
