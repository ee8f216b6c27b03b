/*
 * Lists the top-level screens as serializable values, so each destination and its arguments can be
 * passed as a navigation command.
 */
package navigation

import kotlinx.serialization.Serializable

/**
 * Being sealed, a root screen is always one of the six cases below, so a when over it can be
 * exhaustive.
 */
sealed interface RootScreen : NavigationCommand {

    @Serializable
    data object Main: RootScreen

    @Serializable
    data class Webcams(val index: Int): RootScreen

    @Serializable
    data class ExtremeWarning(val title: String, val url: String): RootScreen

    @Serializable
    data class FullscreenImage(val imageUrl: String): RootScreen

    @Serializable
    data object Warning : RootScreen

    @Serializable
    data object Search: RootScreen

}
