package no.renrolor.yr.library.commonui.talbenia.theme

/**
 * Holds one Long per token, in a Light and a Dark form. Nothing here chooses between the two, so
 * the caller decides which mode is active and calls the getter with the matching suffix. As an
 * object it is built once, on first access. Every field is a val, so values do not change
 * afterwards and a caller may keep a value it has read.
 */
object StyleDictionaryColor {
    /**
     * Names follow one pattern: kind (Stroke or Background), then tone, then hue, then Light or
     * Dark. A new token needs a field for each mode plus a getter for each, placed in its group,
     * so that every Light name has a Dark partner.
     */
    private val colorStrokeAccentWarmMintDark: Long
    private val colorStrokeAccentCoolMintLight: Long
    private val colorStrokeAccentCoolMintDark: Long
    private val colorStrokeAccentCoreBlueLight: Long
    private val colorStrokeAccentCoreBlueDark: Long

    /**
     * The stroke Darken, Muted and Subtle groups each list the same twelve hues in the same order,
     * AltGray through CoreBlue. Any hue can therefore be found in another tone by swapping only
     * the tone word in the name.
     */
    private val colorStrokeDarkenAltGrayLight: Long
    private val colorStrokeDarkenAltGrayDark: Long
    private val colorStrokeDarkenGrayLight: Long
    private val colorStrokeDarkenGrayDark: Long
    private val colorStrokeDarkenPurpleLight: Long
    private val colorStrokeDarkenPurpleDark: Long
    private val colorStrokeDarkenCoolPinkLight: Long
    private val colorStrokeDarkenCoolPinkDark: Long
    private val colorStrokeDarkenWarmPinkLight: Long
    private val colorStrokeDarkenWarmPinkDark: Long
    private val colorStrokeDarkenRedLight: Long
    private val colorStrokeDarkenRedDark: Long
    private val colorStrokeDarkenCoolOrangeLight: Long
    private val colorStrokeDarkenCoolOrangeDark: Long
    private val colorStrokeDarkenYellowLight: Long
    private val colorStrokeDarkenYellowDark: Long
    private val colorStrokeDarkenCoolGreenLight: Long
    private val colorStrokeDarkenCoolGreenDark: Long
    private val colorStrokeDarkenWarmMintLight: Long
    private val colorStrokeDarkenWarmMintDark: Long
    private val colorStrokeDarkenCoolMintLight: Long
    private val colorStrokeDarkenCoolMintDark: Long
    private val colorStrokeDarkenCoreBlueLight: Long
    private val colorStrokeDarkenCoreBlueDark: Long

    private val colorStrokeMutedAltGrayLight: Long
    private val colorStrokeMutedAltGrayDark: Long
    private val colorStrokeMutedGrayLight: Long
    private val colorStrokeMutedGrayDark: Long
    private val colorStrokeMutedPurpleLight: Long
    private val colorStrokeMutedPurpleDark: Long
    private val colorStrokeMutedCoolPinkLight: Long
    private val colorStrokeMutedCoolPinkDark: Long
    private val colorStrokeMutedWarmPinkLight: Long
    private val colorStrokeMutedWarmPinkDark: Long
    private val colorStrokeMutedRedLight: Long
    private val colorStrokeMutedRedDark: Long
    private val colorStrokeMutedCoolOrangeLight: Long
    private val colorStrokeMutedCoolOrangeDark: Long
    private val colorStrokeMutedYellowLight: Long
    private val colorStrokeMutedYellowDark: Long
    private val colorStrokeMutedCoolGreenLight: Long
    private val colorStrokeMutedCoolGreenDark: Long
    private val colorStrokeMutedWarmMintLight: Long
    private val colorStrokeMutedWarmMintDark: Long
    private val colorStrokeMutedCoolMintLight: Long
    private val colorStrokeMutedCoolMintDark: Long
    private val colorStrokeMutedCoreBlueLight: Long
    private val colorStrokeMutedCoreBlueDark: Long

