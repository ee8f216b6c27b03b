package no.renrolor.yr.library.commonui.talbenia.theme

/**
 * Every token is a Light/Dark pair, one value per theme, and each value aliases a shared base
 * color rather than holding a literal. Editing a base such as ColorCoreBlue therefore recolors
 * every token that points at it, across graphs, buttons and strokes at once. To change one token
 * alone, point it at a different base instead. As an object, the whole set is initialised on first
 * access, in declaration order.
 */
object StyleDictionaryColor {

    // GRAPHS →
    private val colorGraphSeaLevelForecastLight = ColorWhite
    /**
     * Forecast stays white in both themes, while predicted changes from ColorGray80 in light to
     * ColorGray50 in dark.
     */
    private val colorGraphSeaLevelForecastDark = ColorWhite
    private val colorGraphSeaLevelPredictedLight = ColorGray80
    private val colorGraphSeaLevelPredictedDark = ColorGray50
    private val colorGraphSeaCurrentSeaCurrentLight = ColorSailGreen
    private val colorGraphSeaCurrentSeaCurrentDark = ColorLimeGreen
    /**
     * Several blue tokens follow one rule: ColorCoreBlue in light, ColorCoolBlue in dark. This
     * covers humidity, minus temperature, low air quality, no UV and the active stroke.
     */
    private val colorGraphHumidityHumidityLight = ColorCoreBlue
    private val colorGraphHumidityHumidityDark = ColorCoolBlue
    private val colorGraphPressurePressureLight = ColorAltLight
    private val colorGraphPressurePressureDark = ColorAltLight
    private val colorGraphWindGustLight = ColorSkyBlue
    private val colorGraphWindGustDark = ColorSkyBlue
    private val colorGraphWindWindLight = ColorDarkBlue
    private val colorGraphWindWindDark = ColorDarkBlue
    private val colorGraphWindProbabilityStrokeLight = ColorGray
    private val colorGraphWindProbabilityStrokeDark = ColorGray
    private val colorGraphWindProbabilityBgLight = ColorGrayBg
    private val colorGraphWindProbabilityBgDark = ColorGrayBg
    private val colorGraphPrecipitationProbabilityHeavyLight = ColorPrecipitationHeavyLight
    private val colorGraphPrecipitationProbabilityHeavyDark = ColorPrecipitationHeavyDark
    /**
     * The Some level reuses the Heavy base colors in both themes, so the two probability levels
     * draw in one color. A change to ColorPrecipitationHeavyLight or ColorPrecipitationHeavyDark
     * moves both.
     */
    private val colorGraphPrecipitationProbabilitySomeLight = ColorPrecipitationHeavyLight
    private val colorGraphPrecipitationProbabilitySomeDark = ColorPrecipitationHeavyDark
    /**
     * Normal precipitation and dew point use ColorCoolBlue in light and ColorDarkBlue in dark. The
     * history background takes those families at different shades, 30 in light and 20 in dark.
     */
    private val colorGraphPrecipitationNormalLight = ColorCoolBlue
    private val colorGraphPrecipitationNormalDark = ColorDarkBlue
    private val colorGraphPrecipitationHistoryBgLight = ColorCoolBlue30
    private val colorGraphPrecipitationHistoryBgDark = ColorDarkBlue20
    /**
     * Possible and Expected both resolve to ColorSignal in both themes, so they cannot be told
     * apart by color.
     */
    private val colorGraphPrecipitationPossibleLight = ColorSignal
    private val colorGraphPrecipitationPossibleDark = ColorSignal
    private val colorGraphPrecipitationExpectedLight = ColorSignal
    private val colorGraphPrecipitationExpectedDark = ColorSignal
    private val colorGraphPrecipitationProbabilityStrokeLight = ColorGray
    private val colorGraphPrecipitationProbabilityStrokeDark = ColorGray
    private val colorGraphPrecipitationProbabilityBgLight = ColorGrayBg
    private val colorGraphPrecipitationProbabilityBgDark = ColorGrayBg
    /**
     * History bars and probability backgrounds share the minus and plus temperature bases. Every
     * probability stroke is ColorGray regardless of sign.
     */
    private val colorGraphTemperatureHistoryBarBgMinusLight = ColorTemperatureMinLight
    private val colorGraphTemperatureHistoryBarBgMinusDark = ColorTemperatureMinDark
    private val colorGraphTemperatureHistoryBarBgPlusLight = ColorTemperaturePlusLight
    private val colorGraphTemperatureHistoryBarBgPlusDark = ColorTemperaturePlusDark
    private val colorGraphTemperatureProbabilityStrokeMinusLight = ColorGray
    private val colorGraphTemperatureProbabilityStrokeMinusDark = ColorGray
    private val colorGraphTemperatureProbabilityBgMinusLight = ColorTemperatureMinLight
    private val colorGraphTemperatureProbabilityBgMinusDark = ColorTemperatureMinDark
    private val colorGraphTemperatureProbabilityStrokePlusLight = ColorGray
    private val colorGraphTemperatureProbabilityStrokePlusDark = ColorGray
    private val colorGraphTemperatureProbabilityBgPlusLight = ColorTemperaturePlusLight
    private val colorGraphTemperatureProbabilityBgPlusDark = ColorTemperaturePlusDark
    private val colorGraphTemperatureNormalLight = ColorTemperatureNormalLight
    private val colorGraphTemperatureNormalDark = ColorTemperatureNormalDark
    private val colorGraphTemperatureDewPointLight = ColorCoolBlue
    private val colorGraphTemperatureDewPointDark = ColorDarkBlue
    private val colorGraphTemperatureTempPlusLight = ColorWarmOrange
    private val colorGraphTemperatureTempPlusDark = ColorWarmOrange
    private val colorGraphTemperatureTempMinusLight = ColorCoreBlue
    private val colorGraphTemperatureTempMinusDark = ColorCoolBlue
    /**
     * Each band uses a lower-numbered shade in light (20 or 30) than in dark (50 or 60) of the
     * same base. Daylight is identical in both themes, and the fill tokens below use the
     * unsuffixed base in both.
     */
    private val colorGraphSunBackgroundNightLight = ColorSunHighNight20
    private val colorGraphSunBackgroundNightDark = ColorSunHighNight50
    private val colorGraphSunBackgroundAstronomicalLight = ColorSunAstronomical20
    private val colorGraphSunBackgroundAstronomicalDark = ColorSunAstronomical50
    private val colorGraphSunBackgroundNauticalLight = ColorSunNautical30
    private val colorGraphSunBackgroundNauticalDark = ColorSunNautical60
    private val colorGraphSunBackgroundCivilLight = ColorSunCivil30
    private val colorGraphSunBackgroundCivilDark = ColorSunCivil60
    private val colorGraphSunBackgroundDaylightLight = ColorSunHighDaylight
    private val colorGraphSunBackgroundDaylightDark = ColorSunHighDaylight
    private val colorGraphSunHorizonLineLight = ColorGray
    private val colorGraphSunHorizonLineDark = ColorGray
    private val colorGraphSunSolarPathLight = ColorWarmMint
    private val colorGraphSunSolarPathDark = ColorCoolMint
    private val colorGraphSunFillNightLight = ColorSunHighNight
    private val colorGraphSunFillNightDark = ColorSunHighNight
    private val colorGraphSunFillAstronomicalLight = ColorSunAstronomical
    private val colorGraphSunFillAstronomicalDark = ColorSunAstronomical
    private val colorGraphSunFillNauticalLight = ColorSunNautical
    private val colorGraphSunFillNauticalDark = ColorSunNautical
    private val colorGraphSunFillCivilLight = ColorSunCivil
    private val colorGraphSunFillCivilDark = ColorSunCivil
    /**
     * Air quality, pollen and UV share bases. ColorWarmOrange marks High air quality, Moderate
     * pollen and High UV, and ColorExtreme tops both pollen and UV.
     */
    private val colorGraphAirQualityVeryHighLight = ColorAQHi
    private val colorGraphAirQualityVeryHighDark = ColorAQHi
    private val colorGraphAirQualityHighLight = ColorWarmOrange
    private val colorGraphAirQualityHighDark = ColorWarmOrange
    private val colorGraphAirQualityModerateLight = ColorCoolGreen
    private val colorGraphAirQualityModerateDark = ColorCoolGreen
    private val colorGraphAirQualityLowLight = ColorCoreBlue
    private val colorGraphAirQualityLowDark = ColorCoolBlue
    private val colorGraphPollenExtremeLight = ColorExtreme
    private val colorGraphPollenExtremeDark = ColorExtreme
    private val colorGraphPollenSevereLight = ColorWarmRed
    private val colorGraphPollenSevereDark = ColorWarmRed
    private val colorGraphPollenModerateLight = ColorWarmOrange
    private val colorGraphPollenModerateDark = ColorWarmOrange
    private val colorGraphPollenLowLight = ColorGreen
    private val colorGraphPollenLowDark = ColorGreen
    /**
     * UV runs from Extreme down to None, six levels. Every level but None keeps one color in both
     * themes.
     */
    private val colorGraphUvExtremeLight = ColorExtreme
    private val colorGraphUvExtremeDark = ColorExtreme
    private val colorGraphUvVeryHighLight = ColorWarmPink
    private val colorGraphUvVeryHighDark = ColorWarmPink
    private val colorGraphUvHighLight = ColorWarmOrange
    private val colorGraphUvHighDark = ColorWarmOrange
    private val colorGraphUvModerateLight = ColorSignal
    private val colorGraphUvModerateDark = ColorSignal
    private val colorGraphUvLowLight = ColorCoolGreen
    private val colorGraphUvLowDark = ColorCoolGreen
    private val colorGraphUvNoneLight = ColorCoreBlue
    private val colorGraphUvNoneDark = ColorCoolBlue
    /**
     * The mint pair is the reverse of the solar path above. The accent axis is cool mint in light
     * and warm mint in dark, while the solar path is warm in light and cool in dark.
     */
    private val colorGraphAxisAccentLight = ColorCoolMint
    private val colorGraphAxisAccentDark = ColorWarmMint
    private val colorGraphAxisLight = ColorGray
    private val colorGraphAxisDark = ColorAltGray30
    /**
     * Hover uses a 40 shade in both themes, but from different bases: ColorGray40 in light,
     * ColorSunHighDaylight40 in dark.
     */
    private val colorGraphHoverLight = ColorGray40
    private val colorGraphHoverDark = ColorSunHighDaylight40
    /**
     * No-data stroke and background are the same ColorGray/ColorGrayBg pair used for wind and
     * precipitation probability. Only the no-data line itself differs by theme: ColorAltGray70 in
     * light, ColorGray in dark.
     */
    private val colorGraphNoDataStrokeLight = ColorGray
    private val colorGraphNoDataStrokeDark = ColorGray
    private val colorGraphNoDataBgLight = ColorGrayBg
    private val colorGraphNoDataBgDark = ColorGrayBg
    private val colorGraphNoDataLight = ColorAltGray70
    private val colorGraphNoDataDark = ColorGray
    private val colorSkeletonBaseLight = ColorCoolGray10
    private val colorSkeletonBaseDark = ColorCoolGray10

