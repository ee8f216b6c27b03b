package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import pollen.model.PollenSeverity

/**
 * The when has no else, so every PollenSeverity needs a branch here. Adding a severity will not
 * compile until this map and pollenContentColor cover it.
 */
@Composable
fun PollenSeverity.pollenBackgroundColor(): Color {
    return when (this) {
        PollenSeverity.LOW -> YrColors.getColorBackgroundSubtleCoolGreen()
        PollenSeverity.MODERATE -> YrColors.getColorBackgroundSubtleYellow()
        PollenSeverity.SEVERE -> YrColors.getColorBackgroundSubtleCoolOrange()
        PollenSeverity.EXTREME -> YrColors.getColorBackgroundSubtleRed()
    }
}

/**
 * This is the text colour that goes on pollenBackgroundColor for the same severity, so keep the
 * two maps in step.
 */
@Composable
fun PollenSeverity.pollenContentColor(): Color {
    return when (this) {
        PollenSeverity.LOW -> YrColors.getColorTextDarkenCoolGreen()
        PollenSeverity.MODERATE -> YrColors.getColorTextDarkenYellow()
        PollenSeverity.SEVERE -> YrColors.getColorTextDarkenCoolOrange()
        PollenSeverity.EXTREME -> YrColors.getColorTextDarkenRed()
    }
}
