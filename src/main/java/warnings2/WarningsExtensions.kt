/*
 * Adds a thin scrollbar to a lazy list that fades in while scrolling and fades out afterwards. The
 * composed modifier reads the list state, animates an alpha, and draws the bar after the list
 * content. It places and sizes the bar from the item count, the first visible item and that item's
 * scroll offset.
 */
package warnings2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.simpleVerticalScrollbar(
    state: LazyListState,
    width: Dp = 2.dp
): Modifier = composed {
    @Composable
    fun Modifier.scrollbarModifier(): Modifier {
        val currentState = state
        // Fades in over 150 ms while a scroll is in progress and fades out over 500 ms once it
        // stops.
        val alpha = animateFloatAsState(
            targetValue = if (currentState.isScrollInProgress) 1f else 0f,
            animationSpec = tween(
                durationMillis = if (currentState.isScrollInProgress) 150 else 500,
            ),
            label = ""
        )

        return drawWithContent {
            fun scrollbarAlpha(): Float = alpha.value

            drawContent()
            val firstVisibleElementIndex =
                currentState.layoutInfo.visibleItemsInfo.firstOrNull()
            // Drawing continues while alpha is above zero, so the bar stays visible during the
            // fade-out after the scroll ends.
            val stateIsScrolling = currentState.isScrollInProgress || scrollbarAlpha() > 0f

            if (stateIsScrolling && firstVisibleElementIndex != null) {
                // Each item gets an equal share of the height. A non-null first visible item means
                // the count is at least one, so this never divides by zero. For example, 1000 px
                // over 50 items gives 20 px per item and a 200 px bar.
                val elementHeight =
                    this.size.height / currentState.layoutInfo.totalItemsCount
                val scrollbarHeight = elementHeight * 10
                // Adds the fraction of the first visible item already scrolled past. With index 5,
                // offset 30 and item size 60, this gives 5×20 + 0.5×20 = 110 px. coerceAtLeast(1)
                // avoids dividing by a zero item size.
                val scrollbarOffsetY = firstVisibleElementIndex.index * elementHeight +
                    currentState.firstVisibleItemScrollOffset.toFloat() / firstVisibleElementIndex.size.coerceAtLeast(1) * elementHeight

                // The left edge sits 8 dp past the content width, so the bar is drawn outside the
                // modifier's own bounds.
                drawRect(
                    color = Color(0xFFA8AFB6),
                    topLeft = Offset(this.size.width + 8.dp.toPx(), scrollbarOffsetY),
                    size = Size(width.toPx(), scrollbarHeight),
                    alpha = scrollbarAlpha()
                )
            }
        }
    }
    this.scrollbarModifier()
}
