/*
 * Click callback that sends an in-app navigation intent for the search screen through the supplied
 * handler.
 */
package no.renrolor.yr.main

import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens

class OpenSearchAction(
    private val navigationIntent: (NavigationIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigationIntent(NavigationIntent.InApp(Screens.Search))
    }
}
