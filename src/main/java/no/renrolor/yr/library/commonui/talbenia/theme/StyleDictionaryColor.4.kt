package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

/**
 * The names mirror the generated token names, and each palette entry is a hex literal, so both
 * naming and magic-number checks would flag every line here.
 */
@Suppress("VariableNaming", "MagicNumber")
object StyleDictionaryColor {
    /**
     * A scale step is a private palette entry, so callers reach colours only through the semantic
     * tokens assigned in the init block. In every scale shown, a higher step is darker:
     * colorAltGray50 is 0xFFE1E6E7 and colorAltGray950 is 0xFF00050E.
     */
    private val colorAltGray950 = Color(0xFF00050E)
    /**
     * Compose's Color(Long) reads the literal as ARGB. The leading 0xFF byte makes every palette
     * entry fully opaque, and a literal written without it would have zero alpha.
     */
    private val colorAltGray900 = Color(0xFF1A2631)
    private val colorAltGray800 = Color(0xFF34424E)
    private val colorAltGray700 = Color(0xFF4C5A66)
    private val colorAltGray600 = Color(0xFF62717D)
    private val colorAltGray500 = Color(0xFF788791)
    private val colorAltGray400 = Color(0xFF8E9BA4)
    private val colorAltGray300 = Color(0xFFA3AFB5)
    private val colorAltGray200 = Color(0xFFB7C2C6)
    private val colorAltGray100 = Color(0xFFCCD4D7)
    private val colorAltGray50 = Color(0xFFE1E6E7)
    private val colorGray950 = Color(0xFF131317)
    private val colorGray900 = Color(0xFF1D1D21)
    private val colorGray800 = Color(0xFF36363B)
    private val colorGray700 = Color(0xFF56565C)
    private val colorGray600 = Color(0xFF666669)
    private val colorGray500 = Color(0xFF818082)
    private val colorGray400 = Color(0xFF9B9A9B)
    private val colorGray300 = Color(0xFFB6B3B4)
    private val colorGray200 = Color(0xFFD0CDCD)
    private val colorGray100 = Color(0xFFEBE7E6)
    private val colorGray50 = Color(0xFFF7F4F2)
    /**
     * The step sets differ between scales. Purple has no 500, CoolPink and WarmPink go straight
     * from 600 to 300, and Red adds a 450. Check that a step exists before referring to it.
     */
    private val colorPurple950 = Color(0xFF18052E)
    private val colorPurple900 = Color(0xFF2B0B4F)
    private val colorPurple800 = Color(0xFF481581)
    private val colorPurple700 = Color(0xFF641FB3)
    private val colorPurple600 = Color(0xFF8129E5)
    private val colorPurple400 = Color(0xFFB079F0)
    private val colorPurple300 = Color(0xFFC8A1F5)
    private val colorPurple200 = Color(0xFFDBBFFA)
    private val colorPurple100 = Color(0xFFEEDEFF)
    private val colorPurple50 = Color(0xFFF8F1FF)
    private val colorCoolPink950 = Color(0xFF260026)
    private val colorCoolPink900 = Color(0xFF3B023B)
    private val colorCoolPink800 = Color(0xFF6B046A)
    private val colorCoolPink700 = Color(0xFF9C069A)
    private val colorCoolPink600 = Color(0xFFCC08C9)
    private val colorCoolPink300 = Color(0xFFE689E4)
    private val colorCoolPink200 = Color(0xFFEFB4ED)
    private val colorCoolPink100 = Color(0xFFF7DFF6)
    private val colorCoolPink50 = Color(0xFFFFF0FE)
    private val colorWarmPink950 = Color(0xFF2E0017)
    private val colorWarmPink900 = Color(0xFF450022)
    private val colorWarmPink800 = Color(0xFF78003D)
    private val colorWarmPink700 = Color(0xFFAB0058)
    private val colorWarmPink600 = Color(0xFFDE0072)
    private val colorWarmPink300 = Color(0xFFFB84C1)
    private val colorWarmPink200 = Color(0xFFFDAFD7)
    private val colorWarmPink100 = Color(0xFFFFDBEE)
    private val colorWarmPink50 = Color(0xFFFFF0F7)
    private val colorRed950 = Color(0xFF290103)
    private val colorRed900 = Color(0xFF450502)
    private val colorRed800 = Color(0xFF7B0A02)
    private val colorRed700 = Color(0xFFB21002)
    private val colorRed600 = Color(0xFFE81502)
    private val colorRed500 = Color(0xFFF34531)
    private val colorRed450 = Color(0xFFFF5D46)
    private val colorRed400 = Color(0xFFFF7461)
    private val colorRed300 = Color(0xFFFF9E8F)
    private val colorRed200 = Color(0xFFFFC7BD)
    private val colorRed100 = Color(0xFFFFDDD6)
    private val colorRed50 = Color(0xFFFFF2EE)
    private val colorCoolOrange950 = Color(0xFF1C0F00)
    private val colorCoolOrange900 = Color(0xFF402400)
    private val colorCoolOrange800 = Color(0xFF774900)
    private val colorCoolOrange700 = Color(0xFFAE6D00)
    private val colorCoolOrange600 = Color(0xFFE59100)

