/*
 * Translates each domain ColorBO value into an Android color resource id that views can resolve.
 */
package no.renrolor.yr.library.commonui

import no.renrolor.yr.domain.resources.ColorBO

object AndroidColorMapper {
    /**
     * Returns a resource id, not a color value, so callers must resolve it, for example with
     * ContextCompat.getColor, before drawing.
     */
    fun map(colorEnum : ColorBO) : Int {
        // This when has no else branch, so any new ColorBO value needs a mapping here before the
        // code compiles.
        return when (colorEnum) {
            ColorBO.ThemeGreenBadge -> R.color.theme_green_badge
            ColorBO.ThemeYellowBadge -> R.color.theme_yellow_badge
            ColorBO.ThemeOrangeBadge -> R.color.theme_orange_badge
            ColorBO.ThemeRedBadge -> R.color.theme_red_badge
            ColorBO.ThemeDarkBadge -> R.color.theme_dark_badge
            ColorBO.ThemePurpleBadge -> R.color.theme_purple_badge
            ColorBO.ThemeBlue -> R.color.theme_blue
            ColorBO.ThemeOrangeWarning -> R.color.theme_orange_warning
            ColorBO.ThemeRedWarning -> R.color.theme_red_warning_item
            ColorBO.ThemeYellowWarning -> R.color.theme_yellow_warning_item
            ColorBO.Green -> R.color.green
            ColorBO.Yellow -> R.color.yellow
            ColorBO.Red -> R.color.red
            ColorBO.Purple -> R.color.purple
            // Grey maps to the theme divider color rather than to a plain grey resource.
            ColorBO.Grey -> R.color.theme_divider
            ColorBO.Blue -> R.color.blue
            ColorBO.FadedRed -> R.color.faded_red
            ColorBO.FadedBlue -> R.color.faded_blue
            ColorBO.White -> R.color.white
            ColorBO.Black -> R.color.black
            ColorBO.Orange -> R.color.orange
            ColorBO.ThemeRed -> R.color.theme_red
            ColorBO.ThemePurple -> R.color.theme_purple
            // Several mappings, such as these two, use resource names that differ from their
            // ColorBO names.
            ColorBO.ThemeWeldeRioTemperatureWarm -> R.color.theme_twenty_one_day_temperature_warm
            ColorBO.ThemeWeldeRioTemperatureCold -> R.color.theme_twenty_one_day_temperature_cold
        }
    }
}
