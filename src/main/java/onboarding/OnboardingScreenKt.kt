/*
 * Shows onboarding as a horizontal pager of three or four pages on a coloured background, with
 * parallax clouds and a page indicator drawn on top. OnboardingScreen works out whether the fourth
 * page exists. PagerContent then picks the composable for each page index and wires "next"
 * callbacks that scroll the shared pager state on a remembered coroutine scope. A remembered flag
 * records that page 2 has been reached and is passed to the notification page. The page count and
 * the branch in onNextClicked both depend on showAllPages, so they must change together.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.userstate.LoginPromo
import app.userstate.UserState2
import compose.Loading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding2.OnboardingLoggedInScreen
import onboarding2.OnboardingNotLoggedInScreen
import onboarding2.SsoConsentScreen
import onboarding4.OnboardingAction
import permissions.PermissionStatus

@Composable
fun OnboardingScreen(
    showPermissionPages: Boolean,
    showPositionPage: Boolean,
    permissions: PermissionStatus,
    userDataBO: UserState2,
    onIntent: (OnboardingAction) -> Unit
) {
    // The fourth page appears when permission pages are requested, when the user is logged in, or
    // when a logged-out user should see login promos. Loading, Failed, or NotLoggedIn without
    // promos give three pages unless showPermissionPages is true.
    val showAllPages = showPermissionPages
            || userDataBO is UserState2.LoggedIn
            || (userDataBO is UserState2.NotLoggedIn && userDataBO.shouldShowLoginPromos)
    val pagerState = rememberPagerState(pageCount = { pageIndexFor(showAllPages) })
    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions. Only the effect below writes it, and only ever to true, so once
    // set it stays set while this composable is in the composition.
    val isPageVisited = remember { mutableStateOf(false) }
    // Keyed on currentPage, so the effect reruns on every page change, but only landing on index 2
    // sets the flag.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 2) {
            writeFlag(isPageVisited, true)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(ColorPalette.onboardingBackground)
    ) {
        HorizontalPager(
            state = pagerState,
        ) { page: Int ->
            PagerContent(
                coroutineScope,
                pagerState,
                onIntent,
                showPositionPage,
                permissions,
                showAllPages,
                showPermissionPages,
                userDataBO,
                isPageVisited,
                this,
                page
            )
        }

        // Placed after the pager in the Box, so the clouds draw over the pages.
        ParallaxClouds()

        // Reads the live page count and current page, so the dots follow showAllPages: four dots
        // or three.
        PagerIndicator(pagerState.pageCount, pagerState.currentPage)
    }
}

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

@Composable
private fun PagerContent(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    onIntent: (OnboardingAction) -> Unit,
    showPositionPage: Boolean,
    permissions: PermissionStatus,
    showAllPages: Boolean,
    showPermissionPages: Boolean,
    userState: UserState2,
    isPageVisited: MutableState<Boolean>,
    pagerScope: PagerScope,
    page: Int
) {
    // Index 0 is position, 1 is location, 2 is notifications. Index 3 is reached only when
    // pageIndexFor returned 4.
    when (page) {
        0 -> OnboardingPositionScreen(
            onNavigateNext = { animateToPageOne(coroutineScope, pagerState) },
        )

        1 -> OnboardingLocationScreen(
            onNavigateNext = { animateToPageTwo(coroutineScope, pagerState) },
            onIntent = onIntent
        )

        2 -> {
            OnboardingNotificationScreen(
                notificationEnabled = readFlag(isPageVisited),
                showPermissionDialog = showPositionPage,
                permissions = permissions,
                onNavigateNext = {
                    onNextClicked(showAllPages, coroutineScope, onIntent, pagerState)
                },
                onIntent = onIntent
            )
        }

        3 -> {
            when {
                // When permission pages are requested, the consent screen takes index 3 whatever
                // the user state is.
                showPermissionPages -> SsoConsentScreen(onIntent, true)
                else -> {
                    when (userState) {
                        UserState2.Loading -> {
                            Loading()
                        }

                        UserState2.Failed -> {
                            // A failed user state shows the logged-in screen with an empty name.
                            OnboardingLoggedInScreen("", onIntent)
                        }

                        is UserState2.NotLoggedIn -> {
                            // display login screen for logged out user
                            OnboardingNotLoggedInScreen(LoginPromo.Onboarding, onIntent)
                        }

                        is UserState2.LoggedIn -> OnboardingLoggedInScreen(
                            name = userState.name,
                            intent = onIntent
                        )
                    }
                }
            }
        }
    }
}

private fun animateToPageTwo(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    // The scroll suspends, so it is launched on the screen's remembered scope instead of running
    // inside the click callback.
    coroutineScope.launch {
        pagerState.animateScrollToPage(2)
    }
}

private fun animateToPageOne(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(1)
    }
}

private fun onNextClicked(
    showAllPages: Boolean,
    coroutineScope: CoroutineScope,
    onIntent: (OnboardingAction) -> Unit,
    pagerState: PagerState
) {
    // The fourth page only exists when all pages are shown
    if (showAllPages) {
        // Index 3 is valid here only because showAllPages also made pageIndexFor return 4.
        coroutineScope.launch {
            pagerState.animateScrollToPage(3)
        }
    } else {
        onIntent(OnboardingAction.FinishOnboarding)
    }
}

// Number of pager pages: four when all pages are shown, else three
private fun pageIndexFor(showAllPages: Boolean): Int {
    // For example, showAllPages false gives 3 pages (indices 0 to 2), and onNextClicked then
    // finishes onboarding instead of scrolling.
    return if (showAllPages) {
        4
    } else {
        3
    }
}
