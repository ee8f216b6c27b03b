/*
 * Describes one tab by its label, target screen route, and icon.
 */
package no.renrolor.yr.tabs

import no.renrolor.yr.domain.navigation.Screens

data class TabItem(val label: String, val route: Screens, val icon: TabIcon)
