/*
 * Defines the app's fixed colour palette as top-level Color constants, puts named aliases over
 * some of them, and groups the results into two shared YrColors instances, one for day and one for
 * night. Control runs from createYrColors, which picks Light or Night by the dark-mode flag, to
 * the composition local that makes the choice readable in Compose. Every Color literal is written
 * as 0xAARRGGBB, so 0xFF020A14 is fully opaque with red 0x02, green 0x0A and blue 0x14. Top-level
 * properties in one file are initialized in declaration order, so an alias must stay below the
 * value it copies.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The default throws, so reading LocalYrColors outside a CompositionLocalProvider fails at
 * runtime. As a static local, providing a new value recomposes the whole subtree under the
 * provider.
 */
val LocalYrColors = staticCompositionLocalOf<YrColors> {
    error("LocalYrColors not initialized")
}

// Base colors
val midnight = Color(0xFF020A14)
val coal = Color(0xFF171F28)
val black = Color(0xFF21292B)
val dusk = Color(0xFF374759)
val grey = Color(0xFF56616C)
val lightGrey = Color(0xFF56616C)
val blueyGrey = Color(0xFF9293A0)
val borderGrey = Color(0xFFC3D0D8)
val cloudyBlue = Color(0xFFEEF6F8)
val blueLightened = Color(0xFFCCE2F8)
val white = Color(0xFFFFFFFF)
val snowyGrey = Color(0xFF2D5F73)
/**
 * base and the top-level secondary below are Light's solid and weak text colours, and Night swaps
 * them for white and obscureSecondary.
 */
val base = Color(0xFF222C37)
/**
 * Inside the YrColors companion an unqualified secondary still resolves to this top-level value,
 * because the companion has no YrColors instance whose member could shadow it. The constructor
 * parameter of the same name is a separate role: Light sets it to lightBlue while passing this
 * colour as onSurfaceWeak, textWeak and themeTabText.
 */
val secondary = Color(0xFF4E5C6C)
val obscureSecondary = Color(0xFFA8AFB6)
/**
 * Night's themeTabBackground reads this alias, so it follows any change to midnight, while Light
 * uses cloudyBlue for the same role.
 */
val tabBackgroundNight = midnight

val blue = Color(0xFF006EDB)
val lightBlue = Color(0xFF00B8F1)
/**
 * Light's themeRed is red and Night's is redAlt.
 */
val red = Color(0xFFC60000)
val redAlt = Color(0xFFFF2D3F)
val purple = Color(0xFFAA00F2)
val purpleAlt = Color(0xFFC438FF)
val green = Color(0xFF5DCA0A)
val yellow = Color(0xFFFFE600)
val orange = Color(0xFFFF9D00)

val precipitationFill = Color(0xFF0083F5)
val precipitationShadowFill = Color(0xFF168DF5)
val precipitationFillDark = Color(0xFF74BEFF)
val precipitationShadowFillDark = Color(0xFF0088FF)
/**
 * Night's themeHighlightButton takes this colour, while Light takes buttonSelected, declared
 * further down.
 */
val buttonSelectedDark = Color(0xFF114F9D)

/**
 * The Lightened and Darken variants pair a pale and a deep tone of one hue. In the instances
 * below, yellowDarken is Night's severity background, and violet and turquoise with their Darken
 * forms fill the aurora roles of Light and Night.
 */
val greenLightened = Color(0xFFD0E9C4)
val greenDarken = Color(0xFF1D4411)
val yellowLightened = Color(0xFFF2EEB5)
val yellowDarken = Color(0xFF41410F)
val orangeLightened = Color(0xFFF2D8A9)
val orangeDarken = Color(0xFF4E360E)
val orangeFaded = Color(0xFFFFEFDB)
val redLightened = Color(0xFFE5C1C2)
val redDarken = Color(0xFF4E1421)
val purpleLightened = Color(0xFFE0C1F2)
val purpleDarken = Color(0xFF3C185A)
val turquoise = Color(0xFFB8E8ED)
val turquoiseDarken = Color(0xFF00807F)
val violet = Color(0xFFDBCEFF)
val violetDarken = Color(0xFF6A54A6)
val blueDarken = Color(0xFF10385C)

val tenDayChipSelectedBackground = blue

val tenDayChipSelectedBackgroundNight = blueDarken

val tenDayChipUnselectedBackground = white

val tenDayChipUnselectedBackgroundNight = midnight

