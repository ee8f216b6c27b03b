/*
 * Navigation actions other than screens; GoBack is the only case.
 */
package navigation

sealed interface NavigationCommand: NavigationAction {
    data object GoBack: NavigationCommand
}
