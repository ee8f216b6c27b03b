/*
 * A no-argument callback that sends NavigationIntent.GoBack to the navigation callback it was
 * given.
 */
package no.renrolor.yr.search

import no.renrolor.yr.domain.navigation.NavigationIntent

internal class SearchGoBackLambda(
    private val navigationIntent: (NavigationIntent) -> Unit
) : () -> Unit {
    override fun invoke() = navigationIntent(NavigationIntent.GoBack)
}
