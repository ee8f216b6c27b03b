/*
 * Lays out an onboarding page with an optional header image, a fixed-height scrolling info column
 * and a buttons area overlaid at the bottom. The buttons column reports its measured height
 * through onSizeChanged into the shared maxHeight state. The info column ends with a spacer of
 * that height, so its content can scroll clear of the overlay. Because maxHeight only ever grows,
 * the spacer never shrinks after a taller measurement. The header is shown only in landscape or
 * tall portrait, and onboardingInfoHeight picks the info column's height.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import util.inLandscape
import util.inSmallLandscape
import util.inTallPortrait
import util.pxToDp

@Composable
fun OnboardingContainer(
    @DrawableRes image: Int,
    illustration: (@Composable BoxScope.() -> Unit)? = null,
    infoContent: @Composable ColumnScope.() -> Unit,
    buttonsContent: (@Composable ColumnScope.() -> Unit),
) {
    // Tallest height measured for the bottom buttons area
    var maxHeight = remember { mutableIntStateOf(0) }
    // Read once and reused for the horizontal padding of both the info column and the buttons
    // area.
    val isLandscape = inLandscape()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column {
            // Without the header, the info column starts at the top of the screen.
            if (isLandscape || inTallPortrait()) {
                // weight(1f) gives the header whatever height the fixed-height info column leaves
                // over.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Crop fills the whole header, so edges of the image may be cut off; the null
                    // description marks it as decorative.
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // Fades the bottom 10% of the image into the page background.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .fillMaxHeight(0.1f)
                            .background(
                                brush = Brush.verticalGradient(
                                    0f to Color.Transparent,
                                    1f to AppColors.background
                                )
                            ),
                    )
                    // Drawn last in the Box, so the illustration sits above both the image and the
                    // fade; a null illustration draws nothing.
                    illustration?.invoke(this)
                }
            }
            // Content taller than onboardingInfoHeight scrolls inside this fixed height instead of
            // pushing the layout.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(onboardingInfoHeight())
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = if (isLandscape) 128.dp else 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                infoContent()
                // Keeps the info content clear of the buttons area overlaid at the bottom
                Spacer(modifier = Modifier.height(pxToDp(maxHeight.intValue)))
            }
        }
        // Placed in the outer Box rather than the inner Column, so it overlays the info column
        // instead of taking layout space.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged {
                    // Only larger heights are stored: a measurement of 180 px followed by 150 px
                    // keeps 180. Until the first measurement arrives, the spacer height is 0.
                    if (it.height > maxHeight.intValue)
                        maxHeight.intValue = it.height
                }
        ) {
            // A 40 dp gradient above the buttons fades scrolling info content as it passes
            // underneath.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to AppColors.background
                        )
                    )
            )
            // The solid background hides any info content scrolled beneath the buttons.
            Box(modifier = Modifier.background(AppColors.background)) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = (if (isLandscape) 128 else 32).dp)
                        .padding(bottom = 32.dp)
                ) {
                    buttonsContent()
                }
            }
        }
    }
}

/**
 * Returns 400 dp in portrait, 300 dp in small landscape and 340 dp in any other landscape.
 */
@Composable
fun onboardingInfoHeight(): Dp = if (!inLandscape())
    400.dp
else if (inSmallLandscape())
    300.dp
else
    340.dp