    // BUTTONS BIG →
    private val colorButtonBigButtonForegroundHoverLight = ColorCoreBlue

    @Suppress("unused")
    private val colorButtonBigButtonForegroundHoverDark = ColorBackgroundBase40

    @Suppress("unused")
    private val colorButtonBigButtonForegroundLight = ColorWhite

    @Suppress("unused")
    private val colorButtonBigButtonForegroundDark = ColorBackgroundBase40

    @Suppress("unused")
    private val colorButtonBigButtonPressedLight = ColorBackgroundBase40
    private val colorButtonBigButtonPressedDark = ColorBackgroundBase80
    /**
     * Rest is ColorWhite in light and ColorBackgroundBase40 in dark. Pressed in dark takes the
     * same base at step 80.
     */
    private val colorButtonBigButtonRestLight = ColorWhite
    private val colorButtonBigButtonRestDark = ColorBackgroundBase40

    // BLEED BUTTONS →
    @Suppress("unused")
    private val colorButtonBleedCriticalPressedLight = ColorWarmRed10

    @Suppress("unused")
    private val colorButtonBleedCriticalPressedDark = ColorWarmRed80

    @Suppress("unused")
    private val colorButtonBleedCriticalHoverLight = ColorWarmRed10

    @Suppress("unused")
    private val colorButtonBleedCriticalHoverDark = ColorWarmRed50

