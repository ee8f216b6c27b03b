package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

// This file shows part 11 of 11 of the StyleDictionaryColor class. It holds the
// colour fields for text and fill tokens and the accessors that return them.
// The fields get their values in the object's initializer in another part.
// Members used here but declared in other parts of the class:
// private val colorFillWhiteLight: Color
// private val colorFillWhiteDark: Color
// private val colorFillDisabledLight: Color
// private val colorFillDisabledDark: Color
// private val colorFillErrorLight: Color
// private val colorFillErrorDark: Color
// private val colorFillSelectedLight: Color
// private val colorFillSelectedDark: Color
// private val colorFillActiveLight: Color
// private val colorFillActiveDark: Color
// private val colorFillInverseLight: Color
// private val colorFillInverseDark: Color
// private val colorFillSubtleLight: Color
// private val colorFillSubtleAltGrayLight: Color
// private val colorFillSubtleAltGrayDark: Color
// private val colorFillSubtleGrayLight: Color
// private val colorFillSubtleGrayDark: Color
// private val colorFillSubtlePurpleLight: Color
// private val colorFillSubtlePurpleDark: Color
// private val colorFillSubtleCoolPinkLight: Color
// private val colorFillSubtleCoolPinkDark: Color
// private val colorFillSubtleWarmPinkLight: Color
// private val colorFillSubtleWarmPinkDark: Color
// private val colorFillSubtleRedLight: Color
// private val colorFillSubtleRedDark: Color
// private val colorFillSubtleCoolOrangeLight: Color
// private val colorFillSubtleCoolOrangeDark: Color
// private val colorFillSubtleYellowLight: Color
// private val colorFillSubtleYellowDark: Color
// private val colorFillSubtleCoolGreenLight: Color
// private val colorFillSubtleCoolGreenDark: Color
// private val colorFillSubtleWarmMintLight: Color
// private val colorFillSubtleWarmMintDark: Color
// private val colorFillSubtleCoolMintLight: Color
// private val colorFillSubtleCoolMintDark: Color
// private val colorFillSubtleAltBlueLight: Color
// private val colorFillSubtleAltBlueDark: Color
// private val colorFillSubtleCoreBlueLight: Color
// private val colorFillSubtleCoreBlueDark: Color
// private val colorFillSubtleDark: Color
// private val colorFillBaseLight: Color
// private val colorFillBaseDark: Color
object StyleDictionaryColor {
    /**
     * These vals have no initializer on their declaration, so Kotlin requires each one to be
     * assigned exactly once in the object's init block. Adding a field here means adding its
     * assignment there as well, or the object stops compiling. Because a Kotlin object is
     * initialized on its first access, the first call to any getter below runs that whole block
     * once. The JVM runs it as class initialization, so every thread sees the assigned values.
     */
    private val colorTextAccentCoolPinkDark: Color
    private val colorTextAccentWarmPinkLight: Color
    private val colorTextAccentWarmPinkDark: Color
    private val colorTextAccentRedLight: Color
    private val colorTextAccentRedDark: Color
    private val colorTextAccentCoolOrangeLight: Color
    private val colorTextAccentCoolOrangeDark: Color
    private val colorTextAccentYellowLight: Color
    private val colorTextAccentYellowDark: Color
    private val colorTextAccentCoolGreenLight: Color
    private val colorTextAccentCoolGreenDark: Color
    private val colorTextAccentWarmMintLight: Color
    private val colorTextAccentWarmMintDark: Color
    private val colorTextAccentCoolMintLight: Color
    private val colorTextAccentCoolMintDark: Color
    private val colorTextAccentCoreBlueLight: Color
    private val colorTextAccentCoreBlueDark: Color
    private val colorTextWeatherSnowdepthLight: Color
    private val colorTextWeatherSnowdepthDark: Color
    private val colorTextWeatherWindAltLight: Color
    private val colorTextWeatherWindAltDark: Color
    private val colorTextWeatherWindLight: Color
    private val colorTextWeatherWindDark: Color
    private val colorTextWeatherTemperatureMinusLight: Color
    private val colorTextWeatherTemperatureMinusDark: Color
    private val colorTextWeatherTemperaturePlusLight: Color
    private val colorTextWeatherTemperaturePlusDark: Color
    private val colorTextWeatherPrecipitationLight: Color
    private val colorTextWeatherPrecipitationDark: Color
    private val colorTextInverseLight: Color
    private val colorTextInverseDark: Color
    private val colorTextErrorLight: Color
    private val colorTextErrorDark: Color
    private val colorTextDisabledLight: Color
    private val colorTextDisabledDark: Color
    private val colorTextActiveLight: Color
    private val colorTextActiveDark: Color
    private val colorTextLinkLight: Color
    private val colorTextLinkDark: Color
    private val colorTextWhiteLight: Color
    private val colorTextWhiteDark: Color
    private val colorTextSubtleLight: Color
    private val colorTextSubtleDark: Color
    private val colorTextBlackLight: Color
    private val colorTextBlackDark: Color
    private val colorTextBaseLight: Color
    private val colorTextBaseDark: Color
    /**
     * The Darken, Accent and Subtle fill families share one hue list, from Purple through
     * CoreBlue. Accent also has a WarrmOrange pair that the Darken and Subtle families lack.
     * Subtle adds AltGray and Gray pairs of its own. When a hue is added to or removed from one
     * family, check the others by hand, because nothing here keeps the lists in step.
     */
    private val colorFillDarkenPurpleLight: Color
    private val colorFillDarkenPurpleDark: Color
    private val colorFillDarkenCoolPinkLight: Color
    private val colorFillDarkenCoolPinkDark: Color
    private val colorFillDarkenWarmPinkLight: Color
    private val colorFillDarkenWarmPinkDark: Color
    private val colorFillDarkenRedLight: Color
    private val colorFillDarkenRedDark: Color
    private val colorFillDarkenCoolOrangeLight: Color
    private val colorFillDarkenCoolOrangeDark: Color
    private val colorFillDarkenYellowLight: Color
    private val colorFillDarkenYellowDark: Color
    private val colorFillDarkenCoolGreenLight: Color
    private val colorFillDarkenCoolGreenDark: Color
    private val colorFillDarkenWarmMintLight: Color
    private val colorFillDarkenWarmMintDark: Color
    private val colorFillDarkenCoolMintLight: Color
    private val colorFillDarkenCoolMintDark: Color
    private val colorFillDarkenAltBlueLight: Color
    private val colorFillDarkenAltBlueDark: Color
    private val colorFillDarkenCoreBlueLight: Color
    private val colorFillDarkenCoreBlueDark: Color
    private val colorFillAccentPurpleLight: Color
    private val colorFillAccentPurpleDark: Color
    private val colorFillAccentCoolPinkLight: Color
    private val colorFillAccentCoolPinkDark: Color
    private val colorFillAccentWarmPinkLight: Color
    private val colorFillAccentWarmPinkDark: Color
    private val colorFillAccentRedLight: Color
    private val colorFillAccentRedDark: Color
    private val colorFillAccentWarrmOrangeLight: Color
    private val colorFillAccentWarrmOrangeDark: Color
    private val colorFillAccentCoolOrangeLight: Color
    private val colorFillAccentCoolOrangeDark: Color
    private val colorFillAccentYellowLight: Color
    private val colorFillAccentYellowDark: Color
    private val colorFillAccentCoolGreenLight: Color
    private val colorFillAccentCoolGreenDark: Color
    private val colorFillAccentWarmMintLight: Color
    private val colorFillAccentWarmMintDark: Color
    private val colorFillAccentCoolMintLight: Color
    private val colorFillAccentCoolMintDark: Color
    private val colorFillAccentAltBlueLight: Color
    private val colorFillAccentAltBlueDark: Color
    private val colorFillAccentCoreBlueLight: Color
    private val colorFillAccentCoreBlueDark: Color
    private val colorFillGreenLight: Color
    private val colorFillGreenDark: Color
    private val colorFillBlackLight: Color
    private val colorFillBlackDark: Color

