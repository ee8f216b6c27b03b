/*
 * Maps each warning severity to the theme colors used to draw it, through three composable
 * extension functions on Severity (imported as AlertLevel): one for a warning's own background and
 * two for the legend's fill and border. Each function only reads a fixed YrColors value in a when
 * expression. They share no state and can be called in any order.
 */
package view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import no.renrolor.yr.domain.dto.Severity as AlertLevel

@Composable
fun AlertLevel.backgroundColor() : Color {
    // The when has no else branch, so it must name every severity, and adding a new one fails to
    // compile until all three functions handle it.
    return when (this) {
        AlertLevel.MINOR -> {
            YrColors.colorWarningsGreenFgFill
        }

        AlertLevel.MODERATE -> {
            YrColors.colorWarningsYellowRest
        }

        AlertLevel.SEVERE -> {
            YrColors.colorWarningsOrangeRest
        }

        AlertLevel.EXTREME -> {
            YrColors.colorWarningsRedRest
        }

        // ULTRA reuses the EXTREME red here and in both legend mappings, so the two levels look
        // the same.
        AlertLevel.ULTRA -> {
            YrColors.colorWarningsRedRest
        }

        AlertLevel.Unknown -> {
            YrColors.colorBackgroundSubtleGray
        }
    }
}

@Composable
fun AlertLevel.legendBackgroundColor() : Color {
    return when (this) {
        AlertLevel.MINOR -> {
            // MINOR uses the same green fill as in backgroundColor, while the other levels switch
            // to their Fill variants here.
            YrColors.colorWarningsGreenFgFill
        }

        AlertLevel.MODERATE -> {
            YrColors.colorWarningsYellowFill
        }

        AlertLevel.SEVERE -> {
            YrColors.colorWarningsOrangeFill
        }

        AlertLevel.EXTREME -> {
            YrColors.colorWarningsRedFill
        }

        AlertLevel.ULTRA -> {
            YrColors.colorWarningsRedFill
        }

        AlertLevel.Unknown -> {
            YrColors.colorBackgroundSubtleGray
        }
    }
}

@Composable
fun AlertLevel.legendBorderColor() : Color {
    return when (this) {
        AlertLevel.MINOR -> {
            YrColors.colorWarningsGreenFgBorder
        }

        AlertLevel.MODERATE -> {
            YrColors.colorWarningsYellowBorder
        }

        AlertLevel.SEVERE -> {
            YrColors.colorWarningsOrangeBorder
        }

        AlertLevel.EXTREME -> {
            YrColors.colorWarningsRedBorder
        }

        AlertLevel.ULTRA -> {
            YrColors.colorWarningsRedBorder
        }

        // Unknown draws its border in the same gray as its fill, so the border does not stand out
        // from the background.
        AlertLevel.Unknown -> {
            YrColors.colorBackgroundSubtleGray
        }
    }
}
