package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

// Holds the colour getters that return stored graph, skeleton and button colour values.
object StyleDictionaryColor {
    /**
     * Every colour is stored as a Light and a Dark pair. This object never chooses between them,
     * so the caller must pick the variant that matches its own theme. Adding or renaming one half
     * of a pair without the other leaves that colour with only one theme.
     */
    private val colorGraphAuroraGradientStopLight: Color
    private val colorGraphAuroraGradientStopDark: Color
    private val colorGraphAuroraGradientStartLight: Color
    private val colorGraphAuroraGradientStartDark: Color

    /**
     * Forecast and Predicted are two distinct series with their own tokens. One is not a shade of
     * the other.
     */
    private val colorGraphSeaLevelForecastLight: Color
    private val colorGraphSeaLevelForecastDark: Color
    private val colorGraphSeaLevelPredictedLight: Color
    private val colorGraphSeaLevelPredictedDark: Color

    private val colorGraphSeaCurrentSeaCurrentLight: Color
    private val colorGraphSeaCurrentSeaCurrentDark: Color

    private val colorGraphHumidityHumidityLight: Color
    private val colorGraphHumidityHumidityDark: Color

    private val colorGraphPressurePressureLight: Color
    private val colorGraphPressurePressureDark: Color

    private val colorGraphWindGustLight: Color
    private val colorGraphWindGustDark: Color
    private val colorGraphWindWindLight: Color
    private val colorGraphWindWindDark: Color
    /**
     * Stroke and Bg are separate so an outline and its fill can differ. Changing only Bg keeps the
     * outline as it was.
     */
    private val colorGraphWindProbabilityStrokeLight: Color
    private val colorGraphWindProbabilityStrokeDark: Color
    private val colorGraphWindProbabilityBgLight: Color
    private val colorGraphWindProbabilityBgDark: Color

    /**
     * Heavy and Some are two probability levels, separate from the Stroke and Bg pair further
     * down. Swapping one group for the other gives a different look, even though both carry
     * Probability in their names.
     */
    private val colorGraphPrecipitationProbabilityHeavyLight: Color
    private val colorGraphPrecipitationProbabilityHeavyDark: Color
    private val colorGraphPrecipitationProbabilitySomeLight: Color
    private val colorGraphPrecipitationProbabilitySomeDark: Color
    private val colorGraphPrecipitationNormalLight: Color
    private val colorGraphPrecipitationNormalDark: Color
    /**
     * HistoryBg is kept apart from the forecast colours (Normal, Possible, Expected), so past and
     * future bars can be told apart.
     */
    private val colorGraphPrecipitationHistoryBgLight: Color
    private val colorGraphPrecipitationHistoryBgDark: Color
    private val colorGraphPrecipitationPossibleLight: Color
    private val colorGraphPrecipitationPossibleDark: Color
    private val colorGraphPrecipitationExpectedLight: Color
    private val colorGraphPrecipitationExpectedDark: Color
    private val colorGraphPrecipitationProbabilityStrokeLight: Color
    private val colorGraphPrecipitationProbabilityStrokeDark: Color
    private val colorGraphPrecipitationProbabilityBgLight: Color
    private val colorGraphPrecipitationProbabilityBgDark: Color

    /**
     * Minus and Plus are separate tokens, not derived from one another. Changing the colour for
     * one side leaves the other as it is, so keep related pairs in step by hand.
     */
    private val colorGraphTemperatureHistoryBarBgMinusLight: Color
    private val colorGraphTemperatureHistoryBarBgMinusDark: Color
    private val colorGraphTemperatureHistoryBarBgPlusLight: Color
    private val colorGraphTemperatureHistoryBarBgPlusDark: Color
    private val colorGraphTemperatureProbabilityStrokeMinusLight: Color
    private val colorGraphTemperatureProbabilityStrokeMinusDark: Color
    private val colorGraphTemperatureProbabilityBgMinusLight: Color
    private val colorGraphTemperatureProbabilityBgMinusDark: Color
    private val colorGraphTemperatureProbabilityStrokePlusLight: Color
    private val colorGraphTemperatureProbabilityStrokePlusDark: Color
    private val colorGraphTemperatureProbabilityBgPlusLight: Color
    private val colorGraphTemperatureProbabilityBgPlusDark: Color
    private val colorGraphTemperatureNormalLight: Color
    private val colorGraphTemperatureNormalDark: Color
    private val colorGraphTemperatureDewPointLight: Color
    private val colorGraphTemperatureDewPointDark: Color
    private val colorGraphTemperatureTempPlusLight: Color
    private val colorGraphTemperatureTempPlusDark: Color
    private val colorGraphTemperatureTempMinusLight: Color
    private val colorGraphTemperatureTempMinusDark: Color

