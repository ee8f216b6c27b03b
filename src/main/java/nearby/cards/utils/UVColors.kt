/*
 * Maps a numeric UV severity to a background and a text color by band: 0, 1–2, 3–5, 6–7, 8–10, and
 * 11 or more. Negative values fall back to the same colors as 0.
 */
package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import uv.UvSeverity

@Composable
fun UvSeverity.uvBackgroundColor(): Color {
    // For example, severity 6 matches the 6, 7 branch and gets the cool orange background, while
    // 11 and anything above land in the purple branch.
    return when (severity) {
        0 -> YrColors.colorBackgroundSubtleGray
        1, 2 -> YrColors.colorBackgroundSubtleCoolGreen
        3, 4, 5 -> YrColors.colorBackgroundSubtleYellow
        6, 7 -> YrColors.colorBackgroundSubtleCoolOrange
        8, 9, 10 -> YrColors.colorBackgroundSubtleRed
        in 11..Int.MAX_VALUE -> YrColors.colorBackgroundSubtlePurple
        else -> YrColors.colorBackgroundSubtleGray  // Fallback for negative values
    }
}

@Composable
fun UvSeverity.uvContentColor(): Color {
    return when (severity) {
        // Zero and negative values use the base text color instead of a tinted one.
        0 -> YrColors.colorTextBase
        1, 2 -> YrColors.colorTextDarkenCoolGreen
        3, 4, 5 -> YrColors.colorTextDarkenYellow
        6, 7 -> YrColors.colorTextDarkenCoolOrange
        8, 9, 10 -> YrColors.colorTextDarkenRed
        in 11..Int.MAX_VALUE -> YrColors.colorTextDarkenPurple
        else -> YrColors.colorTextBase  // Fallback for negative values
    }
}