/**
 * These aliases chain: selected text, both night text colors and graphBackground all resolve to
 * white, and unselected text resolves to blue. Changing tenDayChipUnselectedBackground or
 * tenDayChipSelectedBackground changes every color that follows it in this chain.
 */
val tenDayChipSelectedText = tenDayChipUnselectedBackground

/**
 * Text and background swap between chip states: a selected day chip draws white text on blue and
 * an unselected one draws blue text on white.
 */
val tenDayChipUnselectedText = tenDayChipSelectedBackground

val tenDayChipSelectedTextNight = tenDayChipSelectedText

/**
 * In night mode both chip states draw white text, on blueDarken when selected and on midnight
 * otherwise, so only the background marks the selection.
 */
val tenDayChipUnselectedTextNight = tenDayChipSelectedTextNight

val graphBackground = tenDayChipUnselectedTextNight

/**
 * Unlike graphBackground, which belongs to the chip alias chain, the night graph background is a
 * literal and does not move with the chip colours.
 */
val graphBackgroundNight = Color(0xFF131317)

val graphText = Color(0xFF4C5A66)

val graphTextNight = Color(0xFFA3AFB5)

val graphGrid = Color(0xFFEBE7E6)

val graphGridNight = Color(0xFF36363B)

val graphDayDivider = Color(0xFFD0CDCD)

val graphDayDividerNight = Color(0xFF666669)

val graphGreen = Color(0xFF10A339)

val graphGreenNight = Color(0xFF37B359)

/**
 * graphPurple has no night variant, and Night assigns it to themeGraphPurple unchanged.
 */
val graphPurple = Color(0xFF8129E5)

val graphBlue = Color(0xFF1767CE)

val graphBlueNight = Color(0xFF649BE2)

/**
 * The day foreground deliberately reuses the night graph blue, so changing graphBlueNight also
 * changes this color.
 */
val graphDashedBlueForeground = graphBlueNight

val graphDashedBlueBackground = Color(0xFFD9E9FF)

val graphDashedBlueForegroundNight = Color(0xFF3D81D8)

val graphDashedBlueBackgroundNight = Color(0xFF0C366C)

/**
 * Light maps graphTempWarm1 to 3 and graphTempCold1 to 3 one-to-one onto the theme roles with the
 * same numbers, and Night does the same with the Night variants.
 */
val graphTempWarm3 = Color(0xFFE59100)

val graphTempWarm2 = Color(0xFFF56A00)

val graphTempWarm1 = Color(0xFFE81502)

/**
 * The coldest warm-to-cold step reuses graphBlue, so it changes whenever graphBlue changes.
 */
val graphTempCold1 = graphBlue

val graphTempCold2 = Color(0xFF007EB4)

val graphTempCold3 = Color(0xFF0090A0)

val graphTempWarm3Night = Color(0xFFFFA90A)

val graphTempWarm2Night = Color(0xFFFF852E)

val graphTempWarm1Night = Color(0xFFF34531)

/**
 * This shares its value with the dashed night foreground, so the two change together.
 */
val graphTempCold1Night = graphDashedBlueForegroundNight

val graphTempCold2Night = Color(0xFF009DE0)

val graphTempCold3Night = Color(0xFF00B3C7)

val weldeRioPrecipitationBackground = Color(0xFFF7F4F2)

/**
 * This literal matches graphTempCold3Night, and weldeRioPrecipitationHeavyNight matches
 * graphTempCold3, but they are separate literals, so editing one leaves the other as it is.
 */
val weldeRioPrecipitationLight = Color(0xFF00B3C7)

val weldeRioPrecipitationHeavy = Color(0xFF004952)

val weldeRioPrecipitationBackgroundNight = Color(0xFF1A2631)

val weldeRioPrecipitationLightNight = Color(0xFF85E4ED)

val weldeRioPrecipitationHeavyNight = Color(0xFF0090A0)

val weldeRioWeekText = Color(0xFF666669)

val weldeRioWeekendText = Color(0xFF061629)

/**
 * This repeats graphTextNight's literal, and weldeRioDivider repeats graphGrid's. These are copies
 * rather than aliases.
 */
val weldeRioWeekTextNight = Color(0xFFA3AFB5)

val weldeRioWeekendTextNight = Color(0xFFFFFFFF)

val weldeRioDivider = Color(0xFFEBE7E6)

val weldeRioDividerNight = Color(0xFF1D1D21)