    @Suppress("unused")
    private val colorButtonBleedCriticalForegroundHoverLight = ColorWarmRed80

    @Suppress("unused")
    private val colorButtonBleedCriticalForegroundHoverDark = ColorStrokeAltGray10

    @Suppress("unused")
    private val colorButtonBleedCriticalForegroundLight = ColorWarmRed

    @Suppress("unused")
    private val colorButtonBleedCriticalForegroundDark = ColorWarmRed
    /**
     * Neutral and Accent bleed buttons share the same pressed and hover containers, and pressed
     * equals hover within each theme. Accent's foreground is ColorSkyBlue in both themes.
     */
    private val colorButtonBleedNeutralPressedLight = ColorNeutralStackMinus0
    private val colorButtonBleedNeutralPressedDark = ColorBackgroundBase10
    private val colorButtonBleedNeutralHoverLight = ColorNeutralStackMinus0
    private val colorButtonBleedNeutralHoverDark = ColorBackgroundBase10

    @Suppress("unused")
    private val colorButtonBleedNeutralForegroundHoverLight = ColorNeutralForegroundMinus0

    @Suppress("unused")
    private val colorButtonBleedNeutralForegroundHoverDark = ColorBackgroundBase10
    private val colorButtonBleedNeutralForegroundLight = ColorNeutralForegroundMinus20
    private val colorButtonBleedNeutralForegroundDark = ColorNeutralForegroundMinus50
    private val colorButtonBleedAccentPressedLight = ColorNeutralStackMinus0
    private val colorButtonBleedAccentPressedDark = ColorBackgroundBase10
    private val colorButtonBleedAccentHoverLight = ColorNeutralStackMinus0
    private val colorButtonBleedAccentHoverDark = ColorBackgroundBase10

    @Suppress("unused")
    private val colorButtonBleedAccentForegroundHoverLight = ColorSkyBlue

