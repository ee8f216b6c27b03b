/*
 * Draws three stacked 15 dp circles that each grow from nothing to full size while fading from
 * opaque to transparent over 2250 ms, then snap back and repeat. The staggered start offsets make
 * the pulses follow one another as a repeating ripple. In each pulse, scale and alpha run on
 * separate infinite transitions with the same timing, so they stay in step.
 */
package commonui.views

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

/**
 * The caller's modifier sizes and places the Box. All three pulses share the Box's default
 * top-start alignment.
 */
@Composable
fun BlinkView(
    modifier: Modifier
) {
    Box(
        modifier = modifier
    ) {

        // The later delays are a quarter and a half of the 2250 ms tween. They apply only at the
        // start, so the three pulses keep one period.
        Blinking(delay = 0)
        Blinking(delay = 562)
        Blinking(delay = 1125)
    }
}

@Composable
fun Blinking(delay: Int = 0) {
    // Both transitions use the same tween, restart mode and offset. Scale therefore reaches 1
    // exactly when alpha reaches 0, and both jump back together.
    val yxScaleTransition = rememberInfiniteTransition(label = "yxScale")
    val alphaTransition = rememberInfiniteTransition(label = "alpha")

    val scale by yxScaleTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2250),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "ScaleAnimation"
    )
    val alpha by alphaTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2250),
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(delay)
        ),
        label = "AlphaAnimation"
    )

    // The layer scales about its centre and tilts half a degree on each axis. It changes only
    // drawing, not layout.
    Box(
        modifier = Modifier
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                alpha = alpha,
                rotationX = 0.5f,
                rotationY = 0.5f
            )
    ) {
        // The circle always takes 15 dp in layout. The scale above only shrinks what is drawn.
        Surface(
            modifier = Modifier
                .size(15.dp),
            shape = CircleShape,
            color = ColorPalette.instance.blinkColor
        ) {}
    }
}
