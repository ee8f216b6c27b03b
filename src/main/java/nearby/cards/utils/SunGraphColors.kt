/*
 * Maps each twilight phase to the sun graph's colors: a background, a chart fill and a content
 * color, all read from the shared palette instance. Background and fill give each of the five
 * phases its own palette entry, while the content color only separates Day from every other phase.
 */
package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import astro.ui.TwilightPhase


@Composable
fun TwilightPhase.sunPhaseBackgroundColor(): Color {
    // this@sunPhaseBackgroundColor names the receiver phase explicitly and is the same value as
    // plain this.
    return when (this@sunPhaseBackgroundColor) {
        TwilightPhase.Day -> ColorPalette.instance.sunDayBackground()
        TwilightPhase.CivilTwilight -> ColorPalette.instance.sunCivilTwilightBackground()
        TwilightPhase.NauticalTwilight -> ColorPalette.instance.sunNauticalTwilightBackground()
        TwilightPhase.AstronomicalTwilight -> ColorPalette.instance.sunAstronomicalTwilightBackground()
        TwilightPhase.Night -> ColorPalette.instance.sunNightBackground()
    }
}

/**
 * Gives one chart fill per phase, in the same order of phases as the backgrounds above.
 */
@Composable
fun TwilightPhase.sunPhaseChartFillColor(): Color {
    return when (this@sunPhaseChartFillColor) {
        TwilightPhase.Day -> ColorPalette.instance.sunDayChartFill()
        TwilightPhase.CivilTwilight -> ColorPalette.instance.sunCivilTwilightChartFill()
        TwilightPhase.NauticalTwilight -> ColorPalette.instance.sunNauticalTwilightChartFill()
        TwilightPhase.AstronomicalTwilight -> ColorPalette.instance.sunAstronomicalTwilightChartFill()
        TwilightPhase.Night -> ColorPalette.instance.sunNightChartFill()
    }
}

@Composable
fun TwilightPhase.sunPhaseContentColor(): Color {
    // The else branch covers the three twilight phases and Night. For example, CivilTwilight
    // yields sunNonDayContent, and only Day gets sunDayContent.
    return when (this@sunPhaseContentColor) {
        TwilightPhase.Day -> ColorPalette.instance.sunDayContent()
        else -> ColorPalette.instance.sunNonDayContent()
    }
}