    /**
     * Elevated, Inverse, Disabled and Active are state tokens with no hue word, and each still
     * comes as a Light and Dark pair.
     */
    private val colorStrokeElevatedLight: Long
    private val colorStrokeElevatedDark: Long
    private val colorStrokeInverseLight: Long
    private val colorStrokeInverseDark: Long
    private val colorStrokeDisabledLight: Long
    private val colorStrokeDisabledDark: Long
    private val colorStrokeActiveLight: Long
    private val colorStrokeActiveDark: Long

    /**
     * The plain Subtle token carries no hue word and is separate from the hued Subtle tokens that
     * follow it.
     */
    private val colorStrokeSubtleLight: Long
    private val colorStrokeSubtleAltGrayLight: Long
    private val colorStrokeSubtleAltGrayDark: Long
    private val colorStrokeSubtleGrayLight: Long
    private val colorStrokeSubtleGrayDark: Long
    private val colorStrokeSubtlePurpleLight: Long
    private val colorStrokeSubtlePurpleDark: Long
    private val colorStrokeSubtleCoolPinkLight: Long
    private val colorStrokeSubtleCoolPinkDark: Long
    private val colorStrokeSubtleWarmPinkLight: Long
    private val colorStrokeSubtleWarmPinkDark: Long
    private val colorStrokeSubtleRedLight: Long
    private val colorStrokeSubtleRedDark: Long
    private val colorStrokeSubtleCoolOrangeLight: Long
    private val colorStrokeSubtleCoolOrangeDark: Long
    private val colorStrokeSubtleYellowLight: Long
    private val colorStrokeSubtleYellowDark: Long
    private val colorStrokeSubtleCoolGreenLight: Long
    private val colorStrokeSubtleCoolGreenDark: Long
    private val colorStrokeSubtleWarmMintLight: Long
    private val colorStrokeSubtleWarmMintDark: Long
    private val colorStrokeSubtleCoolMintLight: Long
    private val colorStrokeSubtleCoolMintDark: Long
    private val colorStrokeSubtleCoreBlueLight: Long
    private val colorStrokeSubtleCoreBlueDark: Long

    /**
     * Every getter ends in the same suffix, and that suffix is part of each public name. Callers
     * compile against it, so renaming a getter means changing every caller too. The body only
     * reads the matching private field; it does no theme lookup and has no fallback.
     */
    fun getColorStrokeAccentWarmMintDark_0d7_KjU(): Long {
        return colorStrokeAccentWarmMintDark
    }

    fun getColorStrokeAccentCoolMintLight_0d7_KjU(): Long {
        return colorStrokeAccentCoolMintLight
    }

    fun getColorStrokeAccentCoolMintDark_0d7_KjU(): Long {
        return colorStrokeAccentCoolMintDark
    }

    fun getColorStrokeAccentCoreBlueLight_0d7_KjU(): Long {
        return colorStrokeAccentCoreBlueLight
    }

    fun getColorStrokeAccentCoreBlueDark_0d7_KjU(): Long {
        return colorStrokeAccentCoreBlueDark
    }

    /**
     * Darken stroke getters follow the same hue order as their fields, with Light before Dark for
     * each hue.
     */
    fun getColorStrokeDarkenAltGrayLight_0d7_KjU(): Long {
        return colorStrokeDarkenAltGrayLight
    }

    fun getColorStrokeDarkenAltGrayDark_0d7_KjU(): Long {
        return colorStrokeDarkenAltGrayDark
    }

    fun getColorStrokeDarkenGrayLight_0d7_KjU(): Long {
        return colorStrokeDarkenGrayLight
    }

    fun getColorStrokeDarkenGrayDark_0d7_KjU(): Long {
        return colorStrokeDarkenGrayDark
    }

    fun getColorStrokeDarkenPurpleLight_0d7_KjU(): Long {
        return colorStrokeDarkenPurpleLight
    }

    fun getColorStrokeDarkenPurpleDark_0d7_KjU(): Long {
        return colorStrokeDarkenPurpleDark
    }

    fun getColorStrokeDarkenCoolPinkLight_0d7_KjU(): Long {
        return colorStrokeDarkenCoolPinkLight
    }

    fun getColorStrokeDarkenCoolPinkDark_0d7_KjU(): Long {
        return colorStrokeDarkenCoolPinkDark
    }

