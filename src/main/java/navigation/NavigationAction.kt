/*
 * Back-navigation action that also counts as a StartLocation; GoBack is a stateless singleton.
 */
package navigation

sealed interface NavigationAction : StartLocation {
    data object GoBack : NavigationAction
}
