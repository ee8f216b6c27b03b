/*
 * Singleton function object that gives every NavHost destination the same enter animation.
 */
package no.renrolor.yr.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import compose.enterFadeIn

/**
 * Enter transition used for the NavHost destinations.
 */
object NavEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * The transition scope is not read, so the same fade-in plays whichever entries are involved.
     */
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return enterFadeIn()
    }
}
