package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose Color tokens grouped by role. Within a group, each hue usually has a Light and a Dark
 * entry sharing one name stem.
 */
object StyleDictionaryColor {

    /**
     * The Subtle, Muted and Accent groups list their hues in the same order, from AltGray through
     * Gray, Purple and the pinks to CoreBlue. Keeping that order lets the groups be read side by
     * side.
     */
    val colorBackgroundSubtleAltGrayDark: Color
    val colorBackgroundSubtleGrayLight: Color
    val colorBackgroundSubtleGrayDark: Color
    val colorBackgroundSubtlePurpleLight: Color
    val colorBackgroundSubtlePurpleDark: Color
    val colorBackgroundSubtleCoolPinkLight: Color
    val colorBackgroundSubtleCoolPinkDark: Color
    val colorBackgroundSubtleWarmPinkLight: Color
    val colorBackgroundSubtleWarmPinkDark: Color
    val colorBackgroundSubtleRedLight: Color
    val colorBackgroundSubtleRedDark: Color
    val colorBackgroundSubtleCoolOrangeLight: Color
    val colorBackgroundSubtleCoolOrangeDark: Color
    val colorBackgroundSubtleYellowLight: Color
    val colorBackgroundSubtleYellowDark: Color
    val colorBackgroundSubtleCoolGreenLight: Color
    val colorBackgroundSubtleCoolGreenDark: Color
    val colorBackgroundSubtleWarmMintLight: Color
    val colorBackgroundSubtleWarmMintDark: Color
    val colorBackgroundSubtleCoolMintLight: Color
    val colorBackgroundSubtleCoolMintDark: Color
    val colorBackgroundSubtleAltBlueLight: Color
    val colorBackgroundSubtleAltBlueDark: Color
    val colorBackgroundSubtleCoreBlueLight: Color
    val colorBackgroundSubtleCoreBlueDark: Color

    val colorBackgroundMutedAltGrayLight: Color
    val colorBackgroundMutedAltGrayDark: Color
    val colorBackgroundMutedGrayLight: Color
    val colorBackgroundMutedGrayDark: Color
    val colorBackgroundMutedPurpleLight: Color
    val colorBackgroundMutedPurpleDark: Color
    val colorBackgroundMutedCoolPinkLight: Color
    val colorBackgroundMutedCoolPinkDark: Color
    val colorBackgroundMutedWarmPinkLight: Color
    val colorBackgroundMutedWarmPinkDark: Color
    val colorBackgroundMutedRedLight: Color
    val colorBackgroundMutedRedDark: Color
    val colorBackgroundMutedCoolOrangeLight: Color
    val colorBackgroundMutedCoolOrangeDark: Color
    val colorBackgroundMutedYellowLight: Color
    val colorBackgroundMutedYellowDark: Color
    val colorBackgroundMutedCoolGreenLight: Color
    val colorBackgroundMutedCoolGreenDark: Color
    val colorBackgroundMutedWarmMintLight: Color
    val colorBackgroundMutedWarmMintDark: Color
    val colorBackgroundMutedCoolMintLight: Color
    val colorBackgroundMutedCoolMintDark: Color
    val colorBackgroundMutedAltBlueLight: Color
    val colorBackgroundMutedAltBlueDark: Color
    val colorBackgroundMutedCoreBlueLight: Color
    val colorBackgroundMutedCoreBlueDark: Color

    val colorBackgroundAccentAltGrayLight: Color
    val colorBackgroundAccentAltGrayDark: Color
    val colorBackgroundAccentGrayLight: Color
    val colorBackgroundAccentGrayDark: Color
    val colorBackgroundAccentPurpleLight: Color
    val colorBackgroundAccentPurpleDark: Color
    val colorBackgroundAccentCoolPinkLight: Color
    val colorBackgroundAccentCoolPinkDark: Color
    val colorBackgroundAccentWarmPinkLight: Color
    val colorBackgroundAccentWarmPinkDark: Color
    val colorBackgroundAccentRedLight: Color
    val colorBackgroundAccentRedDark: Color
    val colorBackgroundAccentCoolOrangeLight: Color
    val colorBackgroundAccentCoolOrangeDark: Color
    val colorBackgroundAccentYellowLight: Color
    val colorBackgroundAccentYellowDark: Color
    val colorBackgroundAccentCoolGreenLight: Color
    val colorBackgroundAccentCoolGreenDark: Color
    val colorBackgroundAccentWarmMintLight: Color
    val colorBackgroundAccentWarmMintDark: Color
    val colorBackgroundAccentCoolMintLight: Color
    val colorBackgroundAccentCoolMintDark: Color
    val colorBackgroundAccentAltBlueLight: Color
    val colorBackgroundAccentAltBlueDark: Color
    val colorBackgroundAccentCoreBlueLight: Color
    val colorBackgroundAccentCoreBlueDark: Color

    /**
     * Webcam, Extreme and Hover are single-purpose tokens with only a Light and a Dark value, not
     * one per hue.
     */
    val colorBackgroundWebcamLight: Color
    val colorBackgroundWebcamDark: Color

    val colorBackgroundExtremeLight: Color
    val colorBackgroundExtremeDark: Color

    val colorBackgroundHoverLight: Color
    val colorBackgroundHoverDark: Color
}
