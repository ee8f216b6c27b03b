package cyvoNix

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors
import no.renrolor.yr.domain.dto.Severity as AlertLevel

/**
 * Expression `when` with no else branch, so a new AlertLevel fails to compile here until it gets a
 * colour. EXTREME and ULTRA share red.
 */
@Composable
fun AlertLevel.backgroundColor() : Color {
    return when (this) {
        // MINOR uses the same green fill here and in the legend. The other levels switch between
        // Rest and Fill.
        AlertLevel.MINOR -> {
            YrColors.getColorWarningsGreenFgFill()
        }

        AlertLevel.MODERATE -> {
            YrColors.getColorWarningsYellowRest()
        }

        AlertLevel.SEVERE -> {
            YrColors.getColorWarningsOrangeRest()
        }

        AlertLevel.EXTREME -> {
            YrColors.getColorWarningsRedRest()
        }

        AlertLevel.ULTRA -> {
            YrColors.getColorWarningsRedRest()
        }

        AlertLevel.Unknown -> {
            YrColors.getColorBackgroundSubtleGray()
        }
    }
}

@Composable
fun AlertLevel.legendBackgroundColor() : Color {
    return when (this) {
        AlertLevel.MINOR -> {
            YrColors.getColorWarningsGreenFgFill()
        }

        AlertLevel.MODERATE -> {
            YrColors.getColorWarningsYellowFill()
        }

        AlertLevel.SEVERE -> {
            YrColors.getColorWarningsOrangeFill()
        }

        AlertLevel.EXTREME -> {
            YrColors.getColorWarningsRedFill()
        }

        AlertLevel.ULTRA -> {
            YrColors.getColorWarningsRedFill()
        }

        AlertLevel.Unknown -> {
            YrColors.getColorBackgroundSubtleGray()
        }
    }
}

/**
 * Unknown gets the same gray as its legend fill, so its border blends into the fill.
 */
@Composable
fun AlertLevel.legendBorderColor() : Color {
    return when (this) {
        AlertLevel.MINOR -> {
            YrColors.getColorWarningsGreenFgBorder()
        }

        AlertLevel.MODERATE -> {
            YrColors.getColorWarningsYellowBorder()
        }

        AlertLevel.SEVERE -> {
            YrColors.getColorWarningsOrangeBorder()
        }

        AlertLevel.EXTREME -> {
            YrColors.getColorWarningsRedBorder()
        }

        AlertLevel.ULTRA -> {
            YrColors.getColorWarningsRedBorder()
        }

        AlertLevel.Unknown -> {
            YrColors.getColorBackgroundSubtleGray()
        }
    }
}
