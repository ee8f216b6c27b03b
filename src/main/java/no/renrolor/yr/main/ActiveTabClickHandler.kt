/*
 * Passes each clicked Screens value to the view model's setActiveTabClicked, wrapped as a plain
 * function object.
 */
package no.renrolor.yr.main

import no.renrolor.yr.common.ActiveForecastTabViewModel
import no.renrolor.yr.domain.navigation.Screens

class ActiveTabClickHandler(
    private val viewModel: ActiveForecastTabViewModel,
) : (Screens) -> Unit {
    override fun invoke(screen: Screens) {
        viewModel.setActiveTabClicked(screen)
    }
}