    /**
     * Each getter returns its private field unchanged, and the field is a val of the immutable
     * Compose Color type. Callers therefore always get the value set in the init block and cannot
     * alter the stored token through what they receive. These getter names are the only way in
     * from outside the object. Renaming a field without its getter breaks this file, and renaming
     * a getter breaks its callers.
     */
    fun getColorTextAccentCoolPinkDark(): Color = colorTextAccentCoolPinkDark
    fun getColorTextAccentWarmPinkLight(): Color = colorTextAccentWarmPinkLight
    fun getColorTextAccentWarmPinkDark(): Color = colorTextAccentWarmPinkDark
    fun getColorTextAccentRedLight(): Color = colorTextAccentRedLight
    fun getColorTextAccentRedDark(): Color = colorTextAccentRedDark
    fun getColorTextAccentCoolOrangeLight(): Color = colorTextAccentCoolOrangeLight
    fun getColorTextAccentCoolOrangeDark(): Color = colorTextAccentCoolOrangeDark
    fun getColorTextAccentYellowLight(): Color = colorTextAccentYellowLight
    fun getColorTextAccentYellowDark(): Color = colorTextAccentYellowDark
    fun getColorTextAccentCoolGreenLight(): Color = colorTextAccentCoolGreenLight
    fun getColorTextAccentCoolGreenDark(): Color = colorTextAccentCoolGreenDark
    fun getColorTextAccentWarmMintLight(): Color = colorTextAccentWarmMintLight
    fun getColorTextAccentWarmMintDark(): Color = colorTextAccentWarmMintDark
    fun getColorTextAccentCoolMintLight(): Color = colorTextAccentCoolMintLight
    fun getColorTextAccentCoolMintDark(): Color = colorTextAccentCoolMintDark
    fun getColorTextAccentCoreBlueLight(): Color = colorTextAccentCoreBlueLight
    fun getColorTextAccentCoreBlueDark(): Color = colorTextAccentCoreBlueDark
    /**
     * The weather text tokens follow the same Light and Dark pairing as the accent tokens above.
     * Temperature is split into Minus and Plus pairs, so code that colours a temperature must
     * choose the pair by the value's sign as well as by the theme.
     */
    fun getColorTextWeatherSnowdepthLight(): Color = colorTextWeatherSnowdepthLight
    fun getColorTextWeatherSnowdepthDark(): Color = colorTextWeatherSnowdepthDark
    fun getColorTextWeatherWindAltLight(): Color = colorTextWeatherWindAltLight
    fun getColorTextWeatherWindAltDark(): Color = colorTextWeatherWindAltDark
    fun getColorTextWeatherWindLight(): Color = colorTextWeatherWindLight
    fun getColorTextWeatherWindDark(): Color = colorTextWeatherWindDark
    fun getColorTextWeatherTemperatureMinusLight(): Color = colorTextWeatherTemperatureMinusLight
    fun getColorTextWeatherTemperatureMinusDark(): Color = colorTextWeatherTemperatureMinusDark
    fun getColorTextWeatherTemperaturePlusLight(): Color = colorTextWeatherTemperaturePlusLight
    fun getColorTextWeatherTemperaturePlusDark(): Color = colorTextWeatherTemperaturePlusDark
    fun getColorTextWeatherPrecipitationLight(): Color = colorTextWeatherPrecipitationLight
    fun getColorTextWeatherPrecipitationDark(): Color = colorTextWeatherPrecipitationDark
    fun getColorTextInverseLight(): Color = colorTextInverseLight
    fun getColorTextInverseDark(): Color = colorTextInverseDark
    fun getColorTextErrorLight(): Color = colorTextErrorLight
    fun getColorTextErrorDark(): Color = colorTextErrorDark
    fun getColorTextDisabledLight(): Color = colorTextDisabledLight
    fun getColorTextDisabledDark(): Color = colorTextDisabledDark
    fun getColorTextActiveLight(): Color = colorTextActiveLight
    fun getColorTextActiveDark(): Color = colorTextActiveDark
    fun getColorTextLinkLight(): Color = colorTextLinkLight
    fun getColorTextLinkDark(): Color = colorTextLinkDark
    fun getColorTextWhiteLight(): Color = colorTextWhiteLight
    fun getColorTextWhiteDark(): Color = colorTextWhiteDark
    fun getColorTextSubtleLight(): Color = colorTextSubtleLight
    fun getColorTextSubtleDark(): Color = colorTextSubtleDark
    fun getColorTextBlackLight(): Color = colorTextBlackLight
    fun getColorTextBlackDark(): Color = colorTextBlackDark
    fun getColorTextBaseLight(): Color = colorTextBaseLight
    fun getColorTextBaseDark(): Color = colorTextBaseDark

