package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.toRoute
import app.links.IntentLauncher
import app.main2.YrMainScreen
import app.search.SearchScreen
import app.webview.ExtremeWebViewScreen
import compose.enterFadeIn
import compose.enterFadeInDefault
import compose.exitFadeOut
import compose.exitFadeOutDefault
import navigation.NavigationCommand
import navigation.RootScreen
import navigation.SettingsAction
import ui.fullscreen.FullscreenImageScreen
import webcams.WebcamsScreen
import warnings2.WarningsScreen

@Composable
fun RootNavigation(
    navController: NavHostController,
    onActivityNavIntent: (SettingsAction) -> Unit,
    enabled: Boolean
) {
    // Forward navigation uses the plain fade-in and fade-out, while back pops use the Default
    // variants.
    NavHost(
        navController = navController,
        startDestination = RootScreen.Main,
        enterTransition = { enterFadeIn() },
        exitTransition = { exitFadeOut() },
        popEnterTransition = { enterFadeInDefault() },
        popExitTransition = { exitFadeOutDefault() }
    ) {
        composable<RootScreen.Main>(
            deepLinks = listOf(navDeepLink<RootScreen.Main>(basePath = "yr://frontpage"))
        ) {
            YrMainScreen(
                onRootNavIntent = {
                    handleNavEvent(navController, onActivityNavIntent, it)
                },
                showDrawer = enabled
            )
        }
        composable<RootScreen.Search>(
            deepLinks = listOf(navDeepLink<RootScreen.Search>(basePath = "yr://search"))
        ) {
            SearchScreen(
                onRootNavIntent = {
                    handleNavEvent(navController, onActivityNavIntent, it)
                }
            )
        }
        composable<RootScreen.Warning> {
            WarningsScreen(
                onRootNavIntent = {
                    handleNavEvent(navController, onActivityNavIntent, it)
                }
            )
        }
        composable<RootScreen.FullscreenImage> { backStackEntry ->
            val args = backStackEntry.toRoute<RootScreen.FullscreenImage>()
            FullscreenImageScreen(
                args.imageUrl,
                onRootNavIntent = {
                    handleNavEvent(navController, onActivityNavIntent, it)
                },
            )
        }
        composable<RootScreen.ExtremeWarning> { backStackEntry ->
            val args = backStackEntry.toRoute<RootScreen.ExtremeWarning>()
            // This screen can emit a null command, which is ignored rather than passed to
            // handleNavEvent.
            ExtremeWebViewScreen(
                args.title,
                args.url,
                onRootNavIntent = {
                    it?.let { command -> handleNavEvent(navController, onActivityNavIntent, command) }
                }
            )
        }
        composable<RootScreen.Webcams> { backStackEntry ->
            val index = backStackEntry.toRoute<RootScreen.Webcams>()
            WebcamsScreen(
                index.index,
                onRootNavIntent = {
                    handleNavEvent(navController, onActivityNavIntent, it)
                }
            )
        }
    }
}

private fun handleNavEvent(
    navController: NavHostController,
    onActivityNavIntent: (SettingsAction) -> Unit,
    command: NavigationCommand
) {
    when (command) {
        is NavigationCommand.GoBack -> {
            // Back is only honoured while IntentLauncher reports the controller as resumed; a
            // GoBack arriving at any other time is dropped instead of popping another screen.
            if (with(IntentLauncher) { navController.isResumed() }) {
                navController.popBackStack()
            }
        }

        is RootScreen -> {
            // A RootScreen value is itself a route, so it is passed straight to navigate and
            // pushed onto the back stack.
            navController.navigate(command)
        }

        is SettingsAction -> {
            // Settings actions are not destinations in this graph, so they are handed to the
            // activity-level callback.
            onActivityNavIntent.invoke(command)
        }
    }
}
