/*
 * Shows a three-page onboarding flow in a horizontal pager, with clouds and a dot indicator drawn
 * over it. The first two pages move the pager on by themselves, using an animated scroll in a
 * coroutine scope tied to this composable. The last page sends the user's choice to the caller
 * through the intent callback. Reaching the last page sets a flag that starts the notification
 * animation, and the flag is never cleared.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.onboarding.OnboardingIntent
import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun OnboardingScreen(
    intent: (OnboardingIntent) -> Unit
) {
    // Sets both the pager's length and the number of indicator dots. Each index also needs a
    // branch in the when below, which covers only 0 to 2.
    val pageCount = 3
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions, so it stays true after the user swipes back from the last page.
    var animateNotification by remember { mutableStateOf(false) }

    // Runs again on every change of current page. Index 2 is the notification page, and it is the
    // only index that sets the flag.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 2) {
            animateNotification = true
        }
    }


    Box(
        modifier = Modifier.fillMaxSize().background(YrTheme.colors.surface),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            state = pagerState,
        ) { page ->

            when (page) {
                0 -> {
                    OnboardingPositionScreen {
                        // The scroll is a suspend call, so it runs in the remembered scope. That
                        // scope is cancelled when this screen leaves composition.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(page + 1)
                        }
                    }
                }
                1 -> {
                    OnboardingLocationScreen(
                        onNavigateNext = {
                            coroutineScope.launch {
                                // On this page, page + 1 is 2, so the scroll lands on the
                                // notification page and fires the effect above.
                                pagerState.animateScrollToPage(page + 1)
                            }
                        },
                        intent = intent,
                    )
                }
                2 -> {
                    OnboardingNotificationScreen(
                        onYesClick = {
                            intent(OnboardingIntent.EnableNotificationClick)
                        },
                        onMaybeLaterClick = {
                            intent(
                                OnboardingIntent.FinishOnboarding
                            )
                        },
                        animateNotification = animateNotification,
                    )
                }
            }
        }

        // Placed after the pager inside the Box, so it is drawn on top of the pages. It is given
        // the pager state.
        ParallaxClouds(pagerState)

        // Pager indicator
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.onboarding_info_height))
                .height(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per page. The current page's dot is 10.dp and blue, and the others are
            // 6.dp. For example, on page 1 the dots read small, large, small.
            repeat(pagerState.pageCount) { iteration ->
                val color =
                    if (pagerState.currentPage == iteration) YrTheme.colors.themeBlue else YrTheme.colors.onSurfaceWeak
                val size = if (pagerState.currentPage == iteration) 10.dp else 6.dp
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(size)
                )
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun PreviewOnboardingScreen() {
    // The intent lambda does nothing here, so taps on the last page have no effect in the preview.
    YrComposableTheme {
        OnboardingScreen {}
    }
}
