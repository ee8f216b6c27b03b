/*
 * Draws a string scaled so its glyph height fills the box's available height, on a Canvas as wide
 * as the measured text. AdultProfileIcon turns the max height into pixels, and
 * createBoundsAndPaint fits the text size through produceState. drawIconText paints the text once
 * the fitted bounds arrive. One remembered TextPaint is shared: fitTextToHeight sets its textSize
 * and drawIconText sets its color on every draw.
 */
package app.profile

import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.core.content.res.ResourcesCompat
import app.fonts.Fonts

@Composable
fun AdultProfileIcon(
    text: String,
    color: Color,
    modifier: Modifier
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        val iconComposableHeight = rememberRoundToPx(value = maxHeight)
        // The first value holds an empty Rect, so the width is 0 until fitting finishes and
        // nothing is drawn before then.
        val pairState = createBoundsAndPaint(iconHeight = iconComposableHeight, text = text)
        val (textBounds, paint) = pairState.value
        // The width follows the measured text advance, converted from pixels back to dp.
        val canvasModifier = Modifier.fillMaxHeight().align(Alignment.Center).width(rememberDp(px = textBounds.width()))
        // Remembered against all four inputs, so the same lambda instance is reused across
        // recompositions until one of them changes.
        val draw = remember(textBounds, paint, color, text) {
            { drawScope: DrawScope ->
                drawIconText(
                    textBounds = textBounds,
                    paint = paint,
                    color = color,
                    text = text,
                    drawScope = drawScope
                )
            }
        }
        Canvas(modifier = canvasModifier, onDraw = draw)
    }
}

private fun drawIconText(
    textBounds: Rect,
    paint: TextPaint,
    color: Color,
    text: String,
    drawScope: DrawScope
) {
    val canvas = drawScope.drawContext.canvas
    // Skips drawing while the bounds are still the empty initial Rect or the text is empty.
    if (textBounds.width() > 0) {
        paint.color = color.toArgb()
        // Horizontally centered, baseline at the text height
        canvas.nativeCanvas.drawText(
            text,
            drawScope.size.width / 2F - textBounds.right / 2F,
            textBounds.height().toFloat(),
            paint
        )
    }
}

@Composable
private fun createBoundsAndPaint(
    iconHeight: Int,
    text: String
): State<Pair<Rect, TextPaint>> {
    val density = LocalDensity.current.density
    val paint = rememberAvatarLetterPaint()
    val producer: suspend ProduceStateScope<Pair<Rect, TextPaint>>.() -> Unit =
        remember(paint, iconHeight, text, density) {
            {
                value = fitTextToHeight(
                    textPaint = paint,
                    iconComposableHeight = iconHeight,
                    text = text,
                    density = density
                )
            }
        }
    // The producer runs again only when text changes, since text is the only key passed.
    return produceState(Pair(Rect(), paint), text, producer)
}

private fun fitTextToHeight(
    textPaint: TextPaint,
    iconComposableHeight: Int,
    text: String,
    density: Float
): Pair<Rect, TextPaint> {
    // Start from a large enough textSize to go below the proper size
    textPaint.textSize = iconComposableHeight.toFloat() * 1.4f
    val bounds = Rect()
    var textHeight = Int.MAX_VALUE
    // Each pass measures at the current size and then shrinks it by density pixels (one dp). For a
    // 100 px height at density 2.5, the size starts at 140 px and steps through 140, 137.5, 135
    // until the measured glyph height is at most 100. Empty text measures height 0 and leaves
    // after one pass.
    while(textHeight > iconComposableHeight) {
        textPaint.getTextBounds(text, 0, text.length, bounds)
        textHeight = bounds.height()
        textPaint.textSize -= density
        // Replaces right with the advance width, so width() and the centering in drawIconText use
        // measureText rather than the glyph box.
        bounds.right = textPaint.measureText(text).toInt()
    }
    return Pair(bounds, textPaint)
}

@Composable
private fun rememberAvatarLetterPaint(): TextPaint {
    val context = LocalContext.current
    return remember {
        TextPaint().apply {
            // Picks between two font resources depending on whether the device runs API 28
            // (Android 9) or later.
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  ResourcesCompat.getFont(context, Fonts.avatarLetterFont)
            } else {
                  ResourcesCompat.getFont(context, Fonts.avatarLetterFontLegacy)
            }
            isAntiAlias = true
        }
    }
}

@Composable
private fun rememberDp(px: Int): Dp {
    return with(LocalDensity.current) {
        remember(this, px) {
            px.toDp()
        }
    }
}

@Composable
private fun rememberRoundToPx(value: Dp): Int {
    return with(LocalDensity.current) {
        remember(this, value) {
            value.roundToPx()
        }
    }
}