    fun getColorStrokeDarkenWarmPinkLight_0d7_KjU(): Long {
        return colorStrokeDarkenWarmPinkLight
    }

    fun getColorStrokeDarkenWarmPinkDark_0d7_KjU(): Long {
        return colorStrokeDarkenWarmPinkDark
    }

    fun getColorStrokeDarkenRedLight_0d7_KjU(): Long {
        return colorStrokeDarkenRedLight
    }

    fun getColorStrokeDarkenRedDark_0d7_KjU(): Long {
        return colorStrokeDarkenRedDark
    }

    fun getColorStrokeDarkenCoolOrangeLight_0d7_KjU(): Long {
        return colorStrokeDarkenCoolOrangeLight
    }

    fun getColorStrokeDarkenCoolOrangeDark_0d7_KjU(): Long {
        return colorStrokeDarkenCoolOrangeDark
    }

    fun getColorStrokeDarkenYellowLight_0d7_KjU(): Long {
        return colorStrokeDarkenYellowLight
    }

    fun getColorStrokeDarkenYellowDark_0d7_KjU(): Long {
        return colorStrokeDarkenYellowDark
    }

    fun getColorStrokeDarkenCoolGreenLight_0d7_KjU(): Long {
        return colorStrokeDarkenCoolGreenLight
    }

    fun getColorStrokeDarkenCoolGreenDark_0d7_KjU(): Long {
        return colorStrokeDarkenCoolGreenDark
    }

    fun getColorStrokeDarkenWarmMintLight_0d7_KjU(): Long {
        return colorStrokeDarkenWarmMintLight
    }

    fun getColorStrokeDarkenWarmMintDark_0d7_KjU(): Long {
        return colorStrokeDarkenWarmMintDark
    }

    fun getColorStrokeDarkenCoolMintLight_0d7_KjU(): Long {
        return colorStrokeDarkenCoolMintLight
    }

    fun getColorStrokeDarkenCoolMintDark_0d7_KjU(): Long {
        return colorStrokeDarkenCoolMintDark
    }

    fun getColorStrokeDarkenCoreBlueLight_0d7_KjU(): Long {
        return colorStrokeDarkenCoreBlueLight
    }

    fun getColorStrokeDarkenCoreBlueDark_0d7_KjU(): Long {
        return colorStrokeDarkenCoreBlueDark
    }

    /**
     * Muted stroke getters use the same hue order as the Darken ones above, so a hue sits in the
     * same position in both lists.
     */
    fun getColorStrokeMutedAltGrayLight_0d7_KjU(): Long {
        return colorStrokeMutedAltGrayLight
    }

    fun getColorStrokeMutedAltGrayDark_0d7_KjU(): Long {
        return colorStrokeMutedAltGrayDark
    }

    fun getColorStrokeMutedGrayLight_0d7_KjU(): Long {
        return colorStrokeMutedGrayLight
    }

    fun getColorStrokeMutedGrayDark_0d7_KjU(): Long {
        return colorStrokeMutedGrayDark
    }

    fun getColorStrokeMutedPurpleLight_0d7_KjU(): Long {
        return colorStrokeMutedPurpleLight
    }

    fun getColorStrokeMutedPurpleDark_0d7_KjU(): Long {
        return colorStrokeMutedPurpleDark
    }

    fun getColorStrokeMutedCoolPinkLight_0d7_KjU(): Long {
        return colorStrokeMutedCoolPinkLight
    }

    fun getColorStrokeMutedCoolPinkDark_0d7_KjU(): Long {
        return colorStrokeMutedCoolPinkDark
    }

    fun getColorStrokeMutedWarmPinkLight_0d7_KjU(): Long {
        return colorStrokeMutedWarmPinkLight
    }

    fun getColorStrokeMutedWarmPinkDark_0d7_KjU(): Long {
        return colorStrokeMutedWarmPinkDark
    }

    fun getColorStrokeMutedRedLight_0d7_KjU(): Long {
        return colorStrokeMutedRedLight
    }

    fun getColorStrokeMutedRedDark_0d7_KjU(): Long {
        return colorStrokeMutedRedDark
    }

    fun getColorStrokeMutedCoolOrangeLight_0d7_KjU(): Long {
        return colorStrokeMutedCoolOrangeLight
    }

