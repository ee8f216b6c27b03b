/*
 * Draws a wide clouds image that drifts slowly sideways, only on tablets or in landscape;
 * elsewhere it composes nothing. The image's laid-out height and a fixed aspect ratio give its
 * full width. That width sets both its minimum width and how far it travels. Once the clouds turn
 * out no wider than the screen, a static full-width image replaces the animated one.
 */
package onboarding

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import extensions.isLandscape
import extensions.isTablet
import extensions.screenWidth
import extensions.toDp
import extensions.toPx
import resources.R

@Composable
fun ParallaxClouds() {
    // Width-to-height ratio of the clouds image
    val cloudsAspectRatio = 2.5539858f
    val screenWidthPx = screenWidth().toPx()
    // Starts at 0 and is filled in only by the layout callback, so until the first measurement the
    // target offset is 0 and there is no minimum width.
    var cloudWidth by remember { mutableIntStateOf(0) }
    // Starts true so the animated branch is laid out and measured first. Only that branch's
    // callback writes it, so once false it stays false.
    var animating by remember { mutableStateOf(true) }
    if (isTablet() || isLandscape()) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (animating) {
                val infiniteTransition = rememberInfiniteTransition(label = "Animate clouds")
                // The drift distance depends on screen width. At an image height of 1000,
                // cloudWidth is 2553 (2553.98 truncated), so the target is -612 px, given in dp.
                // Screens 360dp wide or narrower use a fixed -280.
                val targetOffset = if (screenWidth() > 360.dp) {
                    -(cloudWidth * 0.24f).toInt().toDp().value
                } else {
                    -280f
                }
                // Moves from 0 to targetOffset over 40 seconds at constant speed, then back,
                // forever. Negative values slide the image left.
                val imageMovement by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = targetOffset,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 40000, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse,
                    ),
                    label = "imageMovement",
                )
                // Unbounded wrap-content lets the image grow wider than the column, anchored at
                // the left edge. The negative offset then slides the overflowing right part into
                // view.
                Image(
                    painter = painterResource(R.drawable.clouds_top),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start, unbounded = true)
                        .weight(1f)
                        .widthIn(min = cloudWidth.toDp())
                        .onGloballyPositioned { coordinates ->
                            val newCloudWidth = (coordinates.size.height * cloudsAspectRatio).toInt()
                            // Writing the state triggers recomposition, which recomputes
                            // targetOffset and the minimum width. For example, a 1000 px tall
                            // image gives 2553 px: on a 2000 px screen animating stays true, on a
                            // 3000 px screen it turns false.
                            cloudWidth = newCloudWidth
                            // Keep moving only while the clouds are wider than the screen
                            animating = screenWidthPx < newCloudWidth
                        }
                        .offset(x = imageMovement.dp),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // In the static fallback, the image is at least screen-wide, scaled to fill that
                // width, with no offset.
                Image(
                    painter = painterResource(R.drawable.clouds_top),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .widthIn(min = screenWidth()),
                    contentScale = ContentScale.FillWidth,
                )
            }
            // The image has weight 1, so it takes the height left above this spacer, and that
            // height in turn fixes its measured width.
            Spacer(modifier = Modifier.height(onboardingInfoHeight()))
        }
    }
}
