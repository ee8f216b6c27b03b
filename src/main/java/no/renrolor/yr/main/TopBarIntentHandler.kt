/*
 * Function object that hands every top bar intent straight to TopBarViewModel.intent without
 * filtering or mapping.
 */
package no.renrolor.yr.main

import no.renrolor.yr.domain.bo.topbar.TopBarIntent
import no.renrolor.yr.topbar.TopBarViewModel

class TopBarIntentHandler(
    private val viewModel: TopBarViewModel,
) : (TopBarIntent) -> Unit {
    override fun invoke(intent: TopBarIntent) {
        viewModel.intent(intent)
    }
}