    fun getColorStrokeMutedCoolOrangeDark_0d7_KjU(): Long {
        return colorStrokeMutedCoolOrangeDark
    }

    fun getColorStrokeMutedYellowLight_0d7_KjU(): Long {
        return colorStrokeMutedYellowLight
    }

    fun getColorStrokeMutedYellowDark_0d7_KjU(): Long {
        return colorStrokeMutedYellowDark
    }

    fun getColorStrokeMutedCoolGreenLight_0d7_KjU(): Long {
        return colorStrokeMutedCoolGreenLight
    }

    fun getColorStrokeMutedCoolGreenDark_0d7_KjU(): Long {
        return colorStrokeMutedCoolGreenDark
    }

    fun getColorStrokeMutedWarmMintLight_0d7_KjU(): Long {
        return colorStrokeMutedWarmMintLight
    }

    fun getColorStrokeMutedWarmMintDark_0d7_KjU(): Long {
        return colorStrokeMutedWarmMintDark
    }

    fun getColorStrokeMutedCoolMintLight_0d7_KjU(): Long {
        return colorStrokeMutedCoolMintLight
    }

    fun getColorStrokeMutedCoolMintDark_0d7_KjU(): Long {
        return colorStrokeMutedCoolMintDark
    }

    fun getColorStrokeMutedCoreBlueLight_0d7_KjU(): Long {
        return colorStrokeMutedCoreBlueLight
    }

    fun getColorStrokeMutedCoreBlueDark_0d7_KjU(): Long {
        return colorStrokeMutedCoreBlueDark
    }

    /**
     * State getters: each mode has its own value, so a disabled or active stroke must be read in
     * the same mode as the surface it is drawn on.
     */
    fun getColorStrokeElevatedLight_0d7_KjU(): Long {
        return colorStrokeElevatedLight
    }

    fun getColorStrokeElevatedDark_0d7_KjU(): Long {
        return colorStrokeElevatedDark
    }

    fun getColorStrokeInverseLight_0d7_KjU(): Long {
        return colorStrokeInverseLight
    }

    fun getColorStrokeInverseDark_0d7_KjU(): Long {
        return colorStrokeInverseDark
    }

    fun getColorStrokeDisabledLight_0d7_KjU(): Long {
        return colorStrokeDisabledLight
    }

    fun getColorStrokeDisabledDark_0d7_KjU(): Long {
        return colorStrokeDisabledDark
    }

    fun getColorStrokeActiveLight_0d7_KjU(): Long {
        return colorStrokeActiveLight
    }

    fun getColorStrokeActiveDark_0d7_KjU(): Long {
        return colorStrokeActiveDark
    }

    /**
     * This plain Subtle Light getter sits apart from its Dark partner, which comes after all the
     * hued Subtle getters. Keep both in mind when changing this token.
     */
    fun getColorStrokeSubtleLight_0d7_KjU(): Long {
        return colorStrokeSubtleLight
    }

    fun getColorStrokeSubtleAltGrayLight_0d7_KjU(): Long {
        return colorStrokeSubtleAltGrayLight
    }

    fun getColorStrokeSubtleAltGrayDark_0d7_KjU(): Long {
        return colorStrokeSubtleAltGrayDark
    }

    fun getColorStrokeSubtleGrayLight_0d7_KjU(): Long {
        return colorStrokeSubtleGrayLight
    }

    fun getColorStrokeSubtleGrayDark_0d7_KjU(): Long {
        return colorStrokeSubtleGrayDark
    }

    fun getColorStrokeSubtlePurpleLight_0d7_KjU(): Long {
        return colorStrokeSubtlePurpleLight
    }

    fun getColorStrokeSubtlePurpleDark_0d7_KjU(): Long {
        return colorStrokeSubtlePurpleDark
    }

    fun getColorStrokeSubtleCoolPinkLight_0d7_KjU(): Long {
        return colorStrokeSubtleCoolPinkLight
    }

    fun getColorStrokeSubtleCoolPinkDark_0d7_KjU(): Long {
        return colorStrokeSubtleCoolPinkDark
    }