    /**
     * The background and fill sets use the same phase order: Night, Astronomical, Nautical, Civil.
     * Only the background set adds Daylight, so a lookup that walks both sets in step has no fill
     * entry for that last phase.
     */
    private val colorGraphSunBackgroundNightLight: Color
    private val colorGraphSunBackgroundNightDark: Color
    private val colorGraphSunBackgroundAstronomicalLight: Color
    private val colorGraphSunBackgroundAstronomicalDark: Color
    private val colorGraphSunBackgroundNauticalLight: Color
    private val colorGraphSunBackgroundNauticalDark: Color
    private val colorGraphSunBackgroundCivilLight: Color
    private val colorGraphSunBackgroundCivilDark: Color
    private val colorGraphSunBackgroundDaylightLight: Color
    private val colorGraphSunBackgroundDaylightDark: Color
    /**
     * The horizon line and solar path sit between the background and fill sets. They are drawn on
     * top of those areas, so their contrast depends on both sets.
     */
    private val colorGraphSunHorizonLineLight: Color
    private val colorGraphSunHorizonLineDark: Color
    private val colorGraphSunSolarPathLight: Color
    private val colorGraphSunSolarPathDark: Color
    private val colorGraphSunFillNightLight: Color
    private val colorGraphSunFillNightDark: Color
    private val colorGraphSunFillAstronomicalLight: Color
    private val colorGraphSunFillAstronomicalDark: Color
    private val colorGraphSunFillNauticalLight: Color
    private val colorGraphSunFillNauticalDark: Color
    private val colorGraphSunFillCivilLight: Color
    private val colorGraphSunFillCivilDark: Color
    private val colorGraphAirQualityHighLight: Color

    /**
     * The getters hand back the stored value unchanged. Compose's Color is a value class, so each
     * call returns the same packed colour, and callers cannot change what other callers see.
     */
    fun getColorGraphAuroraGradientStopLight() = colorGraphAuroraGradientStopLight
    fun getColorGraphAuroraGradientStopDark() = colorGraphAuroraGradientStopDark

    fun getColorGraphAuroraGradientStartLight() = colorGraphAuroraGradientStartLight
    fun getColorGraphAuroraGradientStartDark() = colorGraphAuroraGradientStartDark

    fun getColorGraphSeaLevelForecastLight() = colorGraphSeaLevelForecastLight
    fun getColorGraphSeaLevelForecastDark() = colorGraphSeaLevelForecastDark

    fun getColorGraphSeaLevelPredictedLight() = colorGraphSeaLevelPredictedLight
    fun getColorGraphSeaLevelPredictedDark() = colorGraphSeaLevelPredictedDark

    fun getColorGraphSeaCurrentSeaCurrentLight() = colorGraphSeaCurrentSeaCurrentLight
    fun getColorGraphSeaCurrentSeaCurrentDark() = colorGraphSeaCurrentSeaCurrentDark

    fun getColorGraphHumidityHumidityLight() = colorGraphHumidityHumidityLight
    fun getColorGraphHumidityHumidityDark() = colorGraphHumidityHumidityDark

    fun getColorGraphPressurePressureLight() = colorGraphPressurePressureLight
    fun getColorGraphPressurePressureDark() = colorGraphPressurePressureDark

