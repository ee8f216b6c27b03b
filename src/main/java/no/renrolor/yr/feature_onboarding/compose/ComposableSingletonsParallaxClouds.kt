/*
 * Holds one shared composable that draws the parallax clouds against a remembered pager state with
 * three pages.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.pager.rememberPagerState

internal object ComposableSingletonsParallaxClouds {
    internal val `lambda-1`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        ParallaxClouds(pagerState = rememberPagerState(pageCount = { 3 }))
    }
}
