/*
 * Draws a pulsing marker made of three stacked white 15 dp circles. Each circle grows from nothing
 * to full size while fading out, repeating every 2250 ms. BlinkView only stacks three Blinking
 * layers in a Box with different start delays. Each Blinking layer runs its own infinite scale and
 * alpha animations and applies them when drawing.
 */
package no.renrolor.yr.library.commonui.views

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R

@Composable
fun BlinkView(
    modifier: Modifier,
) = Box(
    modifier = modifier,
) {
    // Three overlapping pulses, staggered over the animation period
    Blinking(0)
    // The delays 562 and 1125 ms are about a quarter and a half of the 2250 ms period, so a new
    // circle starts while the earlier ones are still fading.
    Blinking(562)
    Blinking(1125)
}

@Composable
fun Blinking(
    delay: Int = 0,
) {
    // Each 2250 ms cycle takes the scale from 0 to 1, and RepeatMode.Restart snaps it back to 0.
    // The delay shifts only the first cycle, so the layers keep their gaps.
    val ScaleAnimation = rememberInfiniteTransition("yxScale").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2250),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "ScaleAnimation"
    )

    // This uses the same duration, mode and offset as the scale, so a bigger circle is always a
    // fainter one. At scale 1 the alpha is 0, which hides the jump on restart.
    val AlphaAnimation = rememberInfiniteTransition("alpha").animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2250),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "AlphaAnimation"
    )

    // graphicsLayer scales around the centre at draw time only, so the growing circle never
    // changes the layout size.
    Box(
        modifier = Modifier.graphicsLayer(
            scaleX = ScaleAnimation.value,
            scaleY = ScaleAnimation.value,
            alpha = AlphaAnimation.value,
            rotationX = 0.5f,
            rotationY = 0.5f
        )
    ) {
        Surface(
            modifier = Modifier.size(15.dp),
            shape = CircleShape,
            color = colorResource(R.color.white)
        ) {}
    }
}

@Composable
@Preview
fun PreviewBlinkView() {
    BlinkView(
        modifier = Modifier.size(100.dp),
    )
}
