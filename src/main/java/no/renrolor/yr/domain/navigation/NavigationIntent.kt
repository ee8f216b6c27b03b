/*
 * Navigation targets: InApp wraps a Screens value, External an ExternalScreen; GoBack and
 * RestartApp carry nothing.
 */
package no.renrolor.yr.domain.navigation

sealed interface NavigationIntent {
    data class InApp(val screen: Screens) : NavigationIntent
    data class External(val externalScreen: ExternalScreen) : NavigationIntent
    data object GoBack : NavigationIntent
    data object RestartApp : NavigationIntent
}
