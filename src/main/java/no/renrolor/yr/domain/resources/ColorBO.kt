/*
 * Defines a fixed set of named colors as plain enum constants with no color values attached, so
 * code must map each name to an actual color.
 */
package no.renrolor.yr.domain.resources

enum class ColorBO {
    ThemeGreenBadge,
    ThemeYellowBadge,
    ThemeOrangeBadge,
    ThemeRedBadge,
    ThemeDarkBadge,
    ThemePurpleBadge,
    ThemeBlue,
    ThemeOrangeWarning,
    ThemeRedWarning,
    ThemeYellowWarning,
    ThemeWeldeRioTemperatureWarm,
    ThemeWeldeRioTemperatureCold,
    Green,
    Yellow,
    Red,
    Blue,
    Purple,
    Grey,
    FadedRed,
    FadedBlue,
    White,
    Black,
    Orange,
    ThemeRed,
    ThemePurple
}
