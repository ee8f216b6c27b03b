package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import uv.UvSeverity

@Composable
fun UvSeverity.uvBackgroundColor(): Color {
    // The bands are: 0 gray, 1–2 green, 3–5 yellow, 6–7 orange, 8–10 red, 11 and up purple. For
    // example, severity 6 gives orange and 11 gives purple.
    return when (severity) {
        0 -> YrColors.getColorBackgroundSubtleGray()
        1, 2 -> YrColors.getColorBackgroundSubtleCoolGreen()
        3, 4, 5 -> YrColors.getColorBackgroundSubtleYellow()
        6, 7 -> YrColors.getColorBackgroundSubtleCoolOrange()
        8, 9, 10 -> YrColors.getColorBackgroundSubtleRed()
        in 11..Int.MAX_VALUE -> YrColors.getColorBackgroundSubtlePurple()
        else -> YrColors.getColorBackgroundSubtleGray()  // Fallback for negative values
    }
}

@Composable
fun UvSeverity.uvContentColor(): Color {
    // This uses the same bands as uvBackgroundColor, but 0 and negatives use the base text colour
    // instead of a tint.
    return when (severity) {
        0 -> YrColors.getColorTextBase()
        1, 2 -> YrColors.getColorTextDarkenCoolGreen()
        3, 4, 5 -> YrColors.getColorTextDarkenYellow()
        6, 7 -> YrColors.getColorTextDarkenCoolOrange()
        8, 9, 10 -> YrColors.getColorTextDarkenRed()
        in 11..Int.MAX_VALUE -> YrColors.getColorTextDarkenPurple()
        else -> YrColors.getColorTextBase()  // Fallback for negative values
    }
}
