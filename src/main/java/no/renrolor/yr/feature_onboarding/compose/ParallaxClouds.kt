/*
 * Draws the onboarding clouds image and moves it sideways in two layered ways: a slow endless
 * back-and-forth drift, and a pan tied to pager progress that moves the wide image from its left
 * edge toward its right as the user swipes through the pages. The image's measured width is
 * written into shared state, which the pan, the drift distance and the choice between the animated
 * and static layouts all read. If the measured image is not wider than the screen, a static
 * full-width image is drawn instead.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import extensions.screenWidth
import no.renrolor.yr.library.commonui.extensions.toDp
import no.renrolor.yr.library.commonui.extensions.toPx

@Composable
fun ParallaxClouds(pagerState: PagerState) {
    val screenWidthPx = screenWidth().toPx()
    // Stays 0 until the first layout measures the image, so the pan effect does nothing before
    // then.
    var minImageWidth by remember { mutableIntStateOf(0) }
    var cloudScrollX by remember { mutableIntStateOf(0) }
    var useParallaxClouds by remember { mutableStateOf(true) }
    // Restarts on every change of the offset fraction, so the pan follows the finger during a
    // swipe.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        // A negative fraction is folded into the previous page, e.g. page 2 with fraction -0.25
        // becomes page 1 with fraction 0.75, which is position 1.75.
        val pageOffsetFraction =
            if (pagerState.currentPageOffsetFraction < 0) pagerState.currentPageOffsetFraction + 1
            else pagerState.currentPageOffsetFraction
        val pagePosition =
            if (pagerState.currentPageOffsetFraction < 0) pagerState.currentPage - 1
            else pagerState.currentPage
        // Scroll the clouds proportionally to how far the pager has progressed
        if (minImageWidth != 0) {
            // Worked case: a 2000 px image on a 1000 px screen gives a maximum pan of 1000 px;
            // with 3 pages, position 1.75 divided by 2 gives 0.875, so the clouds shift 875 px.
            val maxCloudScrollX = minImageWidth - screenWidthPx
            val pagePositionAdjusted = pageOffsetFraction + pagePosition
            val maxPagePosition = pagerState.pageCount - 1
            val positionalCloudScrollXWeight = pagePositionAdjusted / maxPagePosition
            cloudScrollX = (positionalCloudScrollXWeight * maxCloudScrollX).toInt()
        }
    }
    Box(
        modifier = Modifier.padding(
            bottom = dimensionResource(id = R.dimen.onboarding_info_height)
        )
    ) {
        if (useParallaxClouds) {
            var visible by remember { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                visible = true
            }
            val infiniteTransition = rememberInfiniteTransition(label = "Animate clouds")
            // On screens wider than 360 dp the drift reaches 24% of the image width (in dp);
            // narrower screens use a fixed 280 dp. Each pass takes 40 seconds and then reverses.
            val imageMovement by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = if (screenWidth() > 360.dp) -(minImageWidth * 0.24f).toInt().toDp().value else -280f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 40000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "imageMovement"
            )
            val drawableResource = R.drawable.intro_clouds
            // Width-to-height ratio of the clouds image
            val aspectRatio = 2.5539858f
            // The height comes from fillMaxHeight and the width is left unbounded, so the image
            // can be wider than the screen; its x offset is the drift minus the pager pan.
            Image(
                painter = painterResource(id = drawableResource),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentWidth(align = Alignment.Start, unbounded = true)
                    .fillMaxHeight()
                    .widthIn(min = minImageWidth.toDp())
                    .onGloballyPositioned { coordinates ->
                        val imageWidth = (coordinates.size.height * aspectRatio).toInt()
                        // The width is derived from the height and the aspect ratio rather than
                        // read from the layout.
                        minImageWidth = imageWidth
                        // A false value switches rendering to the static branch, which drops the
                        // drift animation.
                        useParallaxClouds = screenWidthPx < imageWidth
                    }
                    .offset(
                        x = imageMovement.dp - cloudScrollX.toDp(),
                        y = 0.dp
                    ),
                contentScale = ContentScale.Crop
            )
        } else {
            // Static fallback, stretched so it is at least as wide as the screen.
            Image(
                painter = painterResource(id = R.drawable.intro_clouds),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .widthIn(min = screenWidth()),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

@NorwegianPreview
@Composable
private fun ParallaxCloudsPreview() {
    YrComposableTheme {
        // Three pages, so the pan spans two page steps.
        ParallaxClouds(pagerState = rememberPagerState(pageCount = { 3 }))
    }
}