    fun getColorGraphWindGustLight() = colorGraphWindGustLight
    fun getColorGraphWindGustDark() = colorGraphWindGustDark
    fun getColorGraphWindWindLight() = colorGraphWindWindLight
    fun getColorGraphWindWindDark() = colorGraphWindWindDark
    fun getColorGraphWindProbabilityStrokeLight() = colorGraphWindProbabilityStrokeLight
    fun getColorGraphWindProbabilityStrokeDark() = colorGraphWindProbabilityStrokeDark
    fun getColorGraphWindProbabilityBgLight() = colorGraphWindProbabilityBgLight
    fun getColorGraphWindProbabilityBgDark() = colorGraphWindProbabilityBgDark

    fun getColorGraphPrecipitationProbabilityHeavyLight() = colorGraphPrecipitationProbabilityHeavyLight
    fun getColorGraphPrecipitationProbabilityHeavyDark() = colorGraphPrecipitationProbabilityHeavyDark
    fun getColorGraphPrecipitationProbabilitySomeLight() = colorGraphPrecipitationProbabilitySomeLight
    fun getColorGraphPrecipitationProbabilitySomeDark() = colorGraphPrecipitationProbabilitySomeDark
    fun getColorGraphPrecipitationNormalLight() = colorGraphPrecipitationNormalLight
    fun getColorGraphPrecipitationNormalDark() = colorGraphPrecipitationNormalDark
    fun getColorGraphPrecipitationHistoryBgLight() = colorGraphPrecipitationHistoryBgLight
    fun getColorGraphPrecipitationHistoryBgDark() = colorGraphPrecipitationHistoryBgDark
    fun getColorGraphPrecipitationPossibleLight() = colorGraphPrecipitationPossibleLight
    fun getColorGraphPrecipitationPossibleDark() = colorGraphPrecipitationPossibleDark
    fun getColorGraphPrecipitationExpectedLight() = colorGraphPrecipitationExpectedLight
    fun getColorGraphPrecipitationExpectedDark() = colorGraphPrecipitationExpectedDark
    fun getColorGraphPrecipitationProbabilityStrokeLight() = colorGraphPrecipitationProbabilityStrokeLight
    fun getColorGraphPrecipitationProbabilityStrokeDark() = colorGraphPrecipitationProbabilityStrokeDark
    fun getColorGraphPrecipitationProbabilityBgLight() = colorGraphPrecipitationProbabilityBgLight
    fun getColorGraphPrecipitationProbabilityBgDark() = colorGraphPrecipitationProbabilityBgDark

    fun getColorGraphTemperatureHistoryBarBgMinusLight() = colorGraphTemperatureHistoryBarBgMinusLight
    fun getColorGraphTemperatureHistoryBarBgMinusDark() = colorGraphTemperatureHistoryBarBgMinusDark
    fun getColorGraphTemperatureHistoryBarBgPlusLight() = colorGraphTemperatureHistoryBarBgPlusLight
    fun getColorGraphTemperatureHistoryBarBgPlusDark() = colorGraphTemperatureHistoryBarBgPlusDark
    fun getColorGraphTemperatureProbabilityStrokeMinusLight() = colorGraphTemperatureProbabilityStrokeMinusLight
    fun getColorGraphTemperatureProbabilityStrokeMinusDark() = colorGraphTemperatureProbabilityStrokeMinusDark
    fun getColorGraphTemperatureProbabilityBgMinusLight() = colorGraphTemperatureProbabilityBgMinusLight
    fun getColorGraphTemperatureProbabilityBgMinusDark() = colorGraphTemperatureProbabilityBgMinusDark
    fun getColorGraphTemperatureProbabilityStrokePlusLight() = colorGraphTemperatureProbabilityStrokePlusLight
    fun getColorGraphTemperatureProbabilityStrokePlusDark() = colorGraphTemperatureProbabilityStrokePlusDark
    fun getColorGraphTemperatureProbabilityBgPlusLight() = colorGraphTemperatureProbabilityBgPlusLight
    fun getColorGraphTemperatureProbabilityBgPlusDark() = colorGraphTemperatureProbabilityBgPlusDark
    fun getColorGraphTemperatureNormalLight() = colorGraphTemperatureNormalLight
    fun getColorGraphTemperatureNormalDark() = colorGraphTemperatureNormalDark
    fun getColorGraphTemperatureDewPointLight() = colorGraphTemperatureDewPointLight
    fun getColorGraphTemperatureDewPointDark() = colorGraphTemperatureDewPointDark
    fun getColorGraphTemperatureTempPlusLight() = colorGraphTemperatureTempPlusLight
    fun getColorGraphTemperatureTempPlusDark() = colorGraphTemperatureTempPlusDark
    fun getColorGraphTemperatureTempMinusLight() = colorGraphTemperatureTempMinusLight
    fun getColorGraphTemperatureTempMinusDark() = colorGraphTemperatureTempMinusDark