    @Suppress("unused")
    private val colorButtonBleedAccentForegroundHoverDark = ColorBackgroundBase10
    private val colorButtonBleedAccentForegroundLight = ColorSkyBlue
    private val colorButtonBleedAccentForegroundDark = ColorSkyBlue

    // GHOST BUTTONS →
    private val colorButtonGhostCriticalSelectedLight = ColorWarmRed10
    private val colorButtonGhostCriticalSelectedDark = ColorWarmRed80
    private val colorButtonGhostCriticalPressedLight = ColorWarmRed30
    private val colorButtonGhostCriticalPressedDark = ColorWarmRed60
    private val colorButtonGhostCriticalHoverLight = ColorWarmRed10
    private val colorButtonGhostCriticalHoverDark = ColorWarmRed50
    private val colorButtonGhostCriticalForegroundSelectedLight = ColorWarmRed
    private val colorButtonGhostCriticalForegroundSelectedDark = ColorStrokeAltGray10
    private val colorButtonGhostCriticalForegroundHoverLight = ColorWarmRed
    private val colorButtonGhostCriticalForegroundHoverDark = ColorStrokeAltGray10
    private val colorButtonGhostCriticalForegroundLight = ColorWarmRed
    private val colorButtonGhostCriticalForegroundDark = ColorWarmRed
    /**
     * Rest matches Selected in both themes, so selection shows only through the foreground. In
     * dark that foreground switches from ColorWarmRed to ColorStrokeAltGray10.
     */
    private val colorButtonGhostCriticalRestLight = ColorWarmRed10
    private val colorButtonGhostCriticalRestDark = ColorWarmRed80
    /**
     * Neutral and Accent ghost buttons resolve to identical container colors in every state and
     * both themes. They differ only in their foregrounds.
     */
    private val colorButtonGhostNeutralSelectedLight = ColorNeutralStackMinus10
    private val colorButtonGhostNeutralSelectedDark = ColorBackgroundBase80
    private val colorButtonGhostNeutralPressedLight = ColorNeutralStackMinus20
    private val colorButtonGhostNeutralPressedDark = ColorNeutralStackMinus40
    private val colorButtonGhostNeutralHoverLight = ColorNeutralStackMinus10
    private val colorButtonGhostNeutralHoverDark = ColorBackgroundBase70
    private val colorButtonGhostNeutralForegroundSelectedLight = ColorNeutralForegroundMinus0
    private val colorButtonGhostNeutralForegroundSelectedDark = ColorBackgroundBase10
    private val colorButtonGhostNeutralForegroundHoverLight = ColorNeutralForegroundMinus50
    private val colorButtonGhostNeutralForegroundHoverDark = ColorNeutralForegroundMinus20
    private val colorButtonGhostNeutralForegroundLight = ColorNeutralForegroundMinus20
    private val colorButtonGhostNeutralForegroundDark = ColorNeutralForegroundMinus50
    private val colorButtonGhostNeutralRestLight = ColorNeutralStackMinus10
    private val colorButtonGhostNeutralRestDark = ColorBackgroundBase50
    private val colorButtonGhostAccentSelectedLight = ColorNeutralStackMinus10
    private val colorButtonGhostAccentSelectedDark = ColorBackgroundBase80
    private val colorButtonGhostAccentPressedLight = ColorNeutralStackMinus20
    private val colorButtonGhostAccentPressedDark = ColorNeutralStackMinus40
    private val colorButtonGhostAccentHoverLight = ColorNeutralStackMinus10
    private val colorButtonGhostAccentHoverDark = ColorBackgroundBase70
    private val colorButtonGhostAccentForegroundSelectedLight = ColorSkyBlue
    private val colorButtonGhostAccentForegroundSelectedDark = ColorBackgroundBase10
    private val colorButtonGhostAccentForegroundHoverLight = ColorCoreBlue
    private val colorButtonGhostAccentForegroundHoverDark = ColorSkyBlue
    private val colorButtonGhostAccentForegroundLight = ColorCoreBlue
    private val colorButtonGhostAccentForegroundDark = ColorSkyBlue
    private val colorButtonGhostAccentRestLight = ColorNeutralStackMinus10
    private val colorButtonGhostAccentRestDark = ColorBackgroundBase50

