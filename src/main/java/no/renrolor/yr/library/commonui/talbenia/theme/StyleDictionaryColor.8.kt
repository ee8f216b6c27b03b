package no.renrolor.yr.library.commonui.talbenia.theme

/**
 * Design tokens named by component, variant, state and theme. Each ends in Light or Dark so
 * callers can pick the value for the active theme. Where both halves hold the same palette entry,
 * that state does not change with the theme.
 */
object StyleDictionaryColor {

    // region -------------------------------------------------------------- BUTTON BIG

    val colorButtonBigButtonPressedLight = BoltRoad70
    val colorButtonBigButtonPressedDark = BoltRoad70
    /**
     * Rest uses a lighter step than pressed (60 against 70), so pressing darkens the button in
     * both themes.
     */
    val colorButtonBigButtonRestLight = BoltRoad60
    val colorButtonBigButtonRestDark = BoltRoad60

    // endregion

    // region ---------------------------------------------------------- BUTTON BLEED

    val colorButtonBleedCriticalPressedLight = FjordRed15
    val colorButtonBleedCriticalPressedDark = FjordRed15
    val colorButtonBleedCriticalHoverLight = FjordRed15
    val colorButtonBleedCriticalHoverDark = FjordRed15
    val colorButtonBleedCriticalForegroundHoverLight = BoltRoad80
    val colorButtonBleedCriticalForegroundHoverDark = FjordRed80
    val colorButtonBleedCriticalForegroundLight = FjordRed80
    val colorButtonBleedCriticalForegroundDark = BoltRoad80

    /**
     * Pressed and hover share one background, so only the foreground tells the two states apart.
     */
    val colorButtonBleedNeutralPressedLight = Pepper20
    val colorButtonBleedNeutralPressedDark = Pepper20
    val colorButtonBleedNeutralHoverLight = Pepper20
    val colorButtonBleedNeutralHoverDark = Pepper20
    /**
     * Foreground shades swap between themes. The light theme rests at 60 and hovers at 80; the
     * dark theme rests at 80 and hovers at 60. Changing one of these four means checking the other
     * three.
     */
    val colorButtonBleedNeutralForegroundHoverLight = Pepper80
    val colorButtonBleedNeutralForegroundHoverDark = Pepper60
    val colorButtonBleedNeutralForegroundLight = Pepper60
    val colorButtonBleedNeutralForegroundDark = Pepper80

    val colorButtonBleedAccentPressedLight = BoltRoad15
    val colorButtonBleedAccentPressedDark = BoltRoad15
    val colorButtonBleedAccentHoverLight = BoltRoad15
    val colorButtonBleedAccentHoverDark = BoltRoad15
    val colorButtonBleedAccentForegroundHoverLight = BoltRoad80
    val colorButtonBleedAccentForegroundHoverDark = BoltRoad60
    val colorButtonBleedAccentForegroundLight = BoltRoad60
    val colorButtonBleedAccentForegroundDark = BoltRoad80

    // endregion

    // region --------------------------------------------------------- BUTTON GHOST

    //region Critical
    val colorButtonGhostCriticalSelectedLight = FjordRed15
    val colorButtonGhostCriticalSelectedDark = FjordRed15
    /**
     * Selected sits one step above pressed and hover (15 against 10), so a selected ghost button
     * stays distinct from a hovered one.
     */
    val colorButtonGhostCriticalPressedLight = FjordRed10
    val colorButtonGhostCriticalPressedDark = FjordRed10
    val colorButtonGhostCriticalHoverLight = FjordRed10
    val colorButtonGhostCriticalHoverDark = FjordRed10
    val colorButtonGhostCriticalForegroundSelectedLight = FjordRed80
    val colorButtonGhostCriticalForegroundSelectedDark = FjordRed60
    val colorButtonGhostCriticalForegroundHoverLight = FjordRed80
    val colorButtonGhostCriticalForegroundHoverDark = FjordRed60
    val colorButtonGhostCriticalForegroundLight = FjordRed60
    val colorButtonGhostCriticalForegroundDark = FjordRed80
    /**
     * Unlike the foreground, rest does not swap between themes; it moves one step darker for the
     * dark theme (60 to 70).
     */
    val colorButtonGhostCriticalRestLight = FjordRed60
    val colorButtonGhostCriticalRestDark = FjordRed70
    //endregion
    //region Neutral
    val colorButtonGhostNeutralSelectedLight = Pepper15
    val colorButtonGhostNeutralSelectedDark = Pepper15
    val colorButtonGhostNeutralPressedLight = Pepper10
    val colorButtonGhostNeutralPressedDark = Pepper10
    val colorButtonGhostNeutralHoverLight = Pepper10
    val colorButtonGhostNeutralHoverDark = Pepper10
    val colorButtonGhostNeutralForegroundSelectedLight = Pepper80
    val colorButtonGhostNeutralForegroundSelectedDark = Pepper60
    val colorButtonGhostNeutralForegroundHoverLight = Pepper80
    val colorButtonGhostNeutralForegroundHoverDark = Pepper60
    val colorButtonGhostNeutralForegroundLight = Pepper60
    val colorButtonGhostNeutralForegroundDark = Pepper80
    val colorButtonGhostNeutralRestLight = Pepper60
    val colorButtonGhostNeutralRestDark = Pepper70

    //endregion
    //region Accent
    val colorButtonGhostAccentSelectedLight = BoltRoad15
    val colorButtonGhostAccentSelectedDark = BoltRoad15
    val colorButtonGhostAccentPressedLight = BoltRoad10
    val colorButtonGhostAccentPressedDark = BoltRoad10
    val colorButtonGhostAccentHoverLight = BoltRoad10
    val colorButtonGhostAccentHoverDark = BoltRoad10
    val colorButtonGhostAccentForegroundSelectedLight = BoltRoad80
    val colorButtonGhostAccentForegroundSelectedDark = BoltRoad60
    val colorButtonGhostAccentForegroundHoverLight = BoltRoad80
    val colorButtonGhostAccentForegroundHoverDark = BoltRoad60
    val colorButtonGhostAccentForegroundLight = BoltRoad60
    val colorButtonGhostAccentForegroundDark = BoltRoad80
    val colorButtonGhostAccentRestLight = BoltRoad60
    val colorButtonGhostAccentRestDark = BoltRoad70
    //endregion

    // endregion

    // region ------------------------------------------------------- BUTTON DEFAULT

    //region Critical
    val colorButtonDefaultCriticalPressedLight = FjordRed70
    val colorButtonDefaultCriticalPressedDark = FjordRed70
    val colorButtonDefaultCriticalHoverLight = FjordRed70
    val colorButtonDefaultCriticalHoverDark = FjordRed70
    val colorButtonDefaultCriticalForegroundHoverLight = FjordRed15
    val colorButtonDefaultCriticalForegroundHoverDark = BoltRoad15
    val colorButtonDefaultCriticalForegroundLight = BoltRoad15
    val colorButtonDefaultCriticalForegroundDark = FjordRed15
    val colorButtonDefaultCriticalRestLight = FjordRed60
    //endregion

    // endregion
}