    fun getColorStrokeSubtleWarmPinkLight_0d7_KjU(): Long {
        return colorStrokeSubtleWarmPinkLight
    }

    fun getColorStrokeSubtleWarmPinkDark_0d7_KjU(): Long {
        return colorStrokeSubtleWarmPinkDark
    }

    fun getColorStrokeSubtleRedLight_0d7_KjU(): Long {
        return colorStrokeSubtleRedLight
    }

    fun getColorStrokeSubtleRedDark_0d7_KjU(): Long {
        return colorStrokeSubtleRedDark
    }

    fun getColorStrokeSubtleCoolOrangeLight_0d7_KjU(): Long {
        return colorStrokeSubtleCoolOrangeLight
    }

    fun getColorStrokeSubtleCoolOrangeDark_0d7_KjU(): Long {
        return colorStrokeSubtleCoolOrangeDark
    }

    fun getColorStrokeSubtleYellowLight_0d7_KjU(): Long {
        return colorStrokeSubtleYellowLight
    }

    fun getColorStrokeSubtleYellowDark_0d7_KjU(): Long {
        return colorStrokeSubtleYellowDark
    }

    fun getColorStrokeSubtleCoolGreenLight_0d7_KjU(): Long {
        return colorStrokeSubtleCoolGreenLight
    }

    fun getColorStrokeSubtleCoolGreenDark_0d7_KjU(): Long {
        return colorStrokeSubtleCoolGreenDark
    }

    fun getColorStrokeSubtleWarmMintLight_0d7_KjU(): Long {
        return colorStrokeSubtleWarmMintLight
    }

    fun getColorStrokeSubtleWarmMintDark_0d7_KjU(): Long {
        return colorStrokeSubtleWarmMintDark
    }

    fun getColorStrokeSubtleCoolMintLight_0d7_KjU(): Long {
        return colorStrokeSubtleCoolMintLight
    }

    fun getColorStrokeSubtleCoolMintDark_0d7_KjU(): Long {
        return colorStrokeSubtleCoolMintDark
    }

    fun getColorStrokeSubtleCoreBlueLight_0d7_KjU(): Long {
        return colorStrokeSubtleCoreBlueLight
    }

    fun getColorStrokeSubtleCoreBlueDark_0d7_KjU(): Long {
        return colorStrokeSubtleCoreBlueDark
    }

    fun getColorStrokeSubtleDark_0d7_KjU(): Long {
        return colorStrokeSubtleDark
    }

    /**
     * White, Black and Base each have separate Light and Dark fields, so even white can hold a
     * different value per mode. Callers should read the getter for the active mode rather than
     * assume one fixed value.
     */
    fun getColorStrokeWhiteLight_0d7_KjU(): Long {
        return colorStrokeWhiteLight
    }

    fun getColorStrokeWhiteDark_0d7_KjU(): Long {
        return colorStrokeWhiteDark
    }

    fun getColorStrokeBlackLight_0d7_KjU(): Long {
        return colorStrokeBlackLight
    }

    fun getColorStrokeBlackDark_0d7_KjU(): Long {
        return colorStrokeBlackDark
    }

    fun getColorStrokeBaseLight_0d7_KjU(): Long {
        return colorStrokeBaseLight
    }

    fun getColorStrokeBaseDark_0d7_KjU(): Long {
        return colorStrokeBaseDark
    }

    /**
     * A gradient needs both of its ends. These Stop getters pair with the Start getters just
     * below. A caller should take Start and Stop from the same mode, Light with Light or Dark with
     * Dark, or the two ends come from different palettes.
     */
    fun getColorBackgroundGradientNowBgNowBgGradientStopLight_0d7_KjU(): Long {
        return colorBackgroundGradientNowBgNowBgGradientStopLight
    }

    fun getColorBackgroundGradientNowBgNowBgGradientStopDark_0d7_KjU(): Long {
        return colorBackgroundGradientNowBgNowBgGradientStopDark
    }

    /**
     * Start end of the same gradient as the Stop pair above. When one end's value changes, check
     * the other so the two still match.
     */
    fun getColorBackgroundGradientNowBgNowBgGradientStartLight_0d7_KjU(): Long {
        return colorBackgroundGradientNowBgNowBgGradientStartLight
    }