    /**
     * The fill getters are listed in the same order as the fill fields, with Darken first, then
     * Accent, then the plain tokens, and then Subtle. Keeping that order makes a missing Light or
     * Dark getter easy to spot.
     */
    fun getColorFillDarkenPurpleLight(): Color = colorFillDarkenPurpleLight
    fun getColorFillDarkenPurpleDark(): Color = colorFillDarkenPurpleDark
    fun getColorFillDarkenCoolPinkLight(): Color = colorFillDarkenCoolPinkLight
    fun getColorFillDarkenCoolPinkDark(): Color = colorFillDarkenCoolPinkDark
    fun getColorFillDarkenWarmPinkLight(): Color = colorFillDarkenWarmPinkLight
    fun getColorFillDarkenWarmPinkDark(): Color = colorFillDarkenWarmPinkDark
    fun getColorFillDarkenRedLight(): Color = colorFillDarkenRedLight
    fun getColorFillDarkenRedDark(): Color = colorFillDarkenRedDark
    fun getColorFillDarkenCoolOrangeLight(): Color = colorFillDarkenCoolOrangeLight
    fun getColorFillDarkenCoolOrangeDark(): Color = colorFillDarkenCoolOrangeDark
    fun getColorFillDarkenYellowLight(): Color = colorFillDarkenYellowLight
    fun getColorFillDarkenYellowDark(): Color = colorFillDarkenYellowDark
    fun getColorFillDarkenCoolGreenLight(): Color = colorFillDarkenCoolGreenLight
    fun getColorFillDarkenCoolGreenDark(): Color = colorFillDarkenCoolGreenDark
    fun getColorFillDarkenWarmMintLight(): Color = colorFillDarkenWarmMintLight
    fun getColorFillDarkenWarmMintDark(): Color = colorFillDarkenWarmMintDark
    fun getColorFillDarkenCoolMintLight(): Color = colorFillDarkenCoolMintLight
    fun getColorFillDarkenCoolMintDark(): Color = colorFillDarkenCoolMintDark
    fun getColorFillDarkenAltBlueLight(): Color = colorFillDarkenAltBlueLight
    fun getColorFillDarkenAltBlueDark(): Color = colorFillDarkenAltBlueDark
    fun getColorFillDarkenCoreBlueLight(): Color = colorFillDarkenCoreBlueLight
    fun getColorFillDarkenCoreBlueDark(): Color = colorFillDarkenCoreBlueDark
    fun getColorFillAccentPurpleLight(): Color = colorFillAccentPurpleLight
    fun getColorFillAccentPurpleDark(): Color = colorFillAccentPurpleDark
    fun getColorFillAccentCoolPinkLight(): Color = colorFillAccentCoolPinkLight
    fun getColorFillAccentCoolPinkDark(): Color = colorFillAccentCoolPinkDark
    fun getColorFillAccentWarmPinkLight(): Color = colorFillAccentWarmPinkLight
    fun getColorFillAccentWarmPinkDark(): Color = colorFillAccentWarmPinkDark
    fun getColorFillAccentRedLight(): Color = colorFillAccentRedLight
    fun getColorFillAccentRedDark(): Color = colorFillAccentRedDark
    fun getColorFillAccentWarrmOrangeLight(): Color = colorFillAccentWarrmOrangeLight
    fun getColorFillAccentWarrmOrangeDark(): Color = colorFillAccentWarrmOrangeDark
    fun getColorFillAccentCoolOrangeLight(): Color = colorFillAccentCoolOrangeLight
    fun getColorFillAccentCoolOrangeDark(): Color = colorFillAccentCoolOrangeDark
    fun getColorFillAccentYellowLight(): Color = colorFillAccentYellowLight
    fun getColorFillAccentYellowDark(): Color = colorFillAccentYellowDark
    fun getColorFillAccentCoolGreenLight(): Color = colorFillAccentCoolGreenLight
    fun getColorFillAccentCoolGreenDark(): Color = colorFillAccentCoolGreenDark
    fun getColorFillAccentWarmMintLight(): Color = colorFillAccentWarmMintLight
    fun getColorFillAccentWarmMintDark(): Color = colorFillAccentWarmMintDark
    fun getColorFillAccentCoolMintLight(): Color = colorFillAccentCoolMintLight
    fun getColorFillAccentCoolMintDark(): Color = colorFillAccentCoolMintDark
    fun getColorFillAccentAltBlueLight(): Color = colorFillAccentAltBlueLight
    fun getColorFillAccentAltBlueDark(): Color = colorFillAccentAltBlueDark
    fun getColorFillAccentCoreBlueLight(): Color = colorFillAccentCoreBlueLight
    fun getColorFillAccentCoreBlueDark(): Color = colorFillAccentCoreBlueDark
    fun getColorFillGreenLight(): Color = colorFillGreenLight
    fun getColorFillGreenDark(): Color = colorFillGreenDark
    fun getColorFillBlackLight(): Color = colorFillBlackLight
    fun getColorFillBlackDark(): Color = colorFillBlackDark
    fun getColorFillWhiteLight(): Color = colorFillWhiteLight
    fun getColorFillWhiteDark(): Color = colorFillWhiteDark
    fun getColorFillDisabledLight(): Color = colorFillDisabledLight
    fun getColorFillDisabledDark(): Color = colorFillDisabledDark
    fun getColorFillErrorLight(): Color = colorFillErrorLight
    fun getColorFillErrorDark(): Color = colorFillErrorDark
    fun getColorFillSelectedLight(): Color = colorFillSelectedLight
    fun getColorFillSelectedDark(): Color = colorFillSelectedDark
    fun getColorFillActiveLight(): Color = colorFillActiveLight
    fun getColorFillActiveDark(): Color = colorFillActiveDark
    fun getColorFillInverseLight(): Color = colorFillInverseLight
    fun getColorFillInverseDark(): Color = colorFillInverseDark
    /**
     * The plain Subtle pair is not adjacent. getColorFillSubtleLight comes before the hued Subtle
     * getters and getColorFillSubtleDark comes after them. Do not assume the Dark getter directly
     * follows its Light partner when searching or editing.
     */
    fun getColorFillSubtleLight(): Color = colorFillSubtleLight
    fun getColorFillSubtleAltGrayLight(): Color = colorFillSubtleAltGrayLight
    fun getColorFillSubtleAltGrayDark(): Color = colorFillSubtleAltGrayDark
    fun getColorFillSubtleGrayLight(): Color = colorFillSubtleGrayLight
    fun getColorFillSubtleGrayDark(): Color = colorFillSubtleGrayDark
    fun getColorFillSubtlePurpleLight(): Color = colorFillSubtlePurpleLight
    fun getColorFillSubtlePurpleDark(): Color = colorFillSubtlePurpleDark
    fun getColorFillSubtleCoolPinkLight(): Color = colorFillSubtleCoolPinkLight
    fun getColorFillSubtleCoolPinkDark(): Color = colorFillSubtleCoolPinkDark
    fun getColorFillSubtleWarmPinkLight(): Color = colorFillSubtleWarmPinkLight
    fun getColorFillSubtleWarmPinkDark(): Color = colorFillSubtleWarmPinkDark
    fun getColorFillSubtleRedLight(): Color = colorFillSubtleRedLight
    fun getColorFillSubtleRedDark(): Color = colorFillSubtleRedDark
    fun getColorFillSubtleCoolOrangeLight(): Color = colorFillSubtleCoolOrangeLight
    fun getColorFillSubtleCoolOrangeDark(): Color = colorFillSubtleCoolOrangeDark
    fun getColorFillSubtleYellowLight(): Color = colorFillSubtleYellowLight
    fun getColorFillSubtleYellowDark(): Color = colorFillSubtleYellowDark
    fun getColorFillSubtleCoolGreenLight(): Color = colorFillSubtleCoolGreenLight
    fun getColorFillSubtleCoolGreenDark(): Color = colorFillSubtleCoolGreenDark
    fun getColorFillSubtleWarmMintLight(): Color = colorFillSubtleWarmMintLight
    fun getColorFillSubtleWarmMintDark(): Color = colorFillSubtleWarmMintDark
    fun getColorFillSubtleCoolMintLight(): Color = colorFillSubtleCoolMintLight
    fun getColorFillSubtleCoolMintDark(): Color = colorFillSubtleCoolMintDark
    fun getColorFillSubtleAltBlueLight(): Color = colorFillSubtleAltBlueLight
    fun getColorFillSubtleAltBlueDark(): Color = colorFillSubtleAltBlueDark
    fun getColorFillSubtleCoreBlueLight(): Color = colorFillSubtleCoreBlueLight
    fun getColorFillSubtleCoreBlueDark(): Color = colorFillSubtleCoreBlueDark
    /**
     * This is the Dark half of the plain Subtle pair whose Light getter sits above the hued Subtle
     * getters.
     */
    fun getColorFillSubtleDark(): Color = colorFillSubtleDark
    fun getColorFillBaseLight(): Color = colorFillBaseLight
    fun getColorFillBaseDark(): Color = colorFillBaseDark
}
