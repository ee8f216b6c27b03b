/*
 * Draws one dot per pager page, centred in a row at the bottom of the space above a reserved area
 * of onboardingInfoHeight(). The current page's dot is larger and opaque.
 */
package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

@Composable
fun PagerIndicator(pageCount: Int, currentPage: Int) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives this box all the height the spacer leaves, and BottomCenter pins the
        // dot row to its bottom edge.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Indicator row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (i in 0 until pageCount) {
                    // With pageCount 4 and currentPage 2, dots 0, 1 and 3 are 6dp at 0.3 alpha and
                    // dot 2 is 10dp at full alpha. A currentPage outside 0 until pageCount
                    // highlights no dot.
                    val size = if (currentPage == i) 10.dp else 6.dp
                    val alpha = if (currentPage == i) 1f else 0.3f

                    // Padding comes before clip and background, so the 8dp by 4dp gap stays
                    // outside the coloured circle.
                    Box(
                        modifier = Modifier
                            .padding(8.dp, 4.dp)
                            .clip(CircleShape)
                            .background(ColorPalette.pagerIndicator.copy(alpha = alpha))
                            .size(size)
                    )
                }
            }
        }
        // Reserves onboardingInfoHeight() at the bottom, lifting the dot row above that area.
        Spacer(
            modifier = Modifier.height(onboardingInfoHeight())
        )
    }
}
