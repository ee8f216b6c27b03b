/*
 * Gives each aurora condition a background and a matching content color for nearby cards.
 */
package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.aurora.AuroraInterval
import app.ui.colors.YrColors

@Composable
fun AuroraInterval.Condition.auroraBackgroundColor(): Color {
    // High and Extreme share one accent purple background; the lower levels use subtle tints.
    return when (this) {
        is AuroraInterval.Condition.None -> YrColors.colorBackgroundSubtleAltGray
        is AuroraInterval.Condition.Low -> YrColors.colorBackgroundSubtleCoreBlue
        is AuroraInterval.Condition.Medium -> YrColors.colorBackgroundSubtleWarmMint
        is AuroraInterval.Condition.High -> YrColors.colorBackgroundAccentPurple
        is AuroraInterval.Condition.Extreme -> YrColors.colorBackgroundAccentPurple
    }
}

@Composable
fun AuroraInterval.Condition.auroraContentColor(): Color {
    // White text pairs with the accent purple of High and Extreme; the other levels use a darker
    // shade of their background hue.
    return when (this) {
        is AuroraInterval.Condition.None -> YrColors.colorTextDarkenAltGray
        is AuroraInterval.Condition.Low -> YrColors.colorFillDarkenCoreBlue
        is AuroraInterval.Condition.Medium -> YrColors.colorFillDarkenWarmMint
        is AuroraInterval.Condition.High -> YrColors.colorTextWhite
        is AuroraInterval.Condition.Extreme -> YrColors.colorTextWhite
    }
}
