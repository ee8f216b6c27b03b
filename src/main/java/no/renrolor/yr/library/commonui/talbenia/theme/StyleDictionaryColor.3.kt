package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

// Background, text and fill color tokens of the theme, in light and dark variants.
object StyleDictionaryColor {
  /**
   * Every token here is a pair named ...Light and ...Dark, declared together with Light first. The
   * one exception is colorFillSubtle. Adding or renaming a token therefore means doing it for both
   * variants. The Subtle background group begins at CoolOrange and then follows the same hue order
   * as the Muted and Accent groups.
   */
  private val colorBackgroundSubtleCoolOrangeLight: Color
  private val colorBackgroundSubtleCoolOrangeDark: Color
  private val colorBackgroundSubtleYellowLight: Color
  private val colorBackgroundSubtleYellowDark: Color
  private val colorBackgroundSubtleCoolGreenLight: Color
  private val colorBackgroundSubtleCoolGreenDark: Color
  private val colorBackgroundSubtleWarmMintLight: Color
  private val colorBackgroundSubtleWarmMintDark: Color
  private val colorBackgroundSubtleCoolMintLight: Color
  private val colorBackgroundSubtleCoolMintDark: Color
  private val colorBackgroundSubtleAltBlueLight: Color
  private val colorBackgroundSubtleAltBlueDark: Color
  private val colorBackgroundSubtleCoreBlueLight: Color
  private val colorBackgroundSubtleCoreBlueDark: Color
  /**
   * The Muted and Accent background groups use the same thirteen hues in the same order: AltGray,
   * Gray, Purple, CoolPink, WarmPink, Red, CoolOrange, Yellow, CoolGreen, WarmMint, CoolMint,
   * AltBlue, CoreBlue. That makes 26 declarations per group.
   */
  private val colorBackgroundMutedAltGrayLight: Color
  private val colorBackgroundMutedAltGrayDark: Color
  private val colorBackgroundMutedGrayLight: Color
  private val colorBackgroundMutedGrayDark: Color
  private val colorBackgroundMutedPurpleLight: Color
  private val colorBackgroundMutedPurpleDark: Color
  private val colorBackgroundMutedCoolPinkLight: Color
  private val colorBackgroundMutedCoolPinkDark: Color
  private val colorBackgroundMutedWarmPinkLight: Color
  private val colorBackgroundMutedWarmPinkDark: Color
  private val colorBackgroundMutedRedLight: Color
  private val colorBackgroundMutedRedDark: Color
  private val colorBackgroundMutedCoolOrangeLight: Color
  private val colorBackgroundMutedCoolOrangeDark: Color
  private val colorBackgroundMutedYellowLight: Color
  private val colorBackgroundMutedYellowDark: Color
  private val colorBackgroundMutedCoolGreenLight: Color
  private val colorBackgroundMutedCoolGreenDark: Color
  private val colorBackgroundMutedWarmMintLight: Color
  private val colorBackgroundMutedWarmMintDark: Color
  private val colorBackgroundMutedCoolMintLight: Color
  private val colorBackgroundMutedCoolMintDark: Color
  private val colorBackgroundMutedAltBlueLight: Color
  private val colorBackgroundMutedAltBlueDark: Color
  private val colorBackgroundMutedCoreBlueLight: Color
  private val colorBackgroundMutedCoreBlueDark: Color
  private val colorBackgroundAccentAltGrayLight: Color
  private val colorBackgroundAccentAltGrayDark: Color
  private val colorBackgroundAccentGrayLight: Color
  private val colorBackgroundAccentGrayDark: Color
  private val colorBackgroundAccentPurpleLight: Color
  private val colorBackgroundAccentPurpleDark: Color
  private val colorBackgroundAccentCoolPinkLight: Color
  private val colorBackgroundAccentCoolPinkDark: Color
  private val colorBackgroundAccentWarmPinkLight: Color
  private val colorBackgroundAccentWarmPinkDark: Color
  private val colorBackgroundAccentRedLight: Color
  private val colorBackgroundAccentRedDark: Color
  private val colorBackgroundAccentCoolOrangeLight: Color
  private val colorBackgroundAccentCoolOrangeDark: Color
  private val colorBackgroundAccentYellowLight: Color
  private val colorBackgroundAccentYellowDark: Color
  private val colorBackgroundAccentCoolGreenLight: Color
  private val colorBackgroundAccentCoolGreenDark: Color
  private val colorBackgroundAccentWarmMintLight: Color
  private val colorBackgroundAccentWarmMintDark: Color
  private val colorBackgroundAccentCoolMintLight: Color
  private val colorBackgroundAccentCoolMintDark: Color
  private val colorBackgroundAccentAltBlueLight: Color
  private val colorBackgroundAccentAltBlueDark: Color
  private val colorBackgroundAccentCoreBlueLight: Color
  private val colorBackgroundAccentCoreBlueDark: Color
  /**
   * From here the background tokens are named by role rather than by hue.
   */
  private val colorBackgroundWebcamLight: Color
  private val colorBackgroundWebcamDark: Color
  private val colorBackgroundExtremeLight: Color
  private val colorBackgroundExtremeDark: Color
  private val colorBackgroundHoverLight: Color
  private val colorBackgroundHoverDark: Color
  private val colorBackgroundBackdropLight: Color
  private val colorBackgroundBackdropDark: Color
  private val colorBackgroundInverseLight: Color
  private val colorBackgroundInverseDark: Color
  private val colorBackgroundWhiteLight: Color
  private val colorBackgroundWhiteDark: Color
  private val colorBackgroundElevatedLight: Color
  private val colorBackgroundElevatedDark: Color
  private val colorBackgroundBaseLight: Color
  private val colorBackgroundBaseDark: Color
  private val colorBackgroundLowerLight: Color
  private val colorBackgroundLowerDark: Color
  /**
   * Text Darken covers all thirteen hues in the same order as the Muted and Accent background
   * groups.
   */
  private val colorTextDarkenAltGrayLight: Color
  private val colorTextDarkenAltGrayDark: Color
  private val colorTextDarkenGrayLight: Color
  private val colorTextDarkenGrayDark: Color
  private val colorTextDarkenPurpleLight: Color
  private val colorTextDarkenPurpleDark: Color
  private val colorTextDarkenCoolPinkLight: Color
  private val colorTextDarkenCoolPinkDark: Color
  private val colorTextDarkenWarmPinkLight: Color
  private val colorTextDarkenWarmPinkDark: Color
  private val colorTextDarkenRedLight: Color
  private val colorTextDarkenRedDark: Color
  private val colorTextDarkenCoolOrangeLight: Color
  private val colorTextDarkenCoolOrangeDark: Color
  private val colorTextDarkenYellowLight: Color
  private val colorTextDarkenYellowDark: Color
  private val colorTextDarkenCoolGreenLight: Color
  private val colorTextDarkenCoolGreenDark: Color
  private val colorTextDarkenWarmMintLight: Color
  private val colorTextDarkenWarmMintDark: Color
  private val colorTextDarkenCoolMintLight: Color
  private val colorTextDarkenCoolMintDark: Color
  private val colorTextDarkenAltBlueLight: Color
  private val colorTextDarkenAltBlueDark: Color
  private val colorTextDarkenCoreBlueLight: Color
  private val colorTextDarkenCoreBlueDark: Color
  /**
   * Text Accent has no AltGray or Gray pair. It also puts AltBlue first rather than next to
   * CoreBlue, so its hue order differs from Text Darken.
   */
  private val colorTextAccentAltBlueLight: Color
  private val colorTextAccentAltBlueDark: Color
  private val colorTextAccentPurpleLight: Color
  private val colorTextAccentPurpleDark: Color
  private val colorTextAccentCoolPinkLight: Color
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
   * Fill Darken starts at Purple and has no AltGray or Gray pair, unlike Text Darken.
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
  /**
   * Fill Accent also has no gray pairs. It adds WarrmOrange just before CoolOrange, which gives it
   * one more hue than Fill Darken.
   */
  private val colorFillAccentPurpleLight: Color
  private val colorFillAccentPurpleDark: Color
  private val colorFillAccentCoolPinkLight: Color
  private val colorFillAccentCoolPinkDark: Color
  private val colorFillAccentWarmPinkLight: Color
  private val colorFillAccentWarmPinkDark: Color
  private val colorFillAccentRedLight: Color
  private val colorFillAccentRedDark: Color
  /**
   * Only the Fill Accent group has a WarrmOrange pair, spelled with a double r. Any reference must
   * use exactly this name.
   */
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
  /**
   * These fill tokens are named by role. Green is its own pair, separate from the CoolGreen hue
   * entries in the Accent, Darken and Subtle fill groups.
   */
  private val colorFillGreenLight: Color
  private val colorFillGreenDark: Color
  private val colorFillBlackLight: Color
  private val colorFillBlackDark: Color
  private val colorFillWhiteLight: Color
  private val colorFillWhiteDark: Color
  private val colorFillDisabledLight: Color
  private val colorFillDisabledDark: Color
  private val colorFillErrorLight: Color
  private val colorFillErrorDark: Color
  private val colorFillSelectedLight: Color
  private val colorFillSelectedDark: Color
  private val colorFillActiveLight: Color
  private val colorFillActiveDark: Color
  private val colorFillInverseLight: Color
  private val colorFillInverseDark: Color
  /**
   * colorFillSubtleLight has no Dark partner on the next line. Its partner, colorFillSubtleDark,
   * comes after the per-hue Fill Subtle pairs, so find it by name when changing either one.
   */
  private val colorFillSubtleLight: Color
  /**
   * The per-hue Fill Subtle pairs cover all thirteen hues in the background order, starting with
   * AltGray.
   */
  private val colorFillSubtleAltGrayLight: Color
  private val colorFillSubtleAltGrayDark: Color
  private val colorFillSubtleGrayLight: Color
  private val colorFillSubtleGrayDark: Color
  private val colorFillSubtlePurpleLight: Color
  private val colorFillSubtlePurpleDark: Color
  private val colorFillSubtleCoolPinkLight: Color
  private val colorFillSubtleCoolPinkDark: Color
  private val colorFillSubtleWarmPinkLight: Color
  private val colorFillSubtleWarmPinkDark: Color
  private val colorFillSubtleRedLight: Color
  private val colorFillSubtleRedDark: Color
  private val colorFillSubtleCoolOrangeLight: Color
  private val colorFillSubtleCoolOrangeDark: Color
  private val colorFillSubtleYellowLight: Color
  private val colorFillSubtleYellowDark: Color
  private val colorFillSubtleCoolGreenLight: Color
  private val colorFillSubtleCoolGreenDark: Color
  private val colorFillSubtleWarmMintLight: Color
  private val colorFillSubtleWarmMintDark: Color
  private val colorFillSubtleCoolMintLight: Color
  private val colorFillSubtleCoolMintDark: Color
  private val colorFillSubtleAltBlueLight: Color
  private val colorFillSubtleAltBlueDark: Color
  private val colorFillSubtleCoreBlueLight: Color
  private val colorFillSubtleCoreBlueDark: Color
  /**
   * This is the Dark partner of colorFillSubtleLight. Everywhere else in the object the Dark token
   * directly follows its Light token.
   */
  private val colorFillSubtleDark: Color
  private val colorFillBaseLight: Color
  private val colorFillBaseDark: Color
}