val weldeRioBackground = Color(0xFFFFFFFF)

val weldeRioBackgroundNight = Color(0xFF061629)

/**
 * This literal matches graphBlue, bottomNavBarSelected and buttonSelected, yet none of them is an
 * alias of another, so a change to that shared blue has to be made in each place.
 */
val weldeRioFeedback = Color(0xFF1767CE)

val weldeRioFeedbackNight = Color(0xFF6AC6EE)

val bottomNavBarSelected = Color(0xFF1767CE)

val bottomNavBarSelectedNight = Color(0xFF00B8F1)

val bottomNavBarUnselected = Color(0xFF666669)

val bottomNavBarUnselectedNight = Color(0xFF9293A0)

/**
 * Light uses this as themeHighlightButton. Night uses buttonSelectedDark for that role.
 */
val buttonSelected = Color(0xFF1767CE)

/**
 * Only warningYellow reaches YrColors in this file, as Light's themeSeverityBackground, and Night
 * uses yellowDarken for that role.
 */
val warningYellow = Color(0xFFFFFDF1)

val warningOrange = Color(0xFFFFF9F2)

val warningRed = Color(0xFFFCF2F2)

val warningRedFaded = Color(0xFFF9E6E6)

/**
 * The YrColors aurora roles take violet and turquoise with their Darken forms, not these aurora
 * colours.
 */
val aurora = Color(0xFF008672)

val auroraDarken = Color(0xFF00827E)

val auroraPurple = Color(0xFF8325CD)

val auroraCyan = Color(0xFF00FFD1)

/**
 * The top byte is alpha: 0xE0 is 224/255, about 88% opaque, over the cloudyBlue RGB.
 */
val selectorBackgroundLight = Color(0xE0EEF6F8)

/**
 * 0xD0 alpha is 208/255, about 82% opaque, over the dusk RGB.
 */
val selectorBackgroundNight = Color(0xD0374759)
// Transparent base colors
val transparent = Color(0x00000000)
/**
 * 0x77 alpha is 119/255, about 47% black.
 */
val blackTransparent = Color(0x77000000)

/**
 * Declared from the strongest wind class down to the weakest.
 */
val windHurricane = Color(0xFF310046)
val windStrongStorm = Color(0xFF4D0A6C)
val windFullStorm = Color(0xFF5B278D)
val windSmallStorm = Color(0xFF7043A8)
val windStrongGale = Color(0xFF7B57ED)
val windHardGale = Color(0xFF4B87EA)
val windSmallGale = Color(0xFF13A8D6)
val windFreshBreeze = Color(0xFF3CBEBE)
val windModerateBreeze = Color(0xFF79CCAC)
val windLowWind = Color(0xFFA7CEA1)

/**
 * Level 6 is the highest level and level 1 the lowest.
 */
val precipitationLevel6 = Color(0xFF7A0087)
val precipitationLevel5 = Color(0xFF0055FF)
val precipitationLevel4 = Color(0xFF0080FF)
val precipitationLevel3 = Color(0xFF00AAFF)
val precipitationLevel2 = Color(0xFF5ED7FF)
val precipitationLevel1 = Color(0xFF91E4FF)

/**
 * The scale runs in order from temperature1 to temperature11.
 */
val temperature1 = Color(0xFF78003D)
val temperature2 = Color(0xFFB21002)
val temperature3 = Color(0xFFFF5D46)
val temperature4 = Color(0xFFFFB37A)
val temperature5 = Color(0xFFFFF36E)
val temperature6 = Color(0xFFD0F5D9)
/**
 * temperature7, temperature8 and temperature9 repeat the literals of
 * weldeRioPrecipitationLightNight, weldeRioFeedbackNight and graphBlueNight, and temperature10
 * repeats buttonSelectedDark. All are independent copies.
 */
val temperature7 = Color(0xFF85E4ED)
val temperature8 = Color(0xFF6AC6EE)
val temperature9 = Color(0xFF649BE2)
val temperature10 = Color(0xFF114F9D)
val temperature11 = Color(0xFF481581)

/**
 * Returns one of the two companion instances instead of building a new one, so calls with the same
 * flag yield the very same object. Providing that result to LocalYrColors again when the flag is
 * unchanged therefore supplies an equal value, while flipping the flag swaps the instance and
 * recomposes everything below the provider.
 */
fun createYrColors(isDarkMode: Boolean): YrColors {
    return if (isDarkMode) {
        YrColors.Night
    } else {
        YrColors.Light
    }
}