    fun getColorGraphSunBackgroundNightLight() = colorGraphSunBackgroundNightLight
    fun getColorGraphSunBackgroundNightDark() = colorGraphSunBackgroundNightDark
    fun getColorGraphSunBackgroundAstronomicalLight() = colorGraphSunBackgroundAstronomicalLight
    fun getColorGraphSunBackgroundAstronomicalDark() = colorGraphSunBackgroundAstronomicalDark
    fun getColorGraphSunBackgroundNauticalLight() = colorGraphSunBackgroundNauticalLight
    fun getColorGraphSunBackgroundNauticalDark() = colorGraphSunBackgroundNauticalDark
    fun getColorGraphSunBackgroundCivilLight() = colorGraphSunBackgroundCivilLight
    fun getColorGraphSunBackgroundCivilDark() = colorGraphSunBackgroundCivilDark
    fun getColorGraphSunBackgroundDaylightLight() = colorGraphSunBackgroundDaylightLight
    fun getColorGraphSunBackgroundDaylightDark() = colorGraphSunBackgroundDaylightDark
    fun getColorGraphSunHorizonLineLight() = colorGraphSunHorizonLineLight
    fun getColorGraphSunHorizonLineDark() = colorGraphSunHorizonLineDark
    fun getColorGraphSunSolarPathLight() = colorGraphSunSolarPathLight
    fun getColorGraphSunSolarPathDark() = colorGraphSunSolarPathDark
    fun getColorGraphSunFillNightLight() = colorGraphSunFillNightLight
    fun getColorGraphSunFillNightDark() = colorGraphSunFillNightDark
    fun getColorGraphSunFillAstronomicalLight() = colorGraphSunFillAstronomicalLight
    fun getColorGraphSunFillAstronomicalDark() = colorGraphSunFillAstronomicalDark
    fun getColorGraphSunFillNauticalLight() = colorGraphSunFillNauticalLight
    fun getColorGraphSunFillNauticalDark() = colorGraphSunFillNauticalDark
    fun getColorGraphSunFillCivilLight() = colorGraphSunFillCivilLight
    fun getColorGraphSunFillCivilDark() = colorGraphSunFillCivilDark
    /**
     * Each level scale is listed from the most severe step down to the least. Air quality runs
     * VeryHigh, High, Moderate, Low. Pollen runs Extreme, Severe, Moderate, Low. Only the UV scale
     * goes on to a None step, so code that maps UV levels has one more step to cover than the
     * other two.
     */
    fun getColorGraphAirQualityVeryHighLight() = colorGraphAirQualityVeryHighLight
    fun getColorGraphAirQualityVeryHighDark() = colorGraphAirQualityVeryHighDark
    fun getColorGraphAirQualityHighLight() = colorGraphAirQualityHighLight
    fun getColorGraphAirQualityHighDark() = colorGraphAirQualityHighDark
    fun getColorGraphAirQualityModerateLight() = colorGraphAirQualityModerateLight
    fun getColorGraphAirQualityModerateDark() = colorGraphAirQualityModerateDark
    fun getColorGraphAirQualityLowLight() = colorGraphAirQualityLowLight
    fun getColorGraphAirQualityLowDark() = colorGraphAirQualityLowDark
    fun getColorGraphPollenExtremeLight() = colorGraphPollenExtremeLight
    fun getColorGraphPollenExtremeDark() = colorGraphPollenExtremeDark
    fun getColorGraphPollenSevereLight() = colorGraphPollenSevereLight
    fun getColorGraphPollenSevereDark() = colorGraphPollenSevereDark
    fun getColorGraphPollenModerateLight() = colorGraphPollenModerateLight
    fun getColorGraphPollenModerateDark() = colorGraphPollenModerateDark
    fun getColorGraphPollenLowLight() = colorGraphPollenLowLight
    fun getColorGraphPollenLowDark() = colorGraphPollenLowDark
    /**
     * Five UV steps are named in order from Extreme to Low, ahead of None. Any table that indexes
     * these getters by level must keep the same order.
     */
    fun getColorGraphUvExtremeLight() = colorGraphUvExtremeLight
    fun getColorGraphUvExtremeDark() = colorGraphUvExtremeDark
    fun getColorGraphUvVeryHighLight() = colorGraphUvVeryHighLight
    fun getColorGraphUvVeryHighDark() = colorGraphUvVeryHighDark
    fun getColorGraphUvHighLight() = colorGraphUvHighLight
    fun getColorGraphUvHighDark() = colorGraphUvHighDark
    fun getColorGraphUvModerateLight() = colorGraphUvModerateLight
    fun getColorGraphUvModerateDark() = colorGraphUvModerateDark
    fun getColorGraphUvLowLight() = colorGraphUvLowLight
    fun getColorGraphUvLowDark() = colorGraphUvLowDark
    fun getColorGraphUvNoneLight() = colorGraphUvNoneLight
    fun getColorGraphUvNoneDark() = colorGraphUvNoneDark
    /**
     * The accented axis colour sits beside the plain one, so a chart can pick out one axis line,
     * such as a zero line, while the rest stay neutral.
     */
    fun getColorGraphAxisAccentLight() = colorGraphAxisAccentLight
    fun getColorGraphAxisAccentDark() = colorGraphAxisAccentDark
    fun getColorGraphAxisLight() = colorGraphAxisLight
    fun getColorGraphAxisDark() = colorGraphAxisDark
    fun getColorGraphHoverLight() = colorGraphHoverLight
    fun getColorGraphHoverDark() = colorGraphHoverDark
    /**
     * The no-data colours come in three parts: stroke, background and a plain value. A gap in a
     * series can be outlined, filled and labelled, each with its own colour.
     */
    fun getColorGraphNoDataStrokeLight() = colorGraphNoDataStrokeLight
    fun getColorGraphNoDataStrokeDark() = colorGraphNoDataStrokeDark
    fun getColorGraphNoDataBgLight() = colorGraphNoDataBgLight
    fun getColorGraphNoDataBgDark() = colorGraphNoDataBgDark
    fun getColorGraphNoDataLight() = colorGraphNoDataLight
    fun getColorGraphNoDataDark() = colorGraphNoDataDark
    /**
     * This is the base colour for loading skeletons, outside the graph group. Changing it affects
     * placeholders rather than charts.
     */
    fun getColorSkeletonBaseLight() = colorSkeletonBaseLight
    fun getColorSkeletonBaseDark() = colorSkeletonBaseDark
    /**
     * The hover foreground is its own token, not a tint of the plain foreground. Both have to be
     * updated to keep the button's states consistent.
     */
    fun getColorButtonBigButtonForegroundHoverLight() = colorButtonBigButtonForegroundHoverLight
    fun getColorButtonBigButtonForegroundHoverDark() = colorButtonBigButtonForegroundHoverDark
    fun getColorButtonBigButtonForegroundLight() = colorButtonBigButtonForegroundLight
    fun getColorButtonBigButtonForegroundDark() = colorButtonBigButtonForegroundDark

}