    // DEFAULT BUTTONS →
    private val colorButtonDefaultCriticalPressedLight = ColorWarmRed10
    private val colorButtonDefaultCriticalPressedDark = ColorWarmRed80
    private val colorButtonDefaultCriticalHoverLight = ColorWarmRed10
    private val colorButtonDefaultCriticalHoverDark = ColorWarmRed50
    private val colorButtonDefaultCriticalForegroundHoverLight = ColorWarmRed
    private val colorButtonDefaultCriticalForegroundHoverDark = ColorWarmRed10
    /**
     * In light, the critical default button puts a white foreground on a ColorWarmRed container.
     * In dark, it is a ColorWarmRed10 foreground on ColorWarmRed50.
     */
    private val colorButtonDefaultCriticalForegroundLight = ColorWhite
    private val colorButtonDefaultCriticalForegroundDark = ColorWarmRed10
    private val colorButtonDefaultCriticalRestLight = ColorWarmRed
    private val colorButtonDefaultCriticalRestDark = ColorWarmRed50
    /**
     * In light, Pressed, Hover and Rest of the neutral default button all resolve to
     * ColorNeutralStackMinus0, so state shows only through the foreground (Minus10 at rest,
     * Minus20 on hover). In dark, Rest (Minus60) differs from Pressed and Hover
     * (ColorBackgroundBase10).
     */
    private val colorButtonDefaultNeutralPressedLight = ColorNeutralStackMinus0
    private val colorButtonDefaultNeutralPressedDark = ColorBackgroundBase10
    private val colorButtonDefaultNeutralHoverLight = ColorNeutralStackMinus0
    private val colorButtonDefaultNeutralHoverDark = ColorBackgroundBase10
    private val colorButtonDefaultNeutralForegroundHoverLight = ColorNeutralForegroundMinus20
    private val colorButtonDefaultNeutralForegroundHoverDark = ColorNeutralForegroundMinus0
    private val colorButtonDefaultNeutralForegroundLight = ColorNeutralForegroundMinus10
    private val colorButtonDefaultNeutralForegroundDark = ColorNeutralForegroundMinus0
    private val colorButtonDefaultNeutralRestLight = ColorNeutralStackMinus0
    private val colorButtonDefaultNeutralRestDark = ColorNeutralStackMinus60
    /**
     * The accent default button uses one container per theme for Pressed, Hover and Rest:
     * ColorEnhancedEvergreen in light, ColorWarmMint in dark. Only the light foreground changes on
     * hover, from ColorAltLight to ColorCoreBlue. The dark foreground stays ColorForestGreen.
     */
    private val colorButtonDefaultAccentPressedLight = ColorEnhancedEvergreen
    private val colorButtonDefaultAccentPressedDark = ColorWarmMint
    private val colorButtonDefaultAccentHoverLight = ColorEnhancedEvergreen
    private val colorButtonDefaultAccentHoverDark = ColorWarmMint
    private val colorButtonDefaultAccentForegroundHoverLight = ColorCoreBlue
    private val colorButtonDefaultAccentForegroundHoverDark = ColorForestGreen
    private val colorButtonDefaultAccentForegroundLight = ColorAltLight
    private val colorButtonDefaultAccentForegroundDark = ColorForestGreen
    private val colorButtonDefaultAccentRestLight = ColorEnhancedEvergreen
    private val colorButtonDefaultAccentRestDark = ColorWarmMint

    // DISABLED BUTTONS →
    @Suppress("unused")
    private val colorButtonDisabledDarkLight = ColorGray30

    /**
     * Here Dark and Light name two disabled variants, and the trailing Light/Dark is the theme.
     * Each variant keeps one value in both themes: Gray30 and Gray70.
     */
    @Suppress("unused")
    private val colorButtonDisabledDarkDark = ColorGray30

    @Suppress("unused")
    private val colorButtonDisabledLightLight = ColorGray70

    @Suppress("unused")
    private val colorButtonDisabledLightDark = ColorGray70

    // STROKE →
    @Suppress("unused")
    private val colorStrokeAccentPurpleLight = ColorPurple

    @Suppress("unused")
    private val colorStrokeAccentPurpleDark = ColorPurple

    @Suppress("unused")
    private val colorStrokeAccentCoolPinkLight = ColorCoolPink

    @Suppress("unused")
    private val colorStrokeAccentCoolPinkDark = ColorCoolPink

    @Suppress("unused")
    private val colorStrokeAccentWarmPinkLight = ColorWarmPink

    @Suppress("unused")
    private val colorStrokeAccentWarmPinkDark = ColorWarmPink

    @Suppress("unused")
    private val colorStrokeAccentRedLight = ColorWarmRed

    @Suppress("unused")
    private val colorStrokeAccentRedDark = ColorWarmRed

    @Suppress("unused")
    private val colorStrokeAccentCoolOrangeLight = ColorCoolOrange

    @Suppress("unused")
    private val colorStrokeAccentCoolOrangeDark = ColorCoolOrange

    @Suppress("unused")
    private val colorStrokeAccentYellowLight = ColorYellow

    @Suppress("unused")
    private val colorStrokeAccentYellowDark = ColorYellow

    @Suppress("unused")
    private val colorStrokeAccentCoolGreenLight = ColorCoolGreen

    @Suppress("unused")
    private val colorStrokeAccentCoolGreenDark = ColorCoolGreen

    @Suppress("unused")
    private val colorStrokeAccentWarmMintLight = ColorWarmMint

    @Suppress("unused")
    private val colorStrokeAccentWarmMintDark = ColorWarmMint