/**
 * The colours of the theme for one mode. YrComposableTheme provides Light or Night through
 * LocalYrColors; each member takes its day or night base colour from this file.
 */
class YrColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceWeak: Color,
    val onInverseSurface: Color,
    val textSolid: Color,
    val textWeak: Color,
    val textDetail: Color,
    val textLevel1: Color,
    val divider: Color,
    val dividerDarkMode: Color,
    val buttonWhite: Color,
    val disableSeverity: Color,
    val colorFillSubtle: Color,
    val colorBackgroundMutedGray: Color,
    val themeBlue: Color,
    val themeRed: Color,
    val themeGreyBadge: Color,
    val themeSeverityBackground: Color,
    val themeHighlightButton: Color,
    val themeAuroraViolet: Color,
    val themeAuroraTurquoise: Color,
    val themeTabBackground: Color,
    val themeTabBackgroundSelected: Color,
    val themeTabText: Color,
    val themeTabTextSelected: Color,
    val themeTenDayChipSelectedBackground: Color,
    val themeTenDayChipUnselectedBackground: Color,
    val themeTenDayChipSelectedText: Color,
    val themeTenDayChipUnselectedText: Color,
    val themeDayDivider: Color,
    val themeGraphBackground: Color,
    val themeGraphText: Color,
    val themeGraphGrid: Color,
    val themeGraphGreen: Color,
    val themeGraphPurple: Color,
    val themeGraphBlue: Color,
    val themeGraphTempWarm1: Color,
    val themeGraphTempWarm2: Color,
    val themeGraphTempWarm3: Color,
    val themeGraphTempCold1: Color,
    val themeGraphTempCold2: Color,
    val themeGraphTempCold3: Color,
    val themeWeldeRioBackground: Color,
    val themeWeldeRioDivider: Color,
    val themeWeldeRioPrecipitationBackground: Color,
    val themeWeldeRioPrecipitationLight: Color,
    val themeWeldeRioPrecipitationHeavy: Color,
    val themeWeldeRioWeekText: Color,
    val themeWeldeRioWeekendText: Color,
    val themeBottomNavBarSelected: Color,
    val themeBottomNavBarUnselected: Color,
) {
    // Both instances are built together the first time the companion is touched, reading the
    // file's top-level colours, and they are kept for the rest of the process. Every field is a
    // val, so neither can be altered after creation.
    companion object {
        /**
         * In day mode a selected ten-day chip gets a blue background with white text, for example,
         * and dividerDarkMode is dusk, the same value Night uses for both divider roles.
         * colorFillSubtle and colorBackgroundMutedGray come from StyleDictionaryColor's Light
         * members, and Night takes the Dark ones.
         */
        val Light = YrColors(
            primary = blue,
            onPrimary = white,
            secondary = lightBlue,
            onSecondary = white,
            background = cloudyBlue,
            onBackground = base,
            surface = white,
            onSurface = base,
            onSurfaceWeak = secondary,
            onInverseSurface = white,
            textSolid = base,
            textWeak = secondary,
            textDetail = grey,
            textLevel1 = base,
            divider = borderGrey,
            dividerDarkMode = dusk,
            buttonWhite = white,
            disableSeverity = borderGrey,
            colorFillSubtle = StyleDictionaryColor.colorFillSubtleLight,
            colorBackgroundMutedGray = StyleDictionaryColor.colorBackgroundMutedGrayLight,
            themeBlue = blue,
            themeRed = red,
            themeGreyBadge = cloudyBlue,
            themeSeverityBackground = warningYellow,
            themeHighlightButton = buttonSelected,
            themeAuroraViolet = violet,
            themeAuroraTurquoise = turquoise,
            themeTabBackground = cloudyBlue,
            themeTabBackgroundSelected = white,
            themeTabText = secondary,
            themeTabTextSelected = base,
            themeTenDayChipSelectedBackground = tenDayChipSelectedBackground,
            themeTenDayChipUnselectedBackground = tenDayChipUnselectedBackground,
            themeTenDayChipSelectedText = tenDayChipSelectedText,
            themeTenDayChipUnselectedText = tenDayChipUnselectedText,
            themeDayDivider = graphDayDivider,
            themeGraphBackground = graphBackground,
            themeGraphText = graphText,
            themeGraphGrid = graphGrid,
            themeGraphGreen = graphGreen,
            themeGraphPurple = graphPurple,
            themeGraphBlue = graphBlue,
            themeGraphTempWarm1 = graphTempWarm1,
            themeGraphTempWarm2 = graphTempWarm2,
            themeGraphTempWarm3 = graphTempWarm3,
            themeGraphTempCold1 = graphTempCold1,
            themeGraphTempCold2 = graphTempCold2,
            themeGraphTempCold3 = graphTempCold3,
            themeWeldeRioBackground = weldeRioBackground,
            themeWeldeRioDivider = weldeRioDivider,
            themeWeldeRioPrecipitationBackground = weldeRioPrecipitationBackground,
            themeWeldeRioPrecipitationLight = weldeRioPrecipitationLight,
            themeWeldeRioPrecipitationHeavy = weldeRioPrecipitationHeavy,
            themeWeldeRioWeekText = weldeRioWeekText,
            themeWeldeRioWeekendText = weldeRioWeekendText,
            themeBottomNavBarSelected = bottomNavBarSelected,
            themeBottomNavBarUnselected = bottomNavBarUnselected,
        )
        /**
         * Some roles keep the day value: onPrimary and buttonWhite stay white, dividerDarkMode
         * stays dusk and themeGraphPurple stays graphPurple. onSecondary becomes midnight and
         * onInverseSurface becomes base, and most other roles take a night counterpart from the
         * palette above.
         */
        val Night = YrColors(
            primary = lightBlue,
            onPrimary = white,
            secondary = blueLightened,
            onSecondary = midnight,
            background = midnight,
            onBackground = white,
            surface = coal,
            onSurface = white,
            onSurfaceWeak = obscureSecondary,
            onInverseSurface = base,
            textSolid = white,
            textWeak = obscureSecondary,
            textDetail = blueyGrey,
            textLevel1 = white,
            divider = dusk,
            dividerDarkMode = dusk,
            buttonWhite = white,
            disableSeverity = grey,
            colorFillSubtle = StyleDictionaryColor.colorFillSubtleDark,
            colorBackgroundMutedGray = StyleDictionaryColor.colorBackgroundMutedGrayDark,
            themeBlue = lightBlue,
            themeRed = redAlt,
            themeGreyBadge = dusk,
            themeSeverityBackground = yellowDarken,
            themeHighlightButton = buttonSelectedDark,
            themeAuroraViolet = violetDarken,
            themeAuroraTurquoise = turquoiseDarken,
            themeTabBackground = tabBackgroundNight,
            themeTabBackgroundSelected = dusk,
            themeTabText = obscureSecondary,
            themeTabTextSelected = white,
            themeTenDayChipSelectedBackground = tenDayChipSelectedBackgroundNight,
            themeTenDayChipUnselectedBackground = tenDayChipUnselectedBackgroundNight,
            themeTenDayChipSelectedText = tenDayChipSelectedTextNight,
            themeTenDayChipUnselectedText = tenDayChipUnselectedTextNight,
            themeDayDivider = graphDayDividerNight,
            themeGraphBackground = graphBackgroundNight,
            themeGraphText = graphTextNight,
            themeGraphGrid = graphGridNight,
            themeGraphGreen = graphGreenNight,
            themeGraphPurple = graphPurple,
            themeGraphBlue = graphBlueNight,
            themeGraphTempWarm1 = graphTempWarm1Night,
            themeGraphTempWarm2 = graphTempWarm2Night,
            themeGraphTempWarm3 = graphTempWarm3Night,
            themeGraphTempCold1 = graphTempCold1Night,
            themeGraphTempCold2 = graphTempCold2Night,
            themeGraphTempCold3 = graphTempCold3Night,
            themeWeldeRioBackground = weldeRioBackgroundNight,
            themeWeldeRioDivider = weldeRioDividerNight,
            themeWeldeRioPrecipitationBackground = weldeRioPrecipitationBackgroundNight,
            themeWeldeRioPrecipitationLight = weldeRioPrecipitationLightNight,
            themeWeldeRioPrecipitationHeavy = weldeRioPrecipitationHeavyNight,
            themeWeldeRioWeekText = weldeRioWeekTextNight,
            themeWeldeRioWeekendText = weldeRioWeekendTextNight,
            themeBottomNavBarSelected = bottomNavBarSelectedNight,
            themeBottomNavBarUnselected = bottomNavBarUnselectedNight,
        )
    }
}