    // Semantic tokens are aliases of palette colours or of tokens assigned earlier in this block.
    init {
        val colorCoolOrange400 = colorCoolOrange400
        // The colorCoreBlue scale and the base colours are first read from the temperature scale
        // onward (colorCoreBlue400 is read by Temperature03). They must stay ahead of that
        // section.
        colorCoreBlue950 = Color(0xFF061629)
        val colorWarmMint300 = colorWarmMint300
        colorCoreBlue900 = Color(0xFF0A2343)
        val colorCoolGreen300 = colorCoolGreen300
        colorCoreBlue800 = Color(0xFF0C366C)
        val colorYellow300 = colorYellow300
        colorCoreBlue750 = Color(0xFF073B84)
        colorCoreBlue700 = Color(0xFF114F9D)
        val colorCoolOrange300 = colorCoolOrange300
        colorCoreBlue600 = Color(0xFF1767CE)
        val colorWarmOrange600 = colorWarmOrange600
        colorCoreBlue500 = Color(0xFF3D81D8)
        val colorWarmPink300 = colorWarmPink300
        colorCoreBlue400 = Color(0xFF649BE2)
        val colorCoolPink300 = colorCoolPink300
        colorCoreBlue300 = Color(0xFF8BB5EB)
        val colorPurple300 = colorPurple300
        colorCoreBlue200 = Color(0xFFB2CFF5)
        val colorAltBlue950 = colorAltBlue950
        colorCoreBlue100 = Color(0xFFD9E9FF)
        val colorCoolMint950 = colorCoolMint950
        colorCoreBlue50 = Color(0xFFEEF5FF)
        val colorWarmMint950 = colorWarmMint950
        colorBaseYrBlue = Color(0xFF00B8F1)
        val colorCoolGreen950 = colorCoolGreen950
        colorBaseBlack = Color(0xFF000000)
        colorBaseWhite = Color(0xFFFFFFFF)

        // The eleven temperature steps run from the pink and red end at 11 (colorWarmPink800,
        // colorRed700) through orange, yellow, green, mint and blue down to colorPurple800 at 01.
        // Every Dark entry copies its Light entry, so one edit to a Light line recolours both
        // themes.
        colorScalesTemperatureTemperature11Light = colorWarmPink800
        colorScalesTemperatureTemperature11Dark = colorScalesTemperatureTemperature11Light
        colorScalesTemperatureTemperature10Light = colorRed700
        colorScalesTemperatureTemperature10Dark = colorScalesTemperatureTemperature10Light
        colorScalesTemperatureTemperature09Light = colorRed450
        colorScalesTemperatureTemperature09Dark = colorScalesTemperatureTemperature09Light
        colorScalesTemperatureTemperature08Light = colorWarmOrange300
        colorScalesTemperatureTemperature08Dark = colorScalesTemperatureTemperature08Light
        colorScalesTemperatureTemperature07Light = colorYellow200
        colorScalesTemperatureTemperature07Dark = colorScalesTemperatureTemperature07Light
        colorScalesTemperatureTemperature06Light = colorCoolGreen100
        colorScalesTemperatureTemperature06Dark = colorScalesTemperatureTemperature06Light
        colorScalesTemperatureTemperature05Light = colorCoolMint200
        colorScalesTemperatureTemperature05Dark = colorScalesTemperatureTemperature05Light
        colorScalesTemperatureTemperature04Light = colorAltBlue300
        colorScalesTemperatureTemperature04Dark = colorScalesTemperatureTemperature04Light
        colorScalesTemperatureTemperature03Light = colorCoreBlue400
        colorScalesTemperatureTemperature03Dark = colorScalesTemperatureTemperature03Light
        colorScalesTemperatureTemperature02Light = colorCoreBlue700
        colorScalesTemperatureTemperature02Dark = colorScalesTemperatureTemperature02Light
        colorScalesTemperatureTemperature01Light = colorPurple800
        // Pairs written as "Dark = Light" keep one colour in both themes. Re-pointing the Light
        // line is enough to move both.
        colorScalesTemperatureTemperature01Dark = colorScalesTemperatureTemperature01Light
        colorLogoSecondaryFgRestLight = colorGray950
        colorLogoSecondaryFgRestDark = colorBaseWhite
        colorLogoPrimaryBgHoverLight = colorAltBlue500
        colorLogoPrimaryBgHoverDark = colorLogoPrimaryBgHoverLight
        // The logo background is colorBaseYrBlue in both themes, while the hover state reads
        // colorAltBlue500.
        colorLogoPrimaryBgRestLight = colorBaseYrBlue
        colorLogoPrimaryBgRestDark = colorLogoPrimaryBgRestLight
        colorLogoPrimaryFgRestLight = colorLogoSecondaryFgRestDark
        colorLogoPrimaryFgRestDark = colorLogoPrimaryFgRestLight
        colorWarningsGreenFgBorderLight = colorCoolGreen900
        colorWarningsGreenFgBorderDark = colorWarningsGreenFgBorderLight
        colorWarningsGreenFgFillLight = colorCoolGreen600
        colorWarningsGreenFgFillDark = colorWarningsGreenFgFillLight
        colorWarningsRedHoverLight = colorRed50
        colorWarningsRedHoverDark = colorWarningsRedHoverLight
        colorWarningsRedRestLight = colorRed100
        colorWarningsRedRestDark = colorWarningsRedRestLight
        // This resolves to colorRed700 through temperature step 10. The same chain also feeds
        // colorGraphTemperatureTempPlusLight, the critical button rest colours,
        // colorBackgroundExtremeLight, colorTextAccentRedLight and colorTextErrorLight. Changing
        // step 10 recolours all of them.
        colorWarningsRedBorderLight = colorScalesTemperatureTemperature10Dark
        colorWarningsRedBorderDark = colorWarningsRedBorderLight
        colorWarningsRedFillLight = colorRed600
        colorWarningsRedFillDark = colorWarningsRedFillLight
        colorWarningsOrangeHoverLight = colorCoolOrange50
        colorWarningsOrangeHoverDark = colorWarningsOrangeHoverLight
        colorWarningsOrangeRestLight = colorCoolOrange100
        // This is the only warning colour whose Dark value differs from its Light one. It comes
        // from colorWarmOrange100, not the CoolOrange scale.
        colorWarningsOrangeRestDark = colorWarmOrange100
        colorWarningsOrangeBorderLight = colorCoolOrange700
        colorWarningsOrangeBorderDark = colorWarningsOrangeBorderLight
        colorWarningsOrangeFillLight = colorCoolOrange500
        colorWarningsOrangeFillDark = colorWarningsOrangeFillLight
        colorWarningsYellowHoverLight = colorYellow50
        colorWarningsYellowHoverDark = colorWarningsYellowHoverLight
        colorWarningsYellowRestLight = colorYellow100
        colorWarningsYellowRestDark = colorWarningsYellowRestLight
        colorWarningsYellowBorderLight = colorYellow700
        colorWarningsYellowBorderDark = colorWarningsYellowBorderLight
        colorWarningsYellowFillLight = colorYellow500
        colorWarningsYellowFillDark = colorWarningsYellowFillLight
        // All the night, astronomical, nautical and civil sky backgrounds use the AltGray scale,
        // while the matching sun fills use the AltBlue scale.
        colorGraphMoonBackgroundNightLight = colorAltGray950
        colorGraphMoonBackgroundNightDark = colorGraphMoonBackgroundNightLight
        colorGraphMoonHorizonLineLight = colorCoreBlue200
        colorGraphMoonHorizonLineDark = colorGraphMoonHorizonLineLight
        colorGraphMoonSolarPathLight = colorCoreBlue600
        colorGraphMoonSolarPathDark = colorGraphMoonSolarPathLight
        colorGraphMoonFillMoonLight = colorGray200
        colorGraphMoonFillMoonDark = colorGraphMoonFillMoonLight
        colorGraphSnowdepthHistoryBgLight = colorCoolMint700
        colorGraphSnowdepthHistoryBgDark = colorCoolMint500
        colorGraphWaveHeightWaveHeightLight = colorWarmMint600
        colorGraphWaveHeightWaveHeightDark = colorWarmMint500
        colorGraphCloudcoverStrokeFogLight = colorGray500
        colorGraphCloudcoverStrokeFogDark = colorGray400
        colorGraphCloudcoverStrokeCloudsLight = colorGray700
        colorGraphCloudcoverStrokeCloudsDark = colorGray600
        colorGraphCloudcoverBackgroundFogLight = colorGray100
        colorGraphCloudcoverBackgroundFogDark = colorGray800
        // High and fog cloud-cover backgrounds share one pair. Editing the fog pair moves the high
        // pair, colorGraphUvNoneLight and colorGraphAxisLight with it.
        colorGraphCloudcoverBackgroundHighLight = colorGraphCloudcoverBackgroundFogLight
        colorGraphCloudcoverBackgroundHighDark = colorGraphCloudcoverBackgroundFogDark
        colorGraphCloudcoverBackgroundMiddleLight = colorGray300
        colorGraphCloudcoverBackgroundMiddleDark = colorGray900
        colorGraphCloudcoverBackgroundLowLight = colorGraphCloudcoverBackgroundMiddleDark
        // This takes the logo's colorGray950 even though it is a cloud-cover graph token. Aliases
        // here link tokens by colour, not by meaning, so check every reader before changing any
        // token.
        colorGraphCloudcoverBackgroundLowDark = colorLogoSecondaryFgRestLight
        colorGraphAuroraGradientStopLight = colorPurple600
        colorGraphAuroraGradientStopDark = colorGraphAuroraGradientStopLight
        colorGraphAuroraGradientStartLight = colorCoolMint300
        colorGraphAuroraGradientStartDark = colorGraphAuroraGradientStartLight
        colorGraphSeaLevelForecastLight = colorWarningsGreenFgFillDark
        colorGraphSeaLevelForecastDark = colorCoolGreen500
        colorGraphSeaLevelPredictedLight = colorWarningsRedFillDark
        colorGraphSeaLevelPredictedDark = colorRed500
        colorGraphSeaCurrentSeaCurrentLight = colorGraphSeaLevelForecastLight
        colorGraphSeaCurrentSeaCurrentDark = colorGraphSeaCurrentSeaCurrentLight
        colorGraphHumidityHumidityLight = colorGraphCloudcoverBackgroundLowDark
        colorGraphHumidityHumidityDark = colorGray50
        colorGraphPressurePressureLight = colorGraphSeaCurrentSeaCurrentDark
        colorGraphPressurePressureDark = colorGraphSeaLevelForecastDark
        colorGraphWindGustLight = colorGraphAuroraGradientStopDark
        colorGraphWindGustDark = colorPurple400
        colorGraphWindWindLight = colorGraphWindGustLight
        colorGraphWindWindDark = colorGraphWindGustDark
        colorGraphWindProbabilityStrokeLight = colorPurple200
        colorGraphWindProbabilityStrokeDark = colorPurple700
        colorGraphWindProbabilityBgLight = colorPurple50
        colorGraphWindProbabilityBgDark = colorPurple950
        colorGraphPrecipitationProbabilityHeavyLight = colorCoolMint800
        colorGraphPrecipitationProbabilityHeavyDark = colorCoolMint600
        colorGraphPrecipitationProbabilitySomeLight = colorGraphSnowdepthHistoryBgDark
        colorGraphPrecipitationProbabilitySomeDark = colorScalesTemperatureTemperature05Dark
        colorGraphPrecipitationNormalLight = colorGraphHumidityHumidityLight
        colorGraphPrecipitationNormalDark = colorGraphCloudcoverBackgroundMiddleLight
        // This resolves to colorCoreBlue600 via the moon solar path. Through
        // colorGraphPrecipitationExpectedLight and colorGraphTemperatureTempMinusLight it becomes
        // the light-theme colour for accent button foregrounds, colorStrokeActiveLight,
        // colorTextActiveLight, colorTextLinkLight and colorFillActiveLight.
        colorGraphPrecipitationHistoryBgLight = colorGraphMoonSolarPathDark
        colorGraphPrecipitationHistoryBgDark = colorGraphPrecipitationHistoryBgLight
        colorGraphPrecipitationPossibleLight = colorCoreBlue300
        colorGraphPrecipitationPossibleDark = colorCoreBlue500
        colorGraphPrecipitationExpectedLight = colorGraphPrecipitationHistoryBgDark
        colorGraphPrecipitationExpectedDark = colorGraphPrecipitationPossibleLight
        colorGraphPrecipitationProbabilityStrokeLight = colorScalesTemperatureTemperature03Dark
        colorGraphPrecipitationProbabilityStrokeDark = colorGraphPrecipitationPossibleDark
        colorGraphPrecipitationProbabilityBgLight = colorCoreBlue100
        colorGraphPrecipitationProbabilityBgDark = colorCoreBlue800
        colorGraphTemperatureHistoryBarBgMinusLight = colorGraphPrecipitationExpectedDark
        colorGraphTemperatureHistoryBarBgMinusDark = colorGraphPrecipitationProbabilityBgDark
        colorGraphTemperatureHistoryBarBgPlusLight = colorRed300
        colorGraphTemperatureHistoryBarBgPlusDark = colorRed800
        colorGraphTemperatureProbabilityStrokeMinusLight = colorGraphMoonHorizonLineDark
        colorGraphTemperatureProbabilityStrokeMinusDark = colorScalesTemperatureTemperature02Dark
        colorGraphTemperatureProbabilityBgMinusLight = colorCoreBlue50
        colorGraphTemperatureProbabilityBgMinusDark = colorCoreBlue950
        colorGraphTemperatureProbabilityStrokePlusLight = colorRed200
        colorGraphTemperatureProbabilityStrokePlusDark = colorWarningsRedBorderDark
        colorGraphTemperatureProbabilityBgPlusLight = colorWarningsRedHoverDark
        colorGraphTemperatureProbabilityBgPlusDark = colorRed950
        colorGraphTemperatureNormalLight = colorAltGray900
        colorGraphTemperatureNormalDark = colorAltGray300
        colorGraphTemperatureDewPointLight = colorGraphTemperatureNormalLight
        colorGraphTemperatureDewPointDark = colorGraphTemperatureNormalDark
        colorGraphTemperatureTempPlusLight = colorGraphTemperatureProbabilityStrokePlusDark
        colorGraphTemperatureTempPlusDark = colorRed400
        colorGraphTemperatureTempMinusLight = colorGraphPrecipitationExpectedLight
        colorGraphTemperatureTempMinusDark = colorGraphTemperatureHistoryBarBgMinusLight
        colorGraphSunBackgroundNightLight = colorGraphMoonBackgroundNightDark
        colorGraphSunBackgroundNightDark = colorGraphSunBackgroundNightLight
        colorGraphSunBackgroundAstronomicalLight = colorGraphTemperatureDewPointLight
        colorGraphSunBackgroundAstronomicalDark = colorGraphSunBackgroundAstronomicalLight
        colorGraphSunBackgroundNauticalLight = colorAltGray800
        colorGraphSunBackgroundNauticalDark = colorGraphSunBackgroundNauticalLight
        colorGraphSunBackgroundCivilLight = colorAltGray700
        colorGraphSunBackgroundCivilDark = colorGraphSunBackgroundCivilLight
        colorGraphSunBackgroundDaylightLight = colorGraphPrecipitationProbabilityBgLight
        colorGraphSunBackgroundDaylightDark = colorAltBlue800
        colorGraphSunHorizonLineLight = colorAltBlue200
        colorGraphSunHorizonLineDark = colorGraphSunHorizonLineLight
        colorGraphSunSolarPathLight = colorAltBlue600
        colorGraphSunSolarPathDark = colorGraphSunSolarPathLight
        colorGraphSunFillNightLight = colorAltBlue900
        colorGraphSunFillNightDark = colorGraphSunFillNightLight
        colorGraphSunFillAstronomicalLight = colorGraphSunBackgroundDaylightDark
        colorGraphSunFillAstronomicalDark = colorGraphSunFillAstronomicalLight
        colorGraphSunFillNauticalLight = colorAltBlue700
        colorGraphSunFillNauticalDark = colorGraphSunFillNauticalLight
        colorGraphSunFillCivilLight = colorGraphSunSolarPathDark
        colorGraphSunFillCivilDark = colorGraphSunFillCivilLight
        // On the air-quality, pollen and UV scales, the top step resolves to colorPurple600 (via
        // the wind and aurora tokens) in both themes. Scales that share a severity level share its
        // colour. For example, colorGraphUvLowLight, colorGraphPollenLowLight and
        // colorGraphAirQualityLowLight all end at colorCoolGreen600 through the sea-level and
        // green warning fill tokens.
        colorGraphAirQualityVeryHighLight = colorGraphWindWindLight
        colorGraphAirQualityVeryHighDark = colorGraphAirQualityVeryHighLight
        colorGraphAirQualityHighLight = colorGraphSeaLevelPredictedLight
        colorGraphAirQualityHighDark = colorGraphAirQualityHighLight
        colorGraphAirQualityModerateLight = colorYellow600
        colorGraphAirQualityModerateDark = colorGraphAirQualityModerateLight
        colorGraphAirQualityLowLight = colorGraphPressurePressureLight
        colorGraphAirQualityLowDark = colorGraphAirQualityLowLight
        colorGraphPollenExtremeLight = colorGraphAirQualityHighDark
        colorGraphPollenExtremeDark = colorGraphPollenExtremeLight
        colorGraphPollenSevereLight = colorCoolOrange600
        colorGraphPollenSevereDark = colorGraphPollenSevereLight
        colorGraphPollenModerateLight = colorGraphAirQualityModerateDark
        colorGraphPollenModerateDark = colorGraphPollenModerateLight
        colorGraphPollenLowLight = colorGraphAirQualityLowDark
        colorGraphPollenLowDark = colorGraphPollenLowLight
        colorGraphUvExtremeLight = colorGraphAirQualityVeryHighDark
        colorGraphUvExtremeDark = colorGraphUvExtremeLight
        colorGraphUvVeryHighLight = colorGraphPollenExtremeDark
        colorGraphUvVeryHighDark = colorGraphUvVeryHighLight
        colorGraphUvHighLight = colorGraphPollenSevereDark
        colorGraphUvHighDark = colorGraphUvHighLight
        colorGraphUvModerateLight = colorWarningsYellowFillDark
        colorGraphUvModerateDark = colorGraphUvModerateLight
        colorGraphUvLowLight = colorGraphPollenLowDark
        colorGraphUvLowDark = colorGraphUvLowLight
        colorGraphUvNoneLight = colorGraphCloudcoverBackgroundHighLight
        colorGraphUvNoneDark = colorGraphPrecipitationNormalLight
        colorGraphAxisAccentLight = colorGraphMoonFillMoonDark
        colorGraphAxisAccentDark = colorGraphCloudcoverStrokeCloudsDark
        colorGraphAxisLight = colorGraphUvNoneLight
        colorGraphAxisDark = colorGraphCloudcoverBackgroundHighDark
        colorGraphHoverLight = colorGraphTemperatureProbabilityBgMinusLight
        colorGraphHoverDark = colorGraphTemperatureProbabilityBgMinusDark
        colorGraphNoDataStrokeLight = colorGraphCloudcoverStrokeFogDark
        colorGraphNoDataStrokeDark = colorGraphAxisDark
        colorGraphNoDataBgLight = colorGraphHumidityHumidityDark
        colorGraphNoDataBgDark = colorGraphUvNoneDark
        colorGraphNoDataLight = colorGraphNoDataBgLight
        colorGraphNoDataDark = colorGraphNoDataBgDark
        colorSkeletonBaseLight = colorGraphNoDataLight
        // This resolves to colorAltGray950 through the sun and moon night backgrounds.
        colorSkeletonBaseDark = colorGraphSunBackgroundNightDark
        // The big button's dark rest colour comes from colorGraphHoverDark, which is
        // colorCoreBlue950. Its light rest colour is white through the logo foreground.
        colorButtonBigButtonForegroundHoverLight = colorGraphTemperatureProbabilityStrokeMinusLight
        colorButtonBigButtonForegroundHoverDark = colorGraphTemperatureProbabilityStrokeMinusDark
        colorButtonBigButtonForegroundLight = colorGraphHoverDark
        colorButtonBigButtonForegroundDark = colorLogoPrimaryFgRestDark
        colorButtonBigButtonPressedLight = colorGraphSunBackgroundDaylightLight
        colorButtonBigButtonPressedDark = colorGraphTemperatureHistoryBarBgMinusDark
        colorButtonBigButtonRestLight = colorButtonBigButtonForegroundDark
        colorButtonBigButtonRestDark = colorButtonBigButtonForegroundLight
        colorButtonBleedCriticalPressedLight = colorGraphTemperatureProbabilityStrokePlusLight
        colorButtonBleedCriticalPressedDark = colorGraphTemperatureTempPlusLight
        colorButtonBleedCriticalHoverLight = colorWarningsRedRestDark
        colorButtonBleedCriticalHoverDark = colorGraphTemperatureHistoryBarBgPlusDark
        colorButtonBleedCriticalForegroundHoverLight = colorButtonBleedCriticalPressedDark
        colorButtonBleedCriticalForegroundHoverDark = colorButtonBleedCriticalPressedLight
        colorButtonBleedCriticalForegroundLight = colorGraphUvVeryHighDark
        colorButtonBleedCriticalForegroundDark = colorGraphTemperatureHistoryBarBgPlusLight
        colorButtonBleedNeutralPressedLight = colorButtonBigButtonForegroundHoverLight
        colorButtonBleedNeutralPressedDark = colorButtonBigButtonForegroundHoverDark
        colorButtonBleedNeutralHoverLight = colorButtonBigButtonPressedLight
        colorButtonBleedNeutralHoverDark = colorButtonBigButtonPressedDark
        colorButtonBleedNeutralForegroundHoverLight = colorCoreBlue900
        colorButtonBleedNeutralForegroundHoverDark = colorButtonBleedNeutralHoverLight
        colorButtonBleedNeutralForegroundLight = colorButtonBigButtonRestDark
        colorButtonBleedNeutralForegroundDark = colorGraphHoverLight
        colorButtonBleedAccentPressedLight = colorButtonBleedNeutralPressedLight
        colorButtonBleedAccentPressedDark = colorButtonBleedNeutralPressedDark
        colorButtonBleedAccentHoverLight = colorButtonBleedNeutralForegroundHoverDark
        colorButtonBleedAccentHoverDark = colorButtonBleedNeutralHoverDark
        colorButtonBleedAccentForegroundHoverLight = colorButtonBleedAccentPressedDark
        colorButtonBleedAccentForegroundHoverDark = colorButtonBleedAccentPressedLight
        colorButtonBleedAccentForegroundLight = colorGraphTemperatureTempMinusLight
        colorButtonBleedAccentForegroundDark = colorGraphTemperatureTempMinusDark
        colorButtonGhostCriticalSelectedLight = colorButtonBleedCriticalForegroundLight
        colorButtonGhostCriticalSelectedDark = colorButtonBleedCriticalForegroundDark
        // For each Ghost button family, pressed is selected with the themes swapped. Here the
        // light pressed colour reads the dark selected colour and the reverse.
        colorButtonGhostCriticalPressedLight = colorButtonGhostCriticalSelectedDark
        colorButtonGhostCriticalPressedDark = colorButtonGhostCriticalSelectedLight
        colorButtonGhostCriticalHoverLight = colorButtonBleedCriticalHoverLight
        colorButtonGhostCriticalHoverDark = colorButtonBleedCriticalHoverDark
        colorButtonGhostCriticalForegroundSelectedLight = colorButtonBigButtonRestLight
        colorButtonGhostCriticalForegroundSelectedDark = colorGraphTemperatureProbabilityBgPlusDark
        colorButtonGhostCriticalForegroundHoverLight = colorButtonGhostCriticalForegroundSelectedDark
        colorButtonGhostCriticalForegroundHoverDark = colorButtonGhostCriticalForegroundSelectedLight
        colorButtonGhostCriticalForegroundLight = colorRed900
        colorButtonGhostCriticalForegroundDark = colorGraphTemperatureProbabilityBgPlusLight
        colorButtonGhostCriticalRestLight = colorButtonBleedCriticalForegroundHoverDark
        colorButtonGhostCriticalRestDark = colorButtonBleedCriticalForegroundHoverLight
        colorButtonGhostNeutralSelectedLight = colorAltGray600
        colorButtonGhostNeutralSelectedDark = colorGraphTemperatureDewPointDark
        colorButtonGhostNeutralPressedLight = colorButtonGhostNeutralSelectedDark
        colorButtonGhostNeutralPressedDark = colorButtonGhostNeutralSelectedLight
        colorButtonGhostNeutralHoverLight = colorAltGray100
        colorButtonGhostNeutralHoverDark = colorGraphSunBackgroundNauticalDark
        colorButtonGhostNeutralForegroundSelectedLight = colorButtonGhostCriticalForegroundHoverDark
        colorButtonGhostNeutralForegroundSelectedDark = colorGraphNoDataDark
        colorButtonGhostNeutralForegroundHoverLight = colorSkeletonBaseDark
        colorButtonGhostNeutralForegroundHoverDark = colorButtonGhostNeutralForegroundSelectedLight
        colorButtonGhostNeutralForegroundLight = colorGraphSunBackgroundAstronomicalDark
        colorButtonGhostNeutralForegroundDark = colorAltGray50
        colorButtonGhostNeutralRestLight = colorAltGray200
        colorButtonGhostNeutralRestDark = colorGraphSunBackgroundCivilDark
        colorButtonGhostAccentSelectedLight = colorButtonBleedAccentForegroundLight
        colorButtonGhostAccentSelectedDark = colorButtonBleedAccentForegroundDark
        colorButtonGhostAccentPressedLight = colorButtonGhostAccentSelectedDark
        colorButtonGhostAccentPressedDark = colorButtonGhostAccentSelectedLight
        colorButtonGhostAccentHoverLight = colorButtonBleedAccentHoverLight
        colorButtonGhostAccentHoverDark = colorButtonBleedAccentHoverDark
        colorButtonGhostAccentForegroundSelectedLight = colorButtonGhostNeutralForegroundHoverDark
        colorButtonGhostAccentForegroundSelectedDark = colorButtonBleedNeutralForegroundLight
        colorButtonGhostAccentForegroundHoverLight = colorButtonGhostAccentForegroundSelectedDark
        colorButtonGhostAccentForegroundHoverDark = colorButtonGhostAccentForegroundSelectedLight
        colorButtonGhostAccentForegroundLight = colorButtonBleedNeutralForegroundHoverLight
        colorButtonGhostAccentForegroundDark = colorButtonBleedNeutralForegroundDark
        colorButtonGhostAccentRestLight = colorButtonBleedAccentForegroundHoverDark
        colorButtonGhostAccentRestDark = colorButtonBleedAccentForegroundHoverLight
        colorButtonDefaultCriticalPressedLight = colorGraphSeaLevelPredictedDark
        colorButtonDefaultCriticalPressedDark = colorGraphTemperatureTempPlusDark
        // The Default buttons reuse Ghost button tokens with Light and Dark crossed. Default hover
        // reads Ghost pressed from the other theme, and Default rest reads Ghost rest from the
        // other theme.
        colorButtonDefaultCriticalHoverLight = colorButtonGhostCriticalPressedDark
        colorButtonDefaultCriticalHoverDark = colorButtonGhostCriticalPressedLight
        colorButtonDefaultCriticalForegroundHoverLight = colorButtonGhostAccentForegroundHoverDark
        colorButtonDefaultCriticalForegroundHoverDark = colorButtonGhostCriticalForegroundHoverLight
        colorButtonDefaultCriticalForegroundLight = colorButtonDefaultCriticalForegroundHoverLight
        colorButtonDefaultCriticalForegroundDark = colorButtonDefaultCriticalForegroundHoverDark
        colorButtonDefaultCriticalRestLight = colorButtonGhostCriticalRestDark
        colorButtonDefaultCriticalRestDark = colorButtonGhostCriticalRestLight
        colorButtonDefaultNeutralPressedLight = colorAltGray500
        colorButtonDefaultNeutralPressedDark = colorAltGray400
        colorButtonDefaultNeutralHoverLight = colorButtonGhostNeutralPressedDark
        colorButtonDefaultNeutralHoverDark = colorButtonGhostNeutralPressedLight
        colorButtonDefaultNeutralForegroundHoverLight = colorButtonDefaultCriticalForegroundLight
        colorButtonDefaultNeutralForegroundHoverDark = colorButtonGhostNeutralForegroundHoverLight
        colorButtonDefaultNeutralForegroundLight = colorButtonDefaultNeutralForegroundHoverLight
        colorButtonDefaultNeutralForegroundDark = colorButtonDefaultNeutralForegroundHoverDark
        colorButtonDefaultNeutralRestLight = colorButtonGhostNeutralRestDark
        colorButtonDefaultNeutralRestDark = colorButtonGhostNeutralRestLight
        colorButtonDefaultAccentPressedLight = colorGraphPrecipitationProbabilityStrokeDark
        colorButtonDefaultAccentPressedDark = colorGraphPrecipitationProbabilityStrokeLight
        colorButtonDefaultAccentHoverLight = colorButtonGhostAccentPressedDark
        colorButtonDefaultAccentHoverDark = colorButtonGhostAccentPressedLight
        colorButtonDefaultAccentForegroundHoverLight = colorButtonDefaultNeutralForegroundLight
        colorButtonDefaultAccentForegroundHoverDark = colorButtonGhostAccentForegroundHoverLight
        colorButtonDefaultAccentForegroundLight = colorButtonDefaultAccentForegroundHoverLight
        colorButtonDefaultAccentForegroundDark = colorButtonDefaultAccentForegroundHoverDark
        colorButtonDefaultAccentRestLight = colorButtonGhostAccentRestDark
        colorButtonDefaultAccentRestDark = colorButtonGhostAccentRestLight
        colorButtonDisabledDarkLight = colorButtonDefaultNeutralPressedDark
        colorButtonDisabledDarkDark = colorGraphAxisAccentDark
        colorButtonDisabledLightLight = colorButtonDefaultNeutralRestDark
        colorButtonDisabledLightDark = colorGraphNoDataStrokeDark
        // Each Accent stroke takes the mid-dark step of its scale for light and a light step (100)
        // for dark, often by way of a button, warning or graph token rather than the palette
        // directly.
        colorStrokeAccentPurpleLight = colorGraphWindProbabilityStrokeDark
        colorStrokeAccentPurpleDark = colorPurple100
        colorStrokeAccentCoolPinkLight = colorCoolPink700
        colorStrokeAccentCoolPinkDark = colorCoolPink100
        colorStrokeAccentWarmPinkLight = colorWarmPink700
        colorStrokeAccentWarmPinkDark = colorWarmPink100
        colorStrokeAccentRedLight = colorButtonDefaultCriticalRestLight
        colorStrokeAccentRedDark = colorButtonGhostCriticalHoverLight
        colorStrokeAccentCoolOrangeLight = colorWarningsOrangeBorderDark
        colorStrokeAccentCoolOrangeDark = colorWarningsOrangeRestLight
        colorStrokeAccentYellowLight = colorWarningsYellowBorderDark
        colorStrokeAccentYellowDark = colorWarningsYellowRestDark
        colorStrokeAccentCoolGreenLight = colorCoolGreen700
        colorStrokeAccentCoolGreenDark = colorScalesTemperatureTemperature06Dark
        colorStrokeAccentWarmMintLight = colorWarmMint700
        colorStrokeAccentWarmMintDark = colorWarmMint100
        colorStrokeAccentCoolMintLight = colorGraphSnowdepthHistoryBgLight
        colorStrokeAccentCoolMintDark = colorCoolMint100
        colorStrokeAccentCoreBlueLight = colorButtonDefaultAccentRestLight
        colorStrokeAccentCoreBlueDark = colorButtonGhostAccentHoverLight
        colorStrokeDarkenAltGrayLight = colorButtonGhostNeutralForegroundLight
        colorStrokeDarkenAltGrayDark = colorButtonGhostNeutralHoverLight
        colorStrokeDarkenGrayLight = colorGraphCloudcoverBackgroundLowLight
        colorStrokeDarkenGrayDark = colorGraphAxisLight
        colorStrokeDarkenPurpleLight = colorPurple900
        colorStrokeDarkenPurpleDark = colorStrokeAccentPurpleDark
        colorStrokeDarkenCoolPinkLight = colorCoolPink900
        colorStrokeDarkenCoolPinkDark = colorStrokeAccentCoolPinkDark
        colorStrokeDarkenWarmPinkLight = colorWarmPink900
        colorStrokeDarkenWarmPinkDark = colorStrokeAccentWarmPinkDark
        colorStrokeDarkenRedLight = colorButtonGhostCriticalForegroundLight
        colorStrokeDarkenRedDark = colorStrokeAccentRedDark
        colorStrokeDarkenCoolOrangeLight = colorCoolOrange900
        colorStrokeDarkenCoolOrangeDark = colorStrokeAccentCoolOrangeDark
        colorStrokeDarkenYellowLight = colorYellow900
        colorStrokeDarkenYellowDark = colorStrokeAccentYellowDark
        colorStrokeDarkenCoolGreenLight = colorWarningsGreenFgBorderDark
        colorStrokeDarkenCoolGreenDark = colorStrokeAccentCoolGreenDark
        colorStrokeDarkenWarmMintLight = colorWarmMint900
        colorStrokeDarkenWarmMintDark = colorStrokeAccentWarmMintDark
        colorStrokeDarkenCoolMintLight = colorCoolMint900
        colorStrokeDarkenCoolMintDark = colorStrokeAccentCoolMintDark
        colorStrokeDarkenCoreBlueLight = colorButtonGhostAccentForegroundLight
        colorStrokeDarkenCoreBlueDark = colorStrokeAccentCoreBlueDark
        // The Muted strokes mirror the Darken strokes across themes. For example,
        // colorStrokeMutedPurpleLight ends at colorPurple100 (Darken Dark, from
        // colorStrokeAccentPurpleDark), and colorStrokeMutedPurpleDark ends at colorPurple900
        // (Darken Light). Changing a Darken pair flips the matching Muted pair.
        colorStrokeMutedAltGrayLight = colorStrokeDarkenAltGrayDark
        colorStrokeMutedAltGrayDark = colorStrokeDarkenAltGrayLight
        colorStrokeMutedGrayLight = colorStrokeDarkenGrayDark
        colorStrokeMutedGrayDark = colorStrokeDarkenGrayLight
        colorStrokeMutedPurpleLight = colorStrokeDarkenPurpleDark
        colorStrokeMutedPurpleDark = colorStrokeDarkenPurpleLight
        colorStrokeMutedCoolPinkLight = colorStrokeDarkenCoolPinkDark
        colorStrokeMutedCoolPinkDark = colorStrokeDarkenCoolPinkLight
        colorStrokeMutedWarmPinkLight = colorStrokeDarkenWarmPinkDark
        colorStrokeMutedWarmPinkDark = colorStrokeDarkenWarmPinkLight
        colorStrokeMutedRedLight = colorStrokeDarkenRedDark
        colorStrokeMutedRedDark = colorStrokeDarkenRedLight
        colorStrokeMutedCoolOrangeLight = colorStrokeDarkenCoolOrangeDark
        colorStrokeMutedCoolOrangeDark = colorStrokeDarkenCoolOrangeLight
        colorStrokeMutedYellowLight = colorStrokeDarkenYellowDark
        colorStrokeMutedYellowDark = colorStrokeDarkenYellowLight
        colorStrokeMutedCoolGreenLight = colorStrokeDarkenCoolGreenDark
        colorStrokeMutedCoolGreenDark = colorStrokeDarkenCoolGreenLight
        colorStrokeMutedWarmMintLight = colorStrokeDarkenWarmMintDark
        colorStrokeMutedWarmMintDark = colorStrokeDarkenWarmMintLight
        colorStrokeMutedCoolMintLight = colorStrokeDarkenCoolMintDark
        colorStrokeMutedCoolMintDark = colorStrokeDarkenCoolMintLight
        colorStrokeMutedCoreBlueLight = colorStrokeDarkenCoreBlueDark
        colorStrokeMutedCoreBlueDark = colorStrokeDarkenCoreBlueLight
        colorStrokeElevatedLight = colorStrokeMutedCoreBlueLight
        colorStrokeElevatedDark = colorButtonGhostAccentHoverDark
        colorStrokeInverseLight = colorButtonDefaultAccentForegroundLight
        colorStrokeInverseDark = colorButtonDefaultNeutralForegroundDark
        colorStrokeDisabledLight = colorGraphAxisAccentLight
        colorStrokeDisabledDark = colorButtonDisabledLightDark
        colorStrokeActiveLight = colorButtonDefaultAccentHoverLight
        colorStrokeActiveDark = colorButtonDefaultAccentHoverDark
        colorStrokeSubtleLight = colorGraphCloudcoverStrokeCloudsLight
        colorStrokeSubtleAltGrayLight = colorButtonDisabledLightLight
        colorStrokeSubtleAltGrayDark = colorButtonGhostNeutralHoverDark
        colorStrokeSubtleGrayLight = colorStrokeDisabledLight
        colorStrokeSubtleGrayDark = colorStrokeDisabledDark
        colorStrokeSubtlePurpleLight = colorGraphWindProbabilityStrokeLight
        colorStrokeSubtlePurpleDark = colorScalesTemperatureTemperature01Dark
        colorStrokeSubtleCoolPinkLight = colorCoolPink200
        colorStrokeSubtleCoolPinkDark = colorCoolPink800
        colorStrokeSubtleWarmPinkLight = colorWarmPink200
        colorStrokeSubtleWarmPinkDark = colorScalesTemperatureTemperature11Dark
        colorStrokeSubtleRedLight = colorButtonDefaultCriticalRestDark
        colorStrokeSubtleRedDark = colorButtonGhostCriticalHoverDark
        colorStrokeSubtleCoolOrangeLight = colorCoolOrange200
        colorStrokeSubtleCoolOrangeDark = colorCoolOrange800
        colorStrokeSubtleYellowLight = colorScalesTemperatureTemperature07Dark
        colorStrokeSubtleYellowDark = colorYellow800
        colorStrokeSubtleCoolGreenLight = colorCoolGreen200
        colorStrokeSubtleCoolGreenDark = colorCoolGreen800
        colorStrokeSubtleWarmMintLight = colorWarmMint200
        colorStrokeSubtleWarmMintDark = colorWarmMint800
        colorStrokeSubtleCoolMintLight = colorGraphPrecipitationProbabilitySomeDark
        colorStrokeSubtleCoolMintDark = colorGraphPrecipitationProbabilityHeavyLight
        colorStrokeSubtleCoreBlueLight = colorButtonDefaultAccentRestDark
        colorStrokeSubtleCoreBlueDark = colorStrokeElevatedDark
        colorStrokeSubtleDark = colorButtonDefaultNeutralHoverDark
        colorStrokeWhiteLight = colorStrokeInverseLight
        colorStrokeWhiteDark = colorStrokeWhiteLight
        colorStrokeBlackLight = colorStrokeInverseDark
        colorStrokeBlackDark = colorButtonGhostNeutralForegroundSelectedDark
        colorStrokeBaseLight = colorStrokeBlackLight
        colorStrokeBaseDark = colorStrokeWhiteDark
        // The gradient stop and start for the now-background come from Subtle and Muted core-blue
        // strokes. They change whenever those button-derived tokens change.
        colorBackgroundGradientNowBgNowBgGradientStopLight = colorStrokeSubtleCoreBlueLight
        colorBackgroundGradientNowBgNowBgGradientStopDark = colorButtonDefaultAccentForegroundDark
        colorBackgroundGradientNowBgNowBgGradientStartLight = colorButtonGhostAccentForegroundDark
        colorBackgroundGradientNowBgNowBgGradientStartDark = colorStrokeMutedCoreBlueDark
        // Every Darken background copies the dark Muted stroke into both themes. For example,
        // colorBackgroundDarkenPurpleLight and colorBackgroundDarkenPurpleDark are both
        // colorPurple900.
        colorBackgroundDarkenAltGrayLight = colorStrokeMutedAltGrayDark
        colorBackgroundDarkenAltGrayDark = colorBackgroundDarkenAltGrayLight
        colorBackgroundDarkenGrayLight = colorStrokeMutedGrayDark
        colorBackgroundDarkenGrayDark = colorBackgroundDarkenGrayLight
        colorBackgroundDarkenPurpleLight = colorStrokeMutedPurpleDark
        colorBackgroundDarkenPurpleDark = colorBackgroundDarkenPurpleLight
        colorBackgroundDarkenCoolPinkLight = colorStrokeMutedCoolPinkDark
        colorBackgroundDarkenCoolPinkDark = colorBackgroundDarkenCoolPinkLight
        colorBackgroundDarkenWarmPinkLight = colorStrokeMutedWarmPinkDark
        colorBackgroundDarkenWarmPinkDark = colorBackgroundDarkenWarmPinkLight
        colorBackgroundDarkenRedLight = colorStrokeMutedRedDark
        colorBackgroundDarkenRedDark = colorBackgroundDarkenRedLight
        colorBackgroundDarkenCoolOrangeLight = colorStrokeMutedCoolOrangeDark
        colorBackgroundDarkenCoolOrangeDark = colorBackgroundDarkenCoolOrangeLight
        colorBackgroundDarkenYellowLight = colorStrokeMutedYellowDark
        colorBackgroundDarkenYellowDark = colorBackgroundDarkenYellowLight
        colorBackgroundDarkenCoolGreenLight = colorStrokeMutedCoolGreenDark
        colorBackgroundDarkenCoolGreenDark = colorBackgroundDarkenCoolGreenLight
        colorBackgroundDarkenWarmMintLight = colorStrokeMutedWarmMintDark
        colorBackgroundDarkenWarmMintDark = colorBackgroundDarkenWarmMintLight
        colorBackgroundDarkenCoolMintLight = colorStrokeMutedCoolMintDark
        colorBackgroundDarkenCoolMintDark = colorBackgroundDarkenCoolMintLight
        colorBackgroundDarkenAltBlueLight = colorGraphSunFillNightDark
        colorBackgroundDarkenAltBlueDark = colorBackgroundDarkenAltBlueLight
        colorBackgroundDarkenCoreBlueLight = colorBackgroundGradientNowBgNowBgGradientStartDark
        colorBackgroundDarkenCoreBlueDark = colorBackgroundDarkenCoreBlueLight
        colorBackgroundSubtleAltGrayLight = colorStrokeMutedAltGrayLight
        colorBackgroundSubtleAltGrayDark = colorStrokeSubtleAltGrayDark
        colorBackgroundSubtleGrayLight = colorStrokeMutedGrayLight
        colorBackgroundSubtleGrayDark = colorStrokeSubtleGrayDark
        colorBackgroundSubtlePurpleLight = colorStrokeMutedPurpleLight
        colorBackgroundSubtlePurpleDark = colorStrokeSubtlePurpleDark
        colorBackgroundSubtleCoolPinkLight = colorStrokeMutedCoolPinkLight
        colorBackgroundSubtleCoolPinkDark = colorStrokeSubtleCoolPinkDark
        colorBackgroundSubtleWarmPinkLight = colorStrokeMutedWarmPinkLight
        colorBackgroundSubtleWarmPinkDark = colorStrokeSubtleWarmPinkDark
        colorBackgroundSubtleRedLight = colorStrokeMutedRedLight
        colorBackgroundSubtleRedDark = colorStrokeSubtleRedDark
        colorBackgroundSubtleCoolOrangeLight = colorStrokeMutedCoolOrangeLight
        colorBackgroundSubtleCoolOrangeDark = colorStrokeSubtleCoolOrangeDark
        colorBackgroundSubtleYellowLight = colorStrokeMutedYellowLight
        colorBackgroundSubtleYellowDark = colorStrokeSubtleYellowDark
        colorBackgroundSubtleCoolGreenLight = colorStrokeMutedCoolGreenLight
        colorBackgroundSubtleCoolGreenDark = colorStrokeSubtleCoolGreenDark
        colorBackgroundSubtleWarmMintLight = colorStrokeMutedWarmMintLight
        colorBackgroundSubtleWarmMintDark = colorStrokeSubtleWarmMintDark
        colorBackgroundSubtleCoolMintLight = colorStrokeMutedCoolMintLight
        colorBackgroundSubtleCoolMintDark = colorStrokeSubtleCoolMintDark
        colorBackgroundSubtleAltBlueLight = colorAltBlue100
        colorBackgroundSubtleAltBlueDark = colorGraphSunFillAstronomicalDark
        colorBackgroundSubtleCoreBlueLight = colorStrokeElevatedLight
        colorBackgroundSubtleCoreBlueDark = colorStrokeSubtleCoreBlueDark
        colorBackgroundMutedAltGrayLight = colorButtonGhostNeutralForegroundDark
        colorBackgroundMutedAltGrayDark = colorBackgroundDarkenAltGrayDark
        // This resolves to colorGray50 through colorSkeletonBaseLight, colorGraphNoDataBgLight and
        // colorGraphHumidityHumidityDark.
        colorBackgroundMutedGrayLight = colorSkeletonBaseLight
        colorBackgroundMutedGrayDark = colorBackgroundMutedAltGrayDark
        colorBackgroundMutedPurpleLight = colorGraphWindProbabilityBgLight
        colorBackgroundMutedPurpleDark = colorBackgroundDarkenPurpleDark
        colorBackgroundMutedCoolPinkLight = colorCoolPink50
        colorBackgroundMutedCoolPinkDark = colorBackgroundDarkenCoolPinkDark
        colorBackgroundMutedWarmPinkLight = colorWarmPink50
        colorBackgroundMutedWarmPinkDark = colorBackgroundDarkenWarmPinkDark
        colorBackgroundMutedRedLight = colorButtonGhostCriticalForegroundDark
        colorBackgroundMutedRedDark = colorBackgroundDarkenRedDark
        colorBackgroundMutedCoolOrangeLight = colorWarningsOrangeHoverDark
        colorBackgroundMutedCoolOrangeDark = colorBackgroundDarkenCoolOrangeDark
        colorBackgroundMutedYellowLight = colorWarningsYellowHoverDark
        colorBackgroundMutedYellowDark = colorBackgroundDarkenYellowDark
        colorBackgroundMutedCoolGreenLight = colorCoolGreen50
        colorBackgroundMutedCoolGreenDark = colorBackgroundDarkenCoolGreenDark
        colorBackgroundMutedWarmMintLight = colorWarmMint50
        colorBackgroundMutedWarmMintDark = colorBackgroundDarkenWarmMintDark
        colorBackgroundMutedCoolMintLight = colorCoolMint50
        colorBackgroundMutedCoolMintDark = colorBackgroundDarkenCoolMintDark
        colorBackgroundMutedAltBlueLight = colorAltBlue50
        colorBackgroundMutedAltBlueDark = colorBackgroundDarkenAltBlueDark
        colorBackgroundMutedCoreBlueLight = colorBackgroundGradientNowBgNowBgGradientStartLight
        colorBackgroundMutedCoreBlueDark = colorBackgroundDarkenCoreBlueDark
        colorBackgroundAccentAltGrayLight = colorButtonDefaultNeutralHoverLight
        colorBackgroundAccentAltGrayDark = colorButtonDefaultNeutralRestLight
        colorBackgroundAccentGrayLight = colorButtonDisabledDarkDark
        colorBackgroundAccentGrayDark = colorStrokeSubtleLight
        colorBackgroundAccentPurpleLight = colorGraphUvExtremeDark
        colorBackgroundAccentPurpleDark = colorStrokeAccentPurpleLight
        colorBackgroundAccentCoolPinkLight = colorCoolPink600
        colorBackgroundAccentCoolPinkDark = colorStrokeAccentCoolPinkLight
        colorBackgroundAccentWarmPinkLight = colorWarmPink600
        colorBackgroundAccentWarmPinkDark = colorStrokeAccentWarmPinkLight
        colorBackgroundAccentRedLight = colorButtonDefaultCriticalHoverLight
        colorBackgroundAccentRedDark = colorStrokeAccentRedLight
        colorBackgroundAccentCoolOrangeLight = colorGraphUvHighDark
        colorBackgroundAccentCoolOrangeDark = colorStrokeAccentCoolOrangeLight
        colorBackgroundAccentYellowLight = colorGraphPollenModerateDark
        colorBackgroundAccentYellowDark = colorStrokeAccentYellowLight
        colorBackgroundAccentCoolGreenLight = colorGraphUvLowDark
        colorBackgroundAccentCoolGreenDark = colorStrokeAccentCoolGreenLight
        colorBackgroundAccentWarmMintLight = colorGraphWaveHeightWaveHeightLight
        colorBackgroundAccentWarmMintDark = colorStrokeAccentWarmMintLight
        colorBackgroundAccentCoolMintLight = colorGraphPrecipitationProbabilityHeavyDark
        colorBackgroundAccentCoolMintDark = colorStrokeAccentCoolMintLight
        colorBackgroundAccentAltBlueLight = colorGraphSunFillCivilDark
        colorBackgroundAccentAltBlueDark = colorGraphSunFillNauticalDark
        colorBackgroundAccentCoreBlueLight = colorStrokeActiveLight
        colorBackgroundAccentCoreBlueDark = colorStrokeAccentCoreBlueLight
        colorBackgroundWebcamLight = colorBackgroundGradientNowBgNowBgGradientStopDark
        colorBackgroundWebcamDark = colorBackgroundWebcamLight
        colorBackgroundExtremeLight = colorBackgroundAccentRedDark
        colorBackgroundExtremeDark = colorBackgroundExtremeLight
        colorBackgroundHoverLight = colorBackgroundSubtleCoreBlueLight
        colorBackgroundHoverDark = colorBackgroundSubtleCoreBlueDark
        colorBackgroundBackdropLight = colorStrokeBlackDark
        colorBackgroundBackdropDark = colorBackgroundBackdropLight
        colorBackgroundInverseLight = colorBackgroundBackdropDark
        colorBackgroundInverseDark = colorStrokeBaseDark
        colorBackgroundWhiteLight = colorBackgroundInverseDark
        colorBackgroundWhiteDark = colorBackgroundWhiteLight
        colorBackgroundElevatedLight = colorBackgroundWhiteDark
        colorBackgroundElevatedDark = colorBackgroundWebcamDark
        // This resolves to colorBaseWhite in about 25 hops. The path goes through
        // colorBackgroundElevatedLight, colorStrokeInverseLight, the Default and Ghost button
        // foreground tokens, colorButtonBigButtonForegroundDark, colorLogoPrimaryFgRestLight and
        // colorLogoSecondaryFgRestDark. Re-pointing any token on that path changes the light-theme
        // page background.
        colorBackgroundBaseLight = colorBackgroundElevatedLight
        colorBackgroundBaseDark = colorBackgroundElevatedDark
        colorBackgroundLowerLight = colorBackgroundMutedCoreBlueLight
        colorBackgroundLowerDark = colorBackgroundMutedCoreBlueDark
        // Darken text takes the dark Muted background for light and the light Subtle background
        // for dark. For purple, that is colorPurple900 on light and colorPurple100 on dark.
        colorTextDarkenAltGrayLight = colorBackgroundMutedGrayDark
        colorTextDarkenAltGrayDark = colorBackgroundSubtleAltGrayLight
        colorTextDarkenGrayLight = colorBackgroundDarkenGrayDark
        colorTextDarkenGrayDark = colorBackgroundSubtleGrayLight
        colorTextDarkenPurpleLight = colorBackgroundMutedPurpleDark
        colorTextDarkenPurpleDark = colorBackgroundSubtlePurpleLight
        colorTextDarkenCoolPinkLight = colorBackgroundMutedCoolPinkDark
        colorTextDarkenCoolPinkDark = colorBackgroundSubtleCoolPinkLight
        colorTextDarkenWarmPinkLight = colorBackgroundMutedWarmPinkDark
        colorTextDarkenWarmPinkDark = colorBackgroundSubtleWarmPinkLight
        colorTextDarkenRedLight = colorBackgroundMutedRedDark
        colorTextDarkenRedDark = colorBackgroundSubtleRedLight
        colorTextDarkenCoolOrangeLight = colorBackgroundMutedCoolOrangeDark
        colorTextDarkenCoolOrangeDark = colorBackgroundSubtleCoolOrangeLight
        colorTextDarkenYellowLight = colorBackgroundMutedYellowDark
        colorTextDarkenYellowDark = colorBackgroundSubtleYellowLight
        colorTextDarkenCoolGreenLight = colorBackgroundMutedCoolGreenDark
        colorTextDarkenCoolGreenDark = colorBackgroundSubtleCoolGreenLight
        colorTextDarkenWarmMintLight = colorBackgroundMutedWarmMintDark
        colorTextDarkenWarmMintDark = colorBackgroundSubtleWarmMintLight
        colorTextDarkenCoolMintLight = colorBackgroundMutedCoolMintDark
        colorTextDarkenCoolMintDark = colorBackgroundSubtleCoolMintLight
        colorTextDarkenAltBlueLight = colorBackgroundMutedAltBlueDark
        colorTextDarkenAltBlueDark = colorBackgroundSubtleAltBlueLight
        colorTextDarkenCoreBlueLight = colorBackgroundLowerDark
        colorTextDarkenCoreBlueDark = colorBackgroundHoverLight
        colorTextAccentAltBlueLight = colorBackgroundAccentAltBlueDark
        colorTextAccentAltBlueDark = colorTextDarkenAltBlueDark
        colorTextAccentPurpleLight = colorBackgroundAccentPurpleDark
        colorTextAccentPurpleDark = colorTextDarkenPurpleDark
        colorTextAccentCoolPinkLight = colorBackgroundAccentCoolPinkDark
        colorTextAccentCoolPinkDark = colorTextDarkenCoolPinkDark
        colorTextAccentWarmPinkLight = colorBackgroundAccentWarmPinkDark
        colorTextAccentWarmPinkDark = colorTextDarkenWarmPinkDark
        colorTextAccentRedLight = colorBackgroundExtremeDark
        colorTextAccentRedDark = colorTextDarkenRedDark
        colorTextAccentCoolOrangeLight = colorBackgroundAccentCoolOrangeDark
        colorTextAccentCoolOrangeDark = colorTextDarkenCoolOrangeDark
        colorTextAccentYellowLight = colorBackgroundAccentYellowDark
        colorTextAccentYellowDark = colorTextDarkenYellowDark
        colorTextAccentCoolGreenLight = colorBackgroundAccentCoolGreenDark
        colorTextAccentCoolGreenDark = colorTextDarkenCoolGreenDark
        colorTextAccentWarmMintLight = colorBackgroundAccentWarmMintDark
        colorTextAccentWarmMintDark = colorTextDarkenWarmMintDark
        colorTextAccentCoolMintLight = colorBackgroundAccentCoolMintDark
        colorTextAccentCoolMintDark = colorTextDarkenCoolMintDark
        colorTextAccentCoreBlueLight = colorBackgroundAccentCoreBlueDark
        colorTextAccentCoreBlueDark = colorTextDarkenCoreBlueDark
        colorTextWeatherSnowdepthLight = colorTextAccentCoolMintLight
        colorTextWeatherSnowdepthDark = colorCoolMint400
        colorTextWeatherWindAltLight = colorBackgroundAccentPurpleLight
        colorTextWeatherWindAltDark = colorGraphWindWindDark
        colorTextWeatherWindLight = colorBackgroundInverseLight
        colorTextWeatherWindDark = colorBackgroundBaseLight
        colorTextWeatherTemperatureMinusLight = colorBackgroundAccentCoreBlueLight
        colorTextWeatherTemperatureMinusDark = colorStrokeActiveDark
        colorTextWeatherTemperaturePlusLight = colorTextAccentRedLight
        colorTextWeatherTemperaturePlusDark = colorWarmOrange500
        colorTextWeatherPrecipitationLight = colorTextWeatherTemperatureMinusLight
        colorTextWeatherPrecipitationDark = colorTextWeatherTemperatureMinusDark
        colorTextInverseLight = colorTextWeatherWindDark
        colorTextInverseDark = colorTextWeatherWindLight
        // This resolves to colorRed700 through the positive-temperature text and
        // colorBackgroundExtremeDark, so error text and colorTextWeatherTemperaturePlusLight
        // always match.
        colorTextErrorLight = colorTextWeatherTemperaturePlusLight
        colorTextErrorDark = colorButtonDefaultCriticalHoverDark
        colorTextDisabledLight = colorStrokeSubtleAltGrayLight
        colorTextDisabledDark = colorBackgroundSubtleAltGrayDark
        colorTextActiveLight = colorTextWeatherPrecipitationLight
        colorTextActiveDark = colorTextWeatherPrecipitationDark
        colorTextLinkLight = colorTextActiveLight
        colorTextLinkDark = colorTextActiveDark
        colorTextWhiteLight = colorTextInverseLight
        colorTextWhiteDark = colorTextWhiteLight
        colorTextSubtleLight = colorBackgroundAccentGrayDark
        colorTextSubtleDark = colorStrokeSubtleDark
        colorTextBlackLight = colorStrokeBaseLight
        colorTextBlackDark = colorTextInverseDark
        // This resolves to colorCoreBlue950 (0xFF061629) through colorBackgroundBaseDark,
        // colorBackgroundWebcamLight, the accent and neutral button foreground tokens,
        // colorButtonBigButtonForegroundLight and colorGraphTemperatureProbabilityBgMinusDark. The
        // light theme's base text therefore has the same colour as the dark theme's base and
        // webcam backgrounds.
        colorTextBaseLight = colorBackgroundBaseDark
        // This resolves to colorCoreBlue50 through colorBackgroundMutedCoreBlueLight,
        // colorButtonGhostAccentForegroundDark and colorGraphTemperatureProbabilityBgMinusLight.
        colorTextBaseDark = colorBackgroundLowerLight
        // The light Darken fills read the 950 step of each scale directly. The dark ones reuse the
        // matching accent text, which in turn comes from the Darken background's Subtle partner.
        colorFillDarkenPurpleLight = colorGraphWindProbabilityBgDark
        colorFillDarkenPurpleDark = colorTextAccentPurpleDark
        colorFillDarkenCoolPinkLight = colorCoolPink950
        colorFillDarkenCoolPinkDark = colorTextAccentCoolPinkDark
        colorFillDarkenWarmPinkLight = colorWarmPink950
        colorFillDarkenWarmPinkDark = colorTextAccentWarmPinkDark
        colorFillDarkenRedLight = colorButtonDefaultCriticalForegroundDark
        colorFillDarkenRedDark = colorTextAccentRedDark
        colorFillDarkenCoolOrangeLight = colorCoolOrange950
        colorFillDarkenCoolOrangeDark = colorTextAccentCoolOrangeDark
        colorFillDarkenYellowLight = colorYellow950
        colorFillDarkenYellowDark = colorTextAccentYellowDark
        colorFillDarkenCoolGreenLight = colorCoolGreen950
        colorFillDarkenCoolGreenDark = colorTextAccentCoolGreenDark
        colorFillDarkenWarmMintLight = colorWarmMint950
        colorFillDarkenWarmMintDark = colorTextAccentWarmMintDark
        colorFillDarkenCoolMintLight = colorCoolMint950
        colorFillDarkenCoolMintDark = colorTextAccentCoolMintDark
        colorFillDarkenAltBlueLight = colorAltBlue950
        colorFillDarkenAltBlueDark = colorTextAccentAltBlueDark
        colorFillDarkenCoreBlueLight = colorTextBaseLight
        colorFillDarkenCoreBlueDark = colorTextAccentCoreBlueDark
        // The light Accent fills equal the accent text. The dark ones read the 300 step of each
        // scale.
        colorFillAccentPurpleLight = colorTextAccentPurpleLight
        colorFillAccentPurpleDark = colorPurple300
        colorFillAccentCoolPinkLight = colorTextAccentCoolPinkLight
        colorFillAccentCoolPinkDark = colorCoolPink300
        colorFillAccentWarmPinkLight = colorTextAccentWarmPinkLight
        colorFillAccentWarmPinkDark = colorWarmPink300
        colorFillAccentRedLight = colorTextErrorLight
        colorFillAccentRedDark = colorTextErrorDark
        colorFillAccentWarrmOrangeLight = colorWarmOrange600
        colorFillAccentWarrmOrangeDark = colorScalesTemperatureTemperature08Dark
        colorFillAccentCoolOrangeLight = colorBackgroundAccentCoolOrangeLight
        colorFillAccentCoolOrangeDark = colorCoolOrange300
        colorFillAccentYellowLight = colorTextAccentYellowLight
        colorFillAccentYellowDark = colorYellow300
        colorFillAccentCoolGreenLight = colorTextAccentCoolGreenLight
        colorFillAccentCoolGreenDark = colorCoolGreen300
        colorFillAccentWarmMintLight = colorTextAccentWarmMintLight
        colorFillAccentWarmMintDark = colorWarmMint300
        colorFillAccentCoolMintLight = colorTextWeatherSnowdepthLight
        colorFillAccentCoolMintDark = colorGraphAuroraGradientStartDark
        colorFillAccentAltBlueLight = colorTextAccentAltBlueLight
        colorFillAccentAltBlueDark = colorScalesTemperatureTemperature04Dark
        colorFillAccentCoreBlueLight = colorTextLinkLight
        colorFillAccentCoreBlueDark = colorTextLinkDark
        colorFillGreenLight = colorBackgroundAccentCoolGreenLight
        colorFillGreenDark = colorFillGreenLight
        colorFillBlackLight = colorTextBlackLight
        colorFillBlackDark = colorFillBlackLight
        colorFillWhiteLight = colorTextWhiteDark
        colorFillWhiteDark = colorFillWhiteLight
        colorFillDisabledLight = colorTextDisabledLight
        colorFillDisabledDark = colorTextDisabledDark
        colorFillErrorLight = colorFillAccentRedLight
        colorFillErrorDark = colorFillAccentRedDark
        colorFillSelectedLight = colorFillAccentCoolOrangeLight
        // The selected fill is orange (colorCoolOrange400 on dark, and colorCoolOrange600 on light
        // through the UV-high and pollen-severe tokens). The active fill that follows is blue.
        colorFillSelectedDark = colorCoolOrange400
        colorFillActiveLight = colorFillAccentCoreBlueLight
        colorFillActiveDark = colorFillAccentCoreBlueDark
        colorFillInverseLight = colorFillWhiteDark
        colorFillInverseDark = colorFillBlackDark
        colorFillSubtleLight = colorBackgroundAccentAltGrayDark
        // Subtle fills take the light Subtle stroke and the dark Subtle background. Disabled
        // colours and AltGray subtle fills share one chain.
        colorFillSubtleAltGrayLight = colorFillDisabledLight
        colorFillSubtleAltGrayDark = colorFillDisabledDark
        colorFillSubtleGrayLight = colorStrokeSubtleGrayLight
        colorFillSubtleGrayDark = colorBackgroundSubtleGrayDark
        colorFillSubtlePurpleLight = colorStrokeSubtlePurpleLight
        colorFillSubtlePurpleDark = colorBackgroundSubtlePurpleDark
        colorFillSubtleCoolPinkLight = colorStrokeSubtleCoolPinkLight
        colorFillSubtleCoolPinkDark = colorBackgroundSubtleCoolPinkDark
        colorFillSubtleWarmPinkLight = colorStrokeSubtleWarmPinkLight
        colorFillSubtleWarmPinkDark = colorBackgroundSubtleWarmPinkDark
        colorFillSubtleRedLight = colorStrokeSubtleRedLight
        colorFillSubtleRedDark = colorBackgroundSubtleRedDark
        colorFillSubtleCoolOrangeLight = colorStrokeSubtleCoolOrangeLight
        colorFillSubtleCoolOrangeDark = colorBackgroundSubtleCoolOrangeDark
        colorFillSubtleYellowLight = colorStrokeSubtleYellowLight
        colorFillSubtleYellowDark = colorBackgroundSubtleYellowDark
        colorFillSubtleCoolGreenLight = colorStrokeSubtleCoolGreenLight
        colorFillSubtleCoolGreenDark = colorBackgroundSubtleCoolGreenDark
        colorFillSubtleWarmMintLight = colorStrokeSubtleWarmMintLight
        colorFillSubtleWarmMintDark = colorBackgroundSubtleWarmMintDark
        colorFillSubtleCoolMintLight = colorStrokeSubtleCoolMintLight
        colorFillSubtleCoolMintDark = colorBackgroundSubtleCoolMintDark
        // This resolves to colorAltBlue200 through the sun horizon line, which is kept the same in
        // both themes.
        colorFillSubtleAltBlueLight = colorGraphSunHorizonLineDark
        colorFillSubtleAltBlueDark = colorBackgroundSubtleAltBlueDark
        colorFillSubtleCoreBlueLight = colorBackgroundGradientNowBgNowBgGradientStopLight
        colorFillSubtleCoreBlueDark = colorBackgroundHoverDark
        colorFillSubtleDark = colorTextSubtleDark
        // This resolves to colorAltGray950, not colorBaseBlack. The path runs colorFillInverseDark
        // → colorFillBlackLight → colorTextBlackLight → colorStrokeBlackLight →
        // colorStrokeInverseDark → colorButtonGhostNeutralForegroundHoverLight →
        // colorSkeletonBaseDark → colorGraphSunBackgroundNightLight →
        // colorGraphMoonBackgroundNightLight. The chain of black tokens shares its colour with the
        // night-sky graph backgrounds.
        colorFillBaseLight = colorFillInverseDark
        // This resolves to colorBaseWhite through the white fill and text tokens and
        // colorBackgroundBaseLight. The base fill therefore flips from colorAltGray950 on light to
        // white on dark.
        colorFillBaseDark = colorFillInverseLight
    }
}