    @Suppress("unused")
    private val colorStrokeAccentCoolMintLight = ColorCoolMint

    @Suppress("unused")
    private val colorStrokeAccentCoolMintDark = ColorCoolMint

    @Suppress("unused")
    private val colorStrokeAccentCoreBlueLight = ColorCoreBlue

    @Suppress("unused")
    private val colorStrokeAccentCoreBlueDark = ColorCoreBlue

    /**
     * Darken strokes use the 30 shade of each hue and Muted strokes the 20 shade, the same in both
     * themes.
     */
    @Suppress("unused")
    private val colorStrokeDarkenAltGrayLight = ColorAltGray30

    @Suppress("unused")
    private val colorStrokeDarkenAltGrayDark = ColorAltGray30

    @Suppress("unused")
    private val colorStrokeDarkenGrayLight = ColorGray30

    @Suppress("unused")
    private val colorStrokeDarkenGrayDark = ColorGray30

    @Suppress("unused")
    private val colorStrokeDarkenPurpleLight = ColorPurple30

    @Suppress("unused")
    private val colorStrokeDarkenPurpleDark = ColorPurple30

    @Suppress("unused")
    private val colorStrokeDarkenCoolPinkLight = ColorCoolPink30

    @Suppress("unused")
    private val colorStrokeDarkenCoolPinkDark = ColorCoolPink30

    @Suppress("unused")
    private val colorStrokeDarkenWarmPinkLight = ColorWarmPink30

    @Suppress("unused")
    private val colorStrokeDarkenWarmPinkDark = ColorWarmPink30

    @Suppress("unused")
    private val colorStrokeDarkenRedLight = ColorWarmRed30

    @Suppress("unused")
    private val colorStrokeDarkenRedDark = ColorWarmRed30

    @Suppress("unused")
    private val colorStrokeDarkenCoolOrangeLight = ColorCoolOrange30

    @Suppress("unused")
    private val colorStrokeDarkenCoolOrangeDark = ColorCoolOrange30

    @Suppress("unused")
    private val colorStrokeDarkenYellowLight = ColorYellow30

    @Suppress("unused")
    private val colorStrokeDarkenYellowDark = ColorYellow30

    @Suppress("unused")
    private val colorStrokeDarkenCoolGreenLight = ColorCoolGreen30

    @Suppress("unused")
    private val colorStrokeDarkenCoolGreenDark = ColorCoolGreen30

    @Suppress("unused")
    private val colorStrokeDarkenWarmMintLight = ColorWarmMint30

    @Suppress("unused")
    private val colorStrokeDarkenWarmMintDark = ColorWarmMint30

    @Suppress("unused")
    private val colorStrokeDarkenCoolMintLight = ColorCoolMint30

    @Suppress("unused")
    private val colorStrokeDarkenCoolMintDark = ColorCoolMint30

    @Suppress("unused")
    private val colorStrokeDarkenCoreBlueLight = ColorCoreBlue30

    @Suppress("unused")
    private val colorStrokeDarkenCoreBlueDark = ColorCoreBlue30

    @Suppress("unused")
    private val colorStrokeMutedAltGrayLight = ColorAltGray20

    @Suppress("unused")
    private val colorStrokeMutedAltGrayDark = ColorAltGray20

    @Suppress("unused")
    private val colorStrokeMutedGrayLight = ColorGray20

    @Suppress("unused")
    private val colorStrokeMutedGrayDark = ColorGray20

    @Suppress("unused")
    private val colorStrokeMutedPurpleLight = ColorPurple20

    @Suppress("unused")
    private val colorStrokeMutedPurpleDark = ColorPurple20

    @Suppress("unused")
    private val colorStrokeMutedCoolPinkLight = ColorCoolPink20

    @Suppress("unused")
    private val colorStrokeMutedCoolPinkDark = ColorCoolPink20

    @Suppress("unused")
    private val colorStrokeMutedWarmPinkLight = ColorWarmPink20

    @Suppress("unused")
    private val colorStrokeMutedWarmPinkDark = ColorWarmPink20

    @Suppress("unused")
    private val colorStrokeMutedRedLight = ColorWarmRed20

    @Suppress("unused")
    private val colorStrokeMutedRedDark = ColorWarmRed20

    @Suppress("unused")
    private val colorStrokeMutedCoolOrangeLight = ColorCoolOrange20

    @Suppress("unused")
    private val colorStrokeMutedCoolOrangeDark = ColorCoolOrange20

    @Suppress("unused")
    private val colorStrokeMutedYellowLight = ColorYellow20

    @Suppress("unused")
    private val colorStrokeMutedYellowDark = ColorYellow20

    @Suppress("unused")
    private val colorStrokeMutedCoolGreenLight = ColorCoolGreen20

    @Suppress("unused")
    private val colorStrokeMutedCoolGreenDark = ColorCoolGreen20

