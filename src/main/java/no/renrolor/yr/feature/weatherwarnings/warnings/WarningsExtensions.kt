/*
 * Holds Compose helpers for the weather warning screen: a modifier that draws a fading scrollbar
 * beside a lazy list, a fixed-size icon box, and a row of overlapping warning icons. The scrollbar
 * modifier reads scroll state and layout info from the LazyListState during each draw and animates
 * its own opacity. StackedImage places several IconImage calls in one Box and shifts each one left
 * so the icons overlap.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import no.renrolor.yr.feature.weatherwarnings.R

fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 2.dp,
): Modifier = composed {
    // Alpha rises to 1 over 150 ms when a scroll starts and falls to 0 over 500 ms after it stops,
    // so the bar fades out instead of vanishing at once.
    val alpha by animateFloatAsState(
        targetValue = if (state.isScrollInProgress) 1f else 0f,
        animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
        label = "",
    )

    // The bar is drawn 8 dp right of the content's right edge, outside its own bounds, and its
    // height is always ten items' worth, however many items are visible.
    drawWithContent {
        // Draw scrolled content
        drawContent()

        // Null when no items are visible, which also covers a totalItemsCount of zero, so the
        // division below never runs in that case.
        val firstVisibleElementIndex =
            state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        // Checking alpha as well keeps drawing during the fade-out frames after scrolling has
        // stopped.
        val needDrawScrollbar = state.isScrollInProgress || alpha > 0.0f

        // Draw scrollbar if scrolling or if the animation is still running and lazy column has content
        if (needDrawScrollbar && firstVisibleElementIndex != null) {
            // Treats every item as the same height. For example, 1000 px over 50 items gives 20 px
            // per item, a 200 px bar, and a top of 100 px plus the scrolled fraction of item 5
            // times 20 px when item 5 is first.
            val elementHeightPx = size.height / state.layoutInfo.totalItemsCount
            // Falls back to 1 px and is floored at 1 px, so the fraction of the first item already
            // scrolled past never divides by zero.
            val firstVisibleElementSizePx =
                (state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 1).coerceAtLeast(1)
            // Draw scrollbar
            drawRect(
                color = Color(0xFFA8AFB6),
                topLeft =
                Offset(
                    size.width + 8.dp.toPx(),
                    firstVisibleElementIndex * elementHeightPx +
                        state.firstVisibleItemScrollOffset.toFloat() / firstVisibleElementSizePx * elementHeightPx,
                ),
                size =
                Size(
                    width.toPx(),
                    elementHeightPx * 10,
                ),
                alpha = alpha,
            )
        }
    }
}

@Composable
fun IconImage(
    modifier: Modifier,
    image: Int,
) {
    // Fixed 26 dp square; the image is scaled to fit inside it.
    Box(modifier = modifier.size(26.dp).background(Color.Transparent)) {
        Image(painter = painterResource(image), contentDescription = "waarning icon", contentScale = ContentScale.Fit)
    }
}

@Composable
fun StackedImage() {
    val warnings =
        listOf(
            R.drawable.icon_warning_avalanches_red,
            R.drawable.icon_warning_drivingconditions_orange,
            R.drawable.icon_warning_flood_orange,
            R.drawable.icon_warning_flood_orange,
            R.drawable.icon_warning_flood_orange,
            R.drawable.icon_warning_drivingconditions_red,
            R.drawable.icon_warning_flood_red,
        )
    ConstraintLayout(modifier = Modifier.fillMaxWidth().height(52.dp)) {
        val (ref) = createRefs()
        // Pinned to the end of a 52 dp row and centred vertically. Offsets do not change measured
        // size, so the shifted icons extend left past this Box.
        Box(
            modifier = Modifier.constrainAs(ref) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.wrapContent
            },
        ) {
            // The offset simplifies to minus index times 12 dp. With seven icons, reversed index 0
            // (the last listed icon) stays at 0 and index 6 (the first) moves 72 dp left. Box
            // draws later children on top, so the first listed icon ends up leftmost and
            // uppermost, and each icon overlaps its neighbour by 14 dp.
            warnings.reversed().forEachIndexed { index, value ->
                IconImage(
                    modifier = Modifier.offset { IntOffset((warnings.lastIndex - (index + warnings.size - 1)) * 12.dp.roundToPx(), 0) },
                    image = value,
                )
            }
        }
    }
}