    fun getColorBackgroundGradientNowBgNowBgGradientStartDark_0d7_KjU(): Long {
        return colorBackgroundGradientNowBgNowBgGradientStartDark
    }

    /**
     * Background Darken tokens keep the stroke hue order but add AltBlue before CoreBlue, giving
     * thirteen Light and Dark pairs instead of twelve.
     */
    fun getColorBackgroundDarkenAltGrayLight_0d7_KjU(): Long {
        return colorBackgroundDarkenAltGrayLight
    }

    fun getColorBackgroundDarkenAltGrayDark_0d7_KjU(): Long {
        return colorBackgroundDarkenAltGrayDark
    }

    fun getColorBackgroundDarkenGrayLight_0d7_KjU(): Long {
        return colorBackgroundDarkenGrayLight
    }

    fun getColorBackgroundDarkenGrayDark_0d7_KjU(): Long {
        return colorBackgroundDarkenGrayDark
    }

    fun getColorBackgroundDarkenPurpleLight_0d7_KjU(): Long {
        return colorBackgroundDarkenPurpleLight
    }

    fun getColorBackgroundDarkenPurpleDark_0d7_KjU(): Long {
        return colorBackgroundDarkenPurpleDark
    }

    fun getColorBackgroundDarkenCoolPinkLight_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolPinkLight
    }

    fun getColorBackgroundDarkenCoolPinkDark_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolPinkDark
    }

    fun getColorBackgroundDarkenWarmPinkLight_0d7_KjU(): Long {
        return colorBackgroundDarkenWarmPinkLight
    }

    fun getColorBackgroundDarkenWarmPinkDark_0d7_KjU(): Long {
        return colorBackgroundDarkenWarmPinkDark
    }

    fun getColorBackgroundDarkenRedLight_0d7_KjU(): Long {
        return colorBackgroundDarkenRedLight
    }

    fun getColorBackgroundDarkenRedDark_0d7_KjU(): Long {
        return colorBackgroundDarkenRedDark
    }

    fun getColorBackgroundDarkenCoolOrangeLight_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolOrangeLight
    }

    fun getColorBackgroundDarkenCoolOrangeDark_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolOrangeDark
    }

    fun getColorBackgroundDarkenYellowLight_0d7_KjU(): Long {
        return colorBackgroundDarkenYellowLight
    }

    fun getColorBackgroundDarkenYellowDark_0d7_KjU(): Long {
        return colorBackgroundDarkenYellowDark
    }

    fun getColorBackgroundDarkenCoolGreenLight_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolGreenLight
    }

    fun getColorBackgroundDarkenCoolGreenDark_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolGreenDark
    }

    fun getColorBackgroundDarkenWarmMintLight_0d7_KjU(): Long {
        return colorBackgroundDarkenWarmMintLight
    }

    fun getColorBackgroundDarkenWarmMintDark_0d7_KjU(): Long {
        return colorBackgroundDarkenWarmMintDark
    }

    fun getColorBackgroundDarkenCoolMintLight_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolMintLight
    }

    fun getColorBackgroundDarkenCoolMintDark_0d7_KjU(): Long {
        return colorBackgroundDarkenCoolMintDark
    }

    /**
     * AltBlue appears only among the background Darken tokens; no stroke group has an AltBlue
     * entry. Code that maps a background hue to a stroke hue needs its own choice for this one.
     */
    fun getColorBackgroundDarkenAltBlueLight_0d7_KjU(): Long {
        return colorBackgroundDarkenAltBlueLight
    }

    fun getColorBackgroundDarkenAltBlueDark_0d7_KjU(): Long {
        return colorBackgroundDarkenAltBlueDark
    }

    fun getColorBackgroundDarkenCoreBlueLight_0d7_KjU(): Long {
        return colorBackgroundDarkenCoreBlueLight
    }

    fun getColorBackgroundDarkenCoreBlueDark_0d7_KjU(): Long {
        return colorBackgroundDarkenCoreBlueDark
    }

    fun getColorBackgroundSubtleAltGrayLight_0d7_KjU(): Long {
        return colorBackgroundSubtleAltGrayLight
    }
}