    @Suppress("unused")
    private val colorStrokeMutedWarmMintLight = ColorWarmMint20

    @Suppress("unused")
    private val colorStrokeMutedWarmMintDark = ColorWarmMint20

    @Suppress("unused")
    private val colorStrokeMutedCoolMintLight = ColorCoolMint20

    @Suppress("unused")
    private val colorStrokeMutedCoolMintDark = ColorCoolMint20

    @Suppress("unused")
    private val colorStrokeMutedCoreBlueLight = ColorCoreBlue20

    @Suppress("unused")
    private val colorStrokeMutedCoreBlueDark = ColorCoreBlue20
    /**
     * Elevated and Inverse are white in light and take different ColorBackgroundBase steps in
     * dark, 60 and 10.
     */
    private val colorStrokeElevatedLight = ColorWhite
    private val colorStrokeElevatedDark = ColorBackgroundBase60
    private val colorStrokeInverseLight = ColorWhite
    private val colorStrokeInverseDark = ColorBackgroundBase10
    /**
     * Disabled stroke moves one gray step, from 30 in light to 40 in dark.
     */
    private val colorStrokeDisabledLight = ColorGray30
    private val colorStrokeDisabledDark = ColorGray40
    private val colorStrokeActiveLight = ColorCoreBlue

    @Suppress("unused")
    private val colorStrokeActiveDark = ColorCoolBlue
    /**
     * The dark half of this pair is colorStrokeSubtleDark, further down after the per-hue Subtle
     * entries. It is ColorWhite against ColorGray here, so keep the two together when renaming or
     * reordering.
     */
    private val colorStrokeSubtleLight = ColorGray

    /**
     * Every per-hue Subtle stroke resolves to the same 20 shade as its Muted counterpart above;
     * for example, both AltGray entries are ColorAltGray20. They are separate declarations, so
     * changing one family leaves the other as it is.
     */
    @Suppress("unused")
    private val colorStrokeSubtleAltGrayLight = ColorAltGray20

    @Suppress("unused")
    private val colorStrokeSubtleAltGrayDark = ColorAltGray20

    @Suppress("unused")
    private val colorStrokeSubtleGrayLight = ColorGray20

    @Suppress("unused")
    private val colorStrokeSubtleGrayDark = ColorGray20

    @Suppress("unused")
    private val colorStrokeSubtlePurpleLight = ColorPurple20

    @Suppress("unused")
    private val colorStrokeSubtlePurpleDark = ColorPurple20

    @Suppress("unused")
    private val colorStrokeSubtleCoolPinkLight = ColorCoolPink20

    @Suppress("unused")
    private val colorStrokeSubtleCoolPinkDark = ColorCoolPink20

    @Suppress("unused")
    private val colorStrokeSubtleWarmPinkLight = ColorWarmPink20

    @Suppress("unused")
    private val colorStrokeSubtleWarmPinkDark = ColorWarmPink20

    @Suppress("unused")
    private val colorStrokeSubtleRedLight = ColorWarmRed20

    @Suppress("unused")
    private val colorStrokeSubtleRedDark = ColorWarmRed20

    @Suppress("unused")
    private val colorStrokeSubtleCoolOrangeLight = ColorCoolOrange20

    @Suppress("unused")
    private val colorStrokeSubtleCoolOrangeDark = ColorCoolOrange20

    @Suppress("unused")
    private val colorStrokeSubtleYellowLight = ColorYellow20

    @Suppress("unused")
    private val colorStrokeSubtleYellowDark = ColorYellow20

    @Suppress("unused")
    private val colorStrokeSubtleCoolGreenLight = ColorCoolGreen20

    @Suppress("unused")
    private val colorStrokeSubtleCoolGreenDark = ColorCoolGreen20

    @Suppress("unused")
    private val colorStrokeSubtleWarmMintLight = ColorWarmMint20

    @Suppress("unused")
    private val colorStrokeSubtleWarmMintDark = ColorWarmMint20

    @Suppress("unused")
    private val colorStrokeSubtleCoolMintLight = ColorCoolMint20

    @Suppress("unused")
    private val colorStrokeSubtleCoolMintDark = ColorCoolMint20

    @Suppress("unused")
    private val colorStrokeSubtleCoreBlueLight = ColorCoreBlue20

    @Suppress("unused")
    private val colorStrokeSubtleCoreBlueDark = ColorCoreBlue20

    @Suppress("unused")
    private val colorStrokeSubtleDark = ColorWhite
    /**
     * White and Black strokes are the same in both themes. Base is white in light and
     * ColorBackgroundBase30 in dark.
     */
    private val colorStrokeWhiteLight = ColorWarmWhite05
    private val colorStrokeWhiteDark = ColorWarmWhite05
    private val colorStrokeBlackLight = ColorWarmBlack05
    private val colorStrokeBlackDark = ColorWarmBlack05
    private val colorStrokeBaseLight = ColorWhite
    private val colorStrokeBaseDark = ColorBackgroundBase30

