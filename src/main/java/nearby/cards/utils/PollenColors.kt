/*
 * Maps each pollen severity to its card styling: a subtle background, a darker text color in the
 * same hue, and a display string key. Each when covers all four levels without an else, so a new
 * level must be added to every mapping here.
 */
package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import pollen.model.PollenSeverity
import strings.StringKey

@Composable
fun PollenSeverity.pollenBackgroundColor(): Color {
    return when (this) {
        PollenSeverity.LOW -> YrColors.colorBackgroundSubtleCoolGreen
        PollenSeverity.MODERATE -> YrColors.colorBackgroundSubtleYellow
        PollenSeverity.SEVERE -> YrColors.colorBackgroundSubtleCoolOrange
        PollenSeverity.EXTREME -> YrColors.colorBackgroundSubtleRed
    }
}

/**
 * Text colors follow the same level-to-hue order as the backgrounds, so MODERATE gives darker
 * yellow text for a subtle yellow background.
 */
@Composable
fun PollenSeverity.pollenContentColor(): Color {
    return when (this) {
        PollenSeverity.LOW -> YrColors.colorTextDarkenCoolGreen
        PollenSeverity.MODERATE -> YrColors.colorTextDarkenYellow
        PollenSeverity.SEVERE -> YrColors.colorTextDarkenCoolOrange
        PollenSeverity.EXTREME -> YrColors.colorTextDarkenRed
    }
}

/**
 * The level's display name, the reverse of the mapping PollenForecastMapper reads the levels with.
 */
fun PollenSeverity.levelKey(): StringKey {
    return when (this) {
        PollenSeverity.LOW -> StringKey.PollenLevelLow
        PollenSeverity.MODERATE -> StringKey.PollenLevelModerate
        // SEVERE maps to the key named High, not to a key named Severe.
        PollenSeverity.SEVERE -> StringKey.PollenLevelHigh
        PollenSeverity.EXTREME -> StringKey.PollenLevelExtreme
    }
}