    // BACKGROUND →
    @Suppress("unused")
    private val colorBackgroundGradientNowBgNowBgGradientStopLight = ColorBackgroundBase30

    /**
     * Start and stop form one gradient per theme. Light runs from ColorCoolBlue20 to
     * ColorBackgroundBase30, and dark from ColorSunAstronomical30 to ColorBackgroundBase40.
     */
    @Suppress("unused")
    private val colorBackgroundGradientNowBgNowBgGradientStopDark = ColorBackgroundBase40

    @Suppress("unused")
    private val colorBackgroundGradientNowBgNowBgGradientStartLight = ColorCoolBlue20

    @Suppress("unused")
    private val colorBackgroundGradientNowBgNowBgGradientStartDark = ColorSunAstronomical30

    @Suppress("unused")
    private val colorBackgroundDarkenAltGrayLight = ColorAltGray20

    @Suppress("unused")
    private val colorBackgroundDarkenAltGrayDark = ColorAltGray20

    @Suppress("unused")
    private val colorBackgroundDarkenGrayLight = ColorGray30

    @Suppress("unused")
    private val colorBackgroundDarkenGrayDark = ColorGray30

    @Suppress("unused")
    private val colorBackgroundDarkenPurpleLight = ColorPurple20

    @Suppress("unused")
    private val colorBackgroundDarkenPurpleDark = ColorPurple20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolPinkLight = ColorCoolPink20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolPinkDark = ColorCoolPink20

    @Suppress("unused")
    private val colorBackgroundDarkenWarmPinkLight = ColorWarmPink20

    @Suppress("unused")
    private val colorBackgroundDarkenWarmPinkDark = ColorWarmPink20

    @Suppress("unused")
    private val colorBackgroundDarkenRedLight = ColorWarmRed20

    @Suppress("unused")
    private val colorBackgroundDarkenRedDark = ColorWarmRed20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolOrangeLight = ColorCoolOrange20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolOrangeDark = ColorCoolOrange20

    @Suppress("unused")
    private val colorBackgroundDarkenYellowLight = ColorYellow20

    @Suppress("unused")
    private val colorBackgroundDarkenYellowDark = ColorYellow20

    /**
     * Unlike the other Darken backgrounds, CoolGreen and WarmMint take the 30 shade in light and
     * the 20 shade in dark. Gray takes 30 in both themes.
     */
    @Suppress("unused")
    private val colorBackgroundDarkenCoolGreenLight = ColorCoolGreen30

    @Suppress("unused")
    private val colorBackgroundDarkenCoolGreenDark = ColorCoolGreen20

    @Suppress("unused")
    private val colorBackgroundDarkenWarmMintLight = ColorWarmMint30

    @Suppress("unused")
    private val colorBackgroundDarkenWarmMintDark = ColorWarmMint20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolMintLight = ColorCoolMint20

    @Suppress("unused")
    private val colorBackgroundDarkenCoolMintDark = ColorCoolMint20

    @Suppress("unused")
    private val colorBackgroundDarkenAltBlueLight = ColorAltBlue20

    @Suppress("unused")
    private val colorBackgroundDarkenAltBlueDark = ColorAltBlue20

    @Suppress("unused")
    private val colorBackgroundDarkenCoreBlueLight = ColorCoreBlue20

    @Suppress("unused")
    private val colorBackgroundDarkenCoreBlueDark = ColorCoreBlue20

    /**
     * Subtle backgrounds use the 10 shade of each hue in both themes, one step below the Darken
     * backgrounds.
     */
    @Suppress("unused")
    private val colorBackgroundSubtleAltGrayLight = ColorAltGray10

    @Suppress("unused")
    private val colorBackgroundSubtleAltGrayDark = ColorAltGray10

    @Suppress("unused")
    private val colorBackgroundSubtleGrayLight = ColorGray10

    @Suppress("unused")
    private val colorBackgroundSubtleGrayDark = ColorGray10

    @Suppress("unused")
    private val colorBackgroundSubtlePurpleLight = ColorPurple10

    @Suppress("unused")
    private val colorBackgroundSubtlePurpleDark = ColorPurple10

    @Suppress("unused")
    private val colorBackgroundSubtleCoolPinkLight = ColorCoolPink10

    @Suppress("unused")
    private val colorBackgroundSubtleCoolPinkDark = ColorCoolPink10

    @Suppress("unused")
    private val colorBackgroundSubtleWarmPinkLight = ColorWarmPink10

    @Suppress("unused")
    private val colorBackgroundSubtleWarmPinkDark = ColorWarmPink10

    @Suppress("unused")
    private val colorBackgroundSubtleRedLight = ColorWarmRed10

    @Suppress("unused")
    private val colorBackgroundSubtleRedDark = ColorWarmRed10

}
