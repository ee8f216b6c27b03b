/*
 * Holds the app's colour tokens as Compose Color values and returns the light or dark one for the
 * current system theme. Scale colours and palette steps are built from packed ARGB number literals
 * when the object is first touched. The init block then assigns every semantic token by aliasing a
 * palette colour or a token assigned earlier in that block, so long chains of names end on one
 * colour. The accessors at the bottom are the read side: the @Composable ones call
 * isSystemInDarkTheme and return either the ...Dark or the ...Light token, while the plain Color
 * getters return a fixed light-theme token. Kotlin runs property initializers and the init block
 * strictly top to bottom, so the order of assignments is part of what keeps this object compiling.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holds the app's color tokens as Compose Colors. The palette steps are private; the semantic
 * tokens, each a ...Light and ...Dark pair, are public. As a Kotlin object it is built once, on
 * first access, and every val below is created in that single pass.
 */
@Suppress("VariableNaming", "MagicNumber")
object StyleDictionaryColor {
    /**
     * Compose's Color(Long) reads the low 32 bits of its argument as packed ARGB, with alpha in
     * the top byte, so each decimal literal here is one colour on its own, with no palette lookup.
     * From here through the wind steps, every Light and Dark pair passes the same literal twice,
     * so both themes draw these data scales alike. Nothing in this object aliases these scale
     * vals, so giving one theme its own shade means changing only that one line.
     */
    val colorScalesLightningLightning05Light: Color = Color(4292729568L)
    val colorScalesLightningLightning05Dark: Color = Color(4292729568L)
    val colorScalesLightningLightning04Light: Color = Color(4290555335L)
    val colorScalesLightningLightning04Dark: Color = Color(4290555335L)
    val colorScalesLightningLightning03Light: Color = Color(4291270127L)
    val colorScalesLightningLightning03Dark: Color = Color(4291270127L)
    val colorScalesLightningLightning02Light: Color = Color(4289617645L)
    val colorScalesLightningLightning02Dark: Color = Color(4289617645L)
    val colorScalesLightningLightning01Light: Color = Color(4294931200L)
    val colorScalesLightningLightning01Dark: Color = Color(4294931200L)
    /**
     * The precipitation steps run from 06 down to 01, in the same descending order as the other
     * scales. They are literals rather than aliases of the palette families below, so retuning a
     * palette step, for example in the core or alt blue families, does not move these colours;
     * they have to be edited here.
     */
    val colorScalesPrecipitationPrecipitation06Light: Color = Color(4286185607L)
    val colorScalesPrecipitationPrecipitation06Dark: Color = Color(4286185607L)
    val colorScalesPrecipitationPrecipitation05Light: Color = Color(4278212095L)
    val colorScalesPrecipitationPrecipitation05Dark: Color = Color(4278212095L)
    val colorScalesPrecipitationPrecipitation04Light: Color = Color(4278223103L)
    val colorScalesPrecipitationPrecipitation04Dark: Color = Color(4278223103L)
    val colorScalesPrecipitationPrecipitation03Light: Color = Color(4278233855L)
    val colorScalesPrecipitationPrecipitation03Dark: Color = Color(4278233855L)
    val colorScalesPrecipitationPrecipitation02Light: Color = Color(4284405759L)
    val colorScalesPrecipitationPrecipitation02Dark: Color = Color(4284405759L)
    val colorScalesPrecipitationPrecipitation01Light: Color = Color(4287751423L)
    val colorScalesPrecipitationPrecipitation01Dark: Color = Color(4287751423L)
    /**
     * Wind has ten steps, 10 down to 01, the most of the literal-built scales in this group. As
     * with lightning and precipitation, each step is a Light and a Dark val with one shared
     * literal, so adding a step means adding both vals.
     */
    val colorScalesWindWind10Light: Color = Color(4281401414L)
    val colorScalesWindWind10Dark: Color = Color(4281401414L)
    val colorScalesWindWind09Light: Color = Color(4283239020L)
    val colorScalesWindWind09Dark: Color = Color(4283239020L)
    val colorScalesWindWind08Light: Color = Color(4284163981L)
    val colorScalesWindWind08Dark: Color = Color(4284163981L)
    val colorScalesWindWind07Light: Color = Color(4285547432L)
    val colorScalesWindWind07Dark: Color = Color(4285547432L)
    val colorScalesWindWind06Light: Color = Color(4286273517L)
    val colorScalesWindWind06Dark: Color = Color(4286273517L)
    val colorScalesWindWind05Light: Color = Color(4283140074L)
    val colorScalesWindWind05Dark: Color = Color(4283140074L)
    val colorScalesWindWind04Light: Color = Color(4279478486L)
    val colorScalesWindWind04Dark: Color = Color(4279478486L)
    val colorScalesWindWind03Light: Color = Color(4282171070L)
    val colorScalesWindWind03Dark: Color = Color(4282171070L)
    val colorScalesWindWind02Light: Color = Color(4286172332L)
    val colorScalesWindWind02Dark: Color = Color(4286172332L)
    val colorScalesWindWind01Light: Color = Color(4289187489L)
    val colorScalesWindWind01Dark: Color = Color(4289187489L)
    /**
     * The map credentials pair is the only pair in this opening group whose Light and Dark
     * literals differ, so it is the only colour here that changes with the theme. It is read by
     * name with its suffix; no accessor at the bottom of the object chooses between the two.
     */
    val colorBackgroundTransparentMapCredentialsLight: Color = Color(2164260863L)
    val colorBackgroundTransparentMapCredentialsDark: Color = Color(2147483648L)
    /**
     * These two pairs are written without the L suffix, so they are Int literals and go through
     * Color(Int) instead of Color(Long); both constructors read the value as 32-bit ARGB. The stop
     * and start colours each share one value across both themes.
     */
    val colorBackgroundGradientScrollShadowScrollShadowGradientStopLight: Color = Color(855638016)
    val colorBackgroundGradientScrollShadowScrollShadowGradientStopDark: Color = Color(855638016)
    val colorBackgroundGradientScrollShadowScrollShadowGradientStartLight: Color = Color(16777215)
    val colorBackgroundGradientScrollShadowScrollShadowGradientStartDark: Color = Color(16777215)
    /**
     * The palette families start here with the alt gray ladder of eleven steps: 950, 900, 800 and
     * so on down to 100 and 50. Being private, these steps reach other code only through the
     * semantic tokens that alias them in init. For instance, colorAltGray300 becomes the
     * dark-theme subtle text colour by way of the temperature normal and dew point graph tokens
     * and the ghost and default neutral button tokens.
     */
    private val colorAltGray950: Color = Color(4278191374L)
    private val colorAltGray900: Color = Color(4279903793L)
    private val colorAltGray800: Color = Color(4281614926L)
    private val colorAltGray700: Color = Color(4283193958L)
    private val colorAltGray600: Color = Color(4284641661L)
    private val colorAltGray500: Color = Color(4286089105L)
    private val colorAltGray400: Color = Color(4287536036L)
    private val colorAltGray300: Color = Color(4288917429L)
    private val colorAltGray200: Color = Color(4290233030L)
    private val colorAltGray100: Color = Color(4291613911L)
    private val colorAltGray50: Color = Color(4292994791L)
    /**
     * The gray ladder has the same eleven steps as alt gray. colorGray950 enters init as
     * colorLogoSecondaryFgRestLight and is then handed on through the cloud cover, humidity,
     * precipitation normal, UV none, no-data, ghost neutral button and black stroke tokens until
     * it becomes colorBackgroundInverseLight, which snackbarBackground() returns in light theme.
     * Changing this one line recolours every token in that chain.
     */
    private val colorGray950: Color = Color(4279440151L)
    private val colorGray900: Color = Color(4280098081L)
    private val colorGray800: Color = Color(4281742907L)
    private val colorGray700: Color = Color(4283848284L)
    private val colorGray600: Color = Color(4284900969L)
    private val colorGray500: Color = Color(4286677122L)
    private val colorGray400: Color = Color(4288387739L)
    private val colorGray300: Color = Color(4290163636L)
    private val colorGray200: Color = Color(4291874253L)
    private val colorGray100: Color = Color(4293650406L)
    private val colorGray50: Color = Color(4294440178L)
    /**
     * Purple steps spread through several token groups. One trace: colorPurple100 is assigned to
     * colorStrokeAccentPurpleDark, then in turn to colorStrokeDarkenPurpleDark,
     * colorStrokeMutedPurpleLight, colorBackgroundSubtlePurpleLight, colorTextDarkenPurpleDark,
     * colorTextAccentPurpleDark and colorFillDarkenPurpleDark, so seven public tokens end on this
     * one value.
     */
    private val colorPurple950: Color = Color(4279764270L)
    private val colorPurple900: Color = Color(4281011023L)
    private val colorPurple800: Color = Color(4282914177L)
    private val colorPurple700: Color = Color(4284751795L)
    private val colorPurple600: Color = Color(4286654949L)
    private val colorPurple500: Color = Color(4288238058L)
    private val colorPurple400: Color = Color(4289755632L)
    private val colorPurple300: Color = Color(4291338741L)
    private val colorPurple200: Color = Color(4292591610L)
    private val colorPurple100: Color = Color(4293844735L)
    private val colorPurple50: Color = Color(4294504959L)
    /**
     * Cool pink and warm pink fill the same roles purple does. In init the 700 step becomes the
     * light-theme accent stroke, 100 the dark-theme accent stroke, 900 the light-theme darken
     * stroke and 50 the light-theme muted background. For both pinks each of these is assigned
     * straight from the palette.
     */
    private val colorCoolPink950: Color = Color(4280680486L)
    private val colorCoolPink900: Color = Color(4282057275L)
    private val colorCoolPink800: Color = Color(4285203562L)
    private val colorCoolPink700: Color = Color(4288415386L)
    private val colorCoolPink600: Color = Color(4291561673L)
    private val colorCoolPink500: Color = Color(4292162514L)
    private val colorCoolPink400: Color = Color(4292697819L)
    private val colorCoolPink300: Color = Color(4293298660L)
    private val colorCoolPink200: Color = Color(4293899501L)
    private val colorCoolPink100: Color = Color(4294434806L)
    private val colorCoolPink50: Color = Color(4294963454L)
    /**
     * colorWarmPink800 doubles as temperature scale step 11, the top of that scale. Through that
     * step it is also the sixth temperature graph gradient stop and the dark-theme subtle warm
     * pink stroke, background and fill.
     */
    private val colorWarmPink950: Color = Color(4281204759L)
    private val colorWarmPink900: Color = Color(4282712098L)
    private val colorWarmPink800: Color = Color(4286054461L)
    private val colorWarmPink700: Color = Color(4289396824L)
    private val colorWarmPink600: Color = Color(4292739186L)
    private val colorWarmPink500: Color = Color(4294388884L)
    private val colorWarmPink400: Color = Color(4294531243L)
    private val colorWarmPink300: Color = Color(4294673601L)
    private val colorWarmPink200: Color = Color(4294815703L)
    private val colorWarmPink100: Color = Color(4294958062L)
    private val colorWarmPink50: Color = Color(4294963447L)
    /**
     * Red has twelve steps where the families around it have eleven. The extra colorRed450 is read
     * only as temperature scale step 09 and, through that, the fifth temperature graph stop. Every
     * red step is read somewhere in init, by the warning, critical button, error text or
     * temperature graph tokens.
     */
    private val colorRed950: Color = Color(4280877315L)
    private val colorRed900: Color = Color(4282713346L)
    private val colorRed800: Color = Color(4286253570L)
    /**
     * A worked chain: colorRed700 becomes temperature step 10. It then passes through the red
     * warning border, the plus-temperature probability stroke and line, the bleed critical pressed
     * colour, the ghost and default critical rest colours, the red stroke and background accents
     * and colorBackgroundExtremeDark. It ends as colorTextErrorLight, the value errorIcon and
     * errorAction return.
     */
    private val colorRed700: Color = Color(4289859586L)
    private val colorRed600: Color = Color(4293399810L)
    private val colorRed500: Color = Color(4294133041L)
    private val colorRed450: Color = Color(4294925638L)
    private val colorRed400: Color = Color(4294931553L)
    private val colorRed300: Color = Color(4294942351L)
    private val colorRed200: Color = Color(4294952893L)
    private val colorRed100: Color = Color(4294958550L)
    private val colorRed50: Color = Color(4294963950L)
    /**
     * colorCoolOrange400 and colorCoolOrange300 are also copied into same-named locals at the top
     * of init. The dark-theme selected fill and cool orange accent fill read those locals. The
     * copies are made after these property initializers have run, so the values set here are the
     * ones those fills get.
     */
    private val colorCoolOrange950: Color = Color(4280028928L)
    private val colorCoolOrange900: Color = Color(4282393600L)
    private val colorCoolOrange800: Color = Color(4286007552L)
    private val colorCoolOrange700: Color = Color(4289621248L)
    private val colorCoolOrange600: Color = Color(4293234944L)
    private val colorCoolOrange500: Color = Color(4294945034L)
    private val colorCoolOrange400: Color = Color(4294883639L)
    private val colorCoolOrange300: Color = Color(4294887524L)
    private val colorCoolOrange200: Color = Color(4294825873L)
    private val colorCoolOrange100: Color = Color(4294764221L)
    private val colorCoolOrange50: Color = Color(4294898653L)
    /**
     * Four warm orange steps are read in init. 600, through a local of the same name, is the
     * light-theme warm orange accent fill; 300 is temperature step 08; 100 is
     * colorWarningsOrangeRestDark; and 500 is the dark-theme plus-temperature text.
     */
    private val colorWarmOrange950: Color = Color(4280355840L)
    private val colorWarmOrange900: Color = Color(4282391040L)
    private val colorWarmOrange800: Color = Color(4286330112L)
    private val colorWarmOrange700: Color = Color(4290334464L)
    private val colorWarmOrange600: Color = Color(4294273536L)
    private val colorWarmOrange500: Color = Color(4294935854L)
    private val colorWarmOrange400: Color = Color(4294941780L)
    private val colorWarmOrange300: Color = Color(4294947706L)
    private val colorWarmOrange200: Color = Color(4294953377L)
    private val colorWarmOrange100: Color = Color(4294959303L)
    private val colorWarmOrange50: Color = Color(4294964200L)
    /**
     * colorYellow700 becomes the light-theme day fill of the sun chart. It gets there by way of
     * the yellow warning border, the yellow stroke and background accents and the yellow text and
     * fill accents. colorYellow300 gives the dark-theme fill, read through an init-block local of
     * the same name.
     */
    private val colorYellow950: Color = Color(4279899392L)
    private val colorYellow900: Color = Color(4281543168L)
    private val colorYellow800: Color = Color(4285818112L)
    private val colorYellow700: Color = Color(4290093056L)
    private val colorYellow600: Color = Color(4292526336L)
    private val colorYellow500: Color = Color(4294959360L)
    private val colorYellow400: Color = Color(4294961669L)
    private val colorYellow300: Color = Color(4294963002L)
    private val colorYellow200: Color = Color(4294964078L)
    private val colorYellow100: Color = Color(4294965155L)
    private val colorYellow50: Color = Color(4294703307L)
    /**
     * colorCoolGreen600 is the shared value behind the green warning fill, sea level forecast, sea
     * current and light-theme pressure tokens. It also backs the air quality, pollen and UV low
     * tokens and colorFillGreenLight and Dark. colorCoolGreen50 is the light-theme muted
     * background that successBackground returns.
     */
    private val colorCoolGreen950: Color = Color(4278196740L)
    private val colorCoolGreen900: Color = Color(4278528782L)
    private val colorCoolGreen800: Color = Color(4278998303L)
    private val colorCoolGreen700: Color = Color(4279468081L)
    private val colorCoolGreen600: Color = Color(4279280441L)
    private val colorCoolGreen500: Color = Color(4281840473L)
    private val colorCoolGreen400: Color = Color(4284335225L)
    private val colorCoolGreen300: Color = Color(4286829721L)
    private val colorCoolGreen200: Color = Color(4289389753L)
    private val colorCoolGreen100: Color = Color(4291884505L)
    private val colorCoolGreen50: Color = Color(4293457899L)
    /**
     * colorWarmGreen950 is the last private palette step. From colorWarmGreen900 on, the remaining
     * palette vals are public, so other code can read those raw steps directly as well as through
     * the semantic tokens that alias them.
     */
    private val colorWarmGreen950: Color = Color(4279375616L)
    val colorWarmGreen900: Color = Color(4280494341L)
    val colorWarmGreen800: Color = Color(4283192848L)
    val colorWarmGreen700: Color = Color(4285891354L)
    val colorWarmGreen600: Color = Color(4288589861L)
    val colorWarmGreen500: Color = Color(4290235435L)
    val colorWarmGreen400: Color = Color(4291089997L)
    val colorWarmGreen300: Color = Color(4292009838L)
    val colorWarmGreen200: Color = Color(4292864400L)
    val colorWarmGreen100: Color = Color(4293718706L)
    val colorWarmGreen50: Color = Color(4294309849L)
    /**
     * Warm mint 600 and 500 are the wave height colours for light and dark theme. 700, 100, 900
     * and 50 take the accent stroke, darken stroke and muted background roles. 950 and 300 reach
     * the darken and accent fills through same-named init locals.
     */
    val colorWarmMint950: Color = Color(4278262808L)
    val colorWarmMint900: Color = Color(4278332453L)
    val colorWarmMint800: Color = Color(4278603330L)
    val colorWarmMint700: Color = Color(4278874207L)
    val colorWarmMint600: Color = Color(4279145084L)
    val colorWarmMint500: Color = Color(4279282578L)
    val colorWarmMint400: Color = Color(4279420071L)
    val colorWarmMint300: Color = Color(4283159998L)
    val colorWarmMint200: Color = Color(4286965462L)
    val colorWarmMint100: Color = Color(4290705389L)
    val colorWarmMint50: Color = Color(4292672245L)
    /**
     * Cool mint drives the snow depth and precipitation probability graph tokens. 700 and 500 are
     * the snow depth history background in light and dark theme, and 800 and 600 are the heavy
     * probability colour. 200 doubles as temperature step 05 and the third temperature graph stop.
     */
    val colorCoolMint950: Color = Color(4278197281L)
    val colorCoolMint900: Color = Color(4278200110L)
    val colorCoolMint800: Color = Color(4278208850L)
    val colorCoolMint700: Color = Color(4278217849L)
    val colorCoolMint600: Color = Color(4278227104L)
    val colorCoolMint500: Color = Color(4278236103L)
    val colorCoolMint400: Color = Color(4278240472L)
    val colorCoolMint300: Color = Color(4278244841L)
    val colorCoolMint200: Color = Color(4286964973L)
    val colorCoolMint100: Color = Color(4291556599L)
    val colorCoolMint50: Color = Color(4293065467L)
    /**
     * The alt blue 600 to 900 steps are the sun chart fills in both themes: 600 for civil
     * twilight, 700 nautical, 800 astronomical and 900 night. colorAltBlue800 is also the
     * dark-theme daylight background, so in dark theme sunDayBackground() and
     * sunAstronomicalTwilightChartFill() return the same colour.
     */
    val colorAltBlue950: Color = Color(4278327846L)
    val colorAltBlue900: Color = Color(4278265656L)
    val colorAltBlue800: Color = Color(4278272092L)
    val colorAltBlue700: Color = Color(4278280072L)
    val colorAltBlue600: Color = Color(4278222516L)
    val colorAltBlue500: Color = Color(4278230496L)
    val colorAltBlue400: Color = Color(4281709031L)
    val colorAltBlue300: Color = Color(4285187822L)
    val colorAltBlue200: Color = Color(4288666357L)
    val colorAltBlue100: Color = Color(4292144892L)
    val colorAltBlue50: Color = Color(4293457919L)
    /**
     * The vals from here on have no initializer, so Kotlin requires the init block below to assign
     * each one exactly once; a missing or second assignment fails to compile. Core blue has a 750
     * step that the other families lack. Its colours, like the three base colours, are given as
     * hex literals in init rather than here.
     */
    val colorCoreBlue950: Color
    val colorCoreBlue900: Color
    val colorCoreBlue800: Color
    val colorCoreBlue750: Color
    val colorCoreBlue700: Color
    val colorCoreBlue600: Color
    val colorCoreBlue500: Color
    val colorCoreBlue400: Color
    val colorCoreBlue300: Color
    val colorCoreBlue200: Color
    val colorCoreBlue100: Color
    val colorCoreBlue50: Color
    /**
     * colorBaseWhite starts one of the longest alias chains here. Through the logo, big button and
     * ghost and default button foregrounds it becomes colorButtonDefaultAccentForegroundLight,
     * which onPrimary returns. It then runs through the inverse and white strokes to
     * colorBackgroundBaseLight, which backgroundColor() returns in light theme.
     */
    val colorBaseYrBlue: Color
    val colorBaseBlack: Color
    val colorBaseWhite: Color
    /**
     * The temperature scale runs from 11 down to 01. In init each Light step is set from a palette
     * colour and each Dark step from its Light partner, so both themes share one value per step.
     */
    val colorScalesTemperatureTemperature11Light: Color
    val colorScalesTemperatureTemperature11Dark: Color
    val colorScalesTemperatureTemperature10Light: Color
    val colorScalesTemperatureTemperature10Dark: Color
    val colorScalesTemperatureTemperature09Light: Color
    val colorScalesTemperatureTemperature09Dark: Color
    val colorScalesTemperatureTemperature08Light: Color
    val colorScalesTemperatureTemperature08Dark: Color
    val colorScalesTemperatureTemperature07Light: Color
    val colorScalesTemperatureTemperature07Dark: Color
    val colorScalesTemperatureTemperature06Light: Color
    val colorScalesTemperatureTemperature06Dark: Color
    val colorScalesTemperatureTemperature05Light: Color
    val colorScalesTemperatureTemperature05Dark: Color
    val colorScalesTemperatureTemperature04Light: Color
    val colorScalesTemperatureTemperature04Dark: Color
    val colorScalesTemperatureTemperature03Light: Color
    val colorScalesTemperatureTemperature03Dark: Color
    val colorScalesTemperatureTemperature02Light: Color
    val colorScalesTemperatureTemperature02Dark: Color
    val colorScalesTemperatureTemperature01Light: Color
    val colorScalesTemperatureTemperature01Dark: Color
    /**
     * The logo tokens are the first semantic tokens assigned after the base colours.
     * colorLogoPrimaryFgRestLight reads colorLogoSecondaryFgRestDark, so the secondary pair has to
     * stay assigned before the primary pair in init.
     */
    val colorLogoSecondaryFgRestLight: Color
    val colorLogoSecondaryFgRestDark: Color
    val colorLogoPrimaryBgHoverLight: Color
    val colorLogoPrimaryBgHoverDark: Color
    val colorLogoPrimaryBgRestLight: Color
    val colorLogoPrimaryBgRestDark: Color
    val colorLogoPrimaryFgRestLight: Color
    val colorLogoPrimaryFgRestDark: Color
    /**
     * Warning tokens come in green, red, orange and yellow groups, and in each the Dark token
     * copies the Light one. The single exception is colorWarningsOrangeRestDark, which takes
     * colorWarmOrange100 while its Light partner takes colorCoolOrange100, so it is the only
     * warning token that differs between themes.
     */
    val colorWarningsGreenFgBorderLight: Color
    val colorWarningsGreenFgBorderDark: Color
    val colorWarningsGreenFgFillLight: Color
    val colorWarningsGreenFgFillDark: Color
    val colorWarningsRedHoverLight: Color
    val colorWarningsRedHoverDark: Color
    val colorWarningsRedRestLight: Color
    val colorWarningsRedRestDark: Color
    val colorWarningsRedBorderLight: Color
    val colorWarningsRedBorderDark: Color
    val colorWarningsRedFillLight: Color
    val colorWarningsRedFillDark: Color
    val colorWarningsOrangeHoverLight: Color
    val colorWarningsOrangeHoverDark: Color
    val colorWarningsOrangeRestLight: Color
    val colorWarningsOrangeRestDark: Color
    val colorWarningsOrangeBorderLight: Color
    val colorWarningsOrangeBorderDark: Color
    val colorWarningsOrangeFillLight: Color
    val colorWarningsOrangeFillDark: Color
    val colorWarningsYellowHoverLight: Color
    val colorWarningsYellowHoverDark: Color
    val colorWarningsYellowRestLight: Color
    val colorWarningsYellowRestDark: Color
    val colorWarningsYellowBorderLight: Color
    val colorWarningsYellowBorderDark: Color
    val colorWarningsYellowFillLight: Color
    val colorWarningsYellowFillDark: Color
    /**
     * The moon graph tokens do not change with the theme: each Dark copies its Light. The four
     * Light values are set from alt gray 950, core blue 200, core blue 600 and gray 200.
     */
    val colorGraphMoonBackgroundNightLight: Color
    val colorGraphMoonBackgroundNightDark: Color
    val colorGraphMoonHorizonLineLight: Color
    val colorGraphMoonHorizonLineDark: Color
    val colorGraphMoonSolarPathLight: Color
    val colorGraphMoonSolarPathDark: Color
    val colorGraphMoonFillMoonLight: Color
    val colorGraphMoonFillMoonDark: Color
    /**
     * The snow depth, wave height and cloud cover tokens mostly get their Light and Dark values
     * from different palette steps, so these graphs change with the theme. The high cloud cover
     * background copies fog in each theme. The aurora gradient ends do not change with the theme,
     * as each Dark copies its Light.
     */
    val colorGraphSnowdepthHistoryBgLight: Color
    val colorGraphSnowdepthHistoryBgDark: Color
    val colorGraphWaveHeightWaveHeightLight: Color
    val colorGraphWaveHeightWaveHeightDark: Color
    val colorGraphCloudcoverStrokeFogLight: Color
    val colorGraphCloudcoverStrokeFogDark: Color
    val colorGraphCloudcoverStrokeCloudsLight: Color
    val colorGraphCloudcoverStrokeCloudsDark: Color
    val colorGraphCloudcoverBackgroundFogLight: Color
    val colorGraphCloudcoverBackgroundFogDark: Color
    val colorGraphCloudcoverBackgroundHighLight: Color
    val colorGraphCloudcoverBackgroundHighDark: Color
    val colorGraphCloudcoverBackgroundMiddleLight: Color
    val colorGraphCloudcoverBackgroundMiddleDark: Color
    val colorGraphCloudcoverBackgroundLowLight: Color
    val colorGraphCloudcoverBackgroundLowDark: Color
    val colorGraphAuroraGradientStopLight: Color
    val colorGraphAuroraGradientStopDark: Color
    val colorGraphAuroraGradientStartLight: Color
    val colorGraphAuroraGradientStartDark: Color

    /**
     * The order of this list does not match the order of assignment in init, and it does not need
     * to. A val without an initializer only needs its one assignment to come after every token it
     * reads. Declarations can therefore be regrouped here freely, while assignments in init
     * cannot.
     */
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
    /**
     * Every Light muted background resolves to its family's 50 step, for example colorRed50 by way
     * of the red warning hover token. Each Dark value copies the matching darken background. The
     * exception is colorBackgroundMutedGrayDark, which copies the alt gray one and so resolves to
     * colorAltGray900.
     */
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
    /**
     * For each family from purple to core blue other than alt blue, the Dark accent background
     * copies the Light accent stroke. For example, colorBackgroundAccentRedDark and
     * colorStrokeAccentRedLight both resolve to colorRed700. The Light values come from graph and
     * button tokens or from a 600 step, such as colorCoolPink600 or the UV and pollen colours.
     */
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
     * The page-level backgrounds resolve to few colours. Webcam in both themes and base and
     * elevated in dark theme end on colorCoreBlue950. White, elevated and base in light theme end
     * on colorBaseWhite. Backdrop in both themes and inverse in light theme end on colorGray950.
     */
    val colorBackgroundWebcamLight: Color
    val colorBackgroundWebcamDark: Color
    val colorBackgroundExtremeLight: Color
    val colorBackgroundExtremeDark: Color
    val colorBackgroundHoverLight: Color
    val colorBackgroundHoverDark: Color
    val colorBackgroundBackdropLight: Color
    val colorBackgroundBackdropDark: Color
    val colorBackgroundInverseLight: Color
    val colorBackgroundInverseDark: Color
    val colorBackgroundWhiteLight: Color
    val colorBackgroundWhiteDark: Color
    val colorBackgroundElevatedLight: Color
    val colorBackgroundElevatedDark: Color
    val colorBackgroundBaseLight: Color
    val colorBackgroundBaseDark: Color
    val colorBackgroundLowerLight: Color
    val colorBackgroundLowerDark: Color
    /**
     * For the colourful families, the Light darken text copies the Dark muted background, and the
     * Dark darken text copies the Light subtle background. The text colour of one theme is thus a
     * background colour of the other. Gray differs: its Light darken text copies the darken
     * background and resolves to colorGray900.
     */
    val colorTextDarkenAltGrayLight: Color
    val colorTextDarkenAltGrayDark: Color
    val colorTextDarkenGrayLight: Color
    val colorTextDarkenGrayDark: Color
    val colorTextDarkenPurpleLight: Color
    val colorTextDarkenPurpleDark: Color
    val colorTextDarkenCoolPinkLight: Color
    val colorTextDarkenCoolPinkDark: Color
    val colorTextDarkenWarmPinkLight: Color
    val colorTextDarkenWarmPinkDark: Color
    val colorTextDarkenRedLight: Color
    val colorTextDarkenRedDark: Color
    val colorTextDarkenCoolOrangeLight: Color
    val colorTextDarkenCoolOrangeDark: Color
    val colorTextDarkenYellowLight: Color
    val colorTextDarkenYellowDark: Color
    val colorTextDarkenCoolGreenLight: Color
    val colorTextDarkenCoolGreenDark: Color
    val colorTextDarkenWarmMintLight: Color
    val colorTextDarkenWarmMintDark: Color
    val colorTextDarkenCoolMintLight: Color
    val colorTextDarkenCoolMintDark: Color
    val colorTextDarkenAltBlueLight: Color
    val colorTextDarkenAltBlueDark: Color
    val colorTextDarkenCoreBlueLight: Color
    val colorTextDarkenCoreBlueDark: Color
    /**
     * The Light accent text copies the Dark accent background, and the Dark accent text copies the
     * Dark darken text. For core blue that gives colorCoreBlue700 in light theme and
     * colorCoreBlue100 in dark theme. Red reaches the same accent background value through
     * colorBackgroundExtremeDark.
     */
    val colorTextAccentAltBlueLight: Color
    val colorTextAccentAltBlueDark: Color
    val colorTextAccentPurpleLight: Color
    val colorTextAccentPurpleDark: Color
    val colorTextAccentCoolPinkLight: Color
    val colorTextAccentCoolPinkDark: Color
    val colorTextAccentWarmPinkLight: Color
    val colorTextAccentWarmPinkDark: Color
    val colorTextAccentRedLight: Color
    val colorTextAccentRedDark: Color
    val colorTextAccentCoolOrangeLight: Color
    val colorTextAccentCoolOrangeDark: Color
    val colorTextAccentYellowLight: Color
    val colorTextAccentYellowDark: Color
    val colorTextAccentCoolGreenLight: Color
    val colorTextAccentCoolGreenDark: Color
    val colorTextAccentWarmMintLight: Color
    val colorTextAccentWarmMintDark: Color
    val colorTextAccentCoolMintLight: Color
    val colorTextAccentCoolMintDark: Color
    val colorTextAccentCoreBlueLight: Color
    val colorTextAccentCoreBlueDark: Color
    /**
     * Precipitation text copies the minus-temperature text in both themes, so both resolve to
     * colorCoreBlue600 in light theme and colorCoreBlue300 in dark theme. Plus-temperature text is
     * colorRed700 in light theme and colorWarmOrange500 in dark theme.
     */
    val colorTextWeatherSnowdepthLight: Color
    val colorTextWeatherSnowdepthDark: Color
    val colorTextWeatherWindAltLight: Color
    val colorTextWeatherWindAltDark: Color
    val colorTextWeatherWindLight: Color
    val colorTextWeatherWindDark: Color
    val colorTextWeatherTemperatureMinusLight: Color
    val colorTextWeatherTemperatureMinusDark: Color
    val colorTextWeatherTemperaturePlusLight: Color
    val colorTextWeatherTemperaturePlusDark: Color
    val colorTextWeatherPrecipitationLight: Color
    val colorTextWeatherPrecipitationDark: Color
    /**
     * colorTextInverseLight resolves to white and colorTextInverseDark to colorGray950, the two
     * inverse background colours exchanged. snackbarText() and snackbarBackground() read these two
     * pairs. The link and active text copy the precipitation text pair.
     */
    val colorTextInverseLight: Color
    val colorTextInverseDark: Color
    val colorTextErrorLight: Color
    val colorTextErrorDark: Color
    val colorTextDisabledLight: Color
    val colorTextDisabledDark: Color
    val colorTextActiveLight: Color
    val colorTextActiveDark: Color
    val colorTextLinkLight: Color
    val colorTextLinkDark: Color
    val colorTextWhiteLight: Color
    val colorTextWhiteDark: Color
    val colorTextSubtleLight: Color
    val colorTextSubtleDark: Color
    val colorTextBlackLight: Color
    val colorTextBlackDark: Color
    val colorTextBaseLight: Color
    val colorTextBaseDark: Color
    /**
     * Every Light darken fill resolves to its family's 950 step; core blue gets there through
     * colorTextBaseLight, which is colorCoreBlue950. Each Dark darken fill copies the Dark accent
     * text.
     */
    val colorFillDarkenPurpleLight: Color
    val colorFillDarkenPurpleDark: Color
    val colorFillDarkenCoolPinkLight: Color
    val colorFillDarkenCoolPinkDark: Color
    val colorFillDarkenWarmPinkLight: Color
    val colorFillDarkenWarmPinkDark: Color
    val colorFillDarkenRedLight: Color
    val colorFillDarkenRedDark: Color
    val colorFillDarkenCoolOrangeLight: Color
    val colorFillDarkenCoolOrangeDark: Color
    val colorFillDarkenYellowLight: Color
    val colorFillDarkenYellowDark: Color
    val colorFillDarkenCoolGreenLight: Color
    val colorFillDarkenCoolGreenDark: Color
    val colorFillDarkenWarmMintLight: Color
    val colorFillDarkenWarmMintDark: Color
    val colorFillDarkenCoolMintLight: Color
    val colorFillDarkenCoolMintDark: Color
    val colorFillDarkenAltBlueLight: Color
    val colorFillDarkenAltBlueDark: Color
    val colorFillDarkenCoreBlueLight: Color
    val colorFillDarkenCoreBlueDark: Color
    /**
     * Every Dark accent fill resolves to a 300 step, either directly or through the temperature
     * scale, aurora, error and link tokens. The Light accent fills copy the Light accent text in
     * most families; warm orange takes colorWarmOrange600 and cool orange the accent background,
     * colorCoolOrange600.
     */
    val colorFillAccentPurpleLight: Color
    val colorFillAccentPurpleDark: Color
    val colorFillAccentCoolPinkLight: Color
    val colorFillAccentCoolPinkDark: Color
    val colorFillAccentWarmPinkLight: Color
    val colorFillAccentWarmPinkDark: Color
    val colorFillAccentRedLight: Color
    val colorFillAccentRedDark: Color
    val colorFillAccentWarrmOrangeLight: Color
    val colorFillAccentWarrmOrangeDark: Color
    val colorFillAccentCoolOrangeLight: Color
    val colorFillAccentCoolOrangeDark: Color
    val colorFillAccentYellowLight: Color
    val colorFillAccentYellowDark: Color
    val colorFillAccentCoolGreenLight: Color
    val colorFillAccentCoolGreenDark: Color
    val colorFillAccentWarmMintLight: Color
    val colorFillAccentWarmMintDark: Color
    val colorFillAccentCoolMintLight: Color
    val colorFillAccentCoolMintDark: Color
    val colorFillAccentAltBlueLight: Color
    val colorFillAccentAltBlueDark: Color
    val colorFillAccentCoreBlueLight: Color
    val colorFillAccentCoreBlueDark: Color
    /**
     * The green, black and white fills do not change with the theme. The inverse fill is white in
     * light theme and colorAltGray950 in dark theme. The base fill takes the inverse pair the
     * other way round, so it is colorAltGray950 in light theme and white in dark theme.
     */
    val colorFillGreenLight: Color
    val colorFillGreenDark: Color
    val colorFillBlackLight: Color
    val colorFillBlackDark: Color
    val colorFillWhiteLight: Color
    val colorFillWhiteDark: Color
    val colorFillDisabledLight: Color
    val colorFillDisabledDark: Color
    val colorFillErrorLight: Color
    val colorFillErrorDark: Color
    val colorFillSelectedLight: Color
    val colorFillSelectedDark: Color
    val colorFillActiveLight: Color
    val colorFillActiveDark: Color
    val colorFillInverseLight: Color
    val colorFillInverseDark: Color
    /**
     * This token is declared apart from its Dark partner. The two resolve to colorAltGray700 and
     * colorAltGray300, the pair that closeButtonBackground() picks between.
     */
    val colorFillSubtleLight: Color
    /**
     * For most families the Light subtle fill copies the subtle stroke and the Dark subtle fill
     * copies the subtle background. Alt gray copies the disabled fills instead. Alt blue and core
     * blue take the sun horizon line and the now-background gradient stop in light theme, which
     * are colorAltBlue200 and colorCoreBlue200.
     */
    val colorFillSubtleAltGrayLight: Color
    val colorFillSubtleAltGrayDark: Color
    val colorFillSubtleGrayLight: Color
    val colorFillSubtleGrayDark: Color
    val colorFillSubtlePurpleLight: Color
    val colorFillSubtlePurpleDark: Color
    val colorFillSubtleCoolPinkLight: Color
    val colorFillSubtleCoolPinkDark: Color
    val colorFillSubtleWarmPinkLight: Color
    val colorFillSubtleWarmPinkDark: Color
    val colorFillSubtleRedLight: Color
    val colorFillSubtleRedDark: Color
    val colorFillSubtleCoolOrangeLight: Color
    val colorFillSubtleCoolOrangeDark: Color
    val colorFillSubtleYellowLight: Color
    val colorFillSubtleYellowDark: Color
    val colorFillSubtleCoolGreenLight: Color
    val colorFillSubtleCoolGreenDark: Color
    val colorFillSubtleWarmMintLight: Color
    val colorFillSubtleWarmMintDark: Color
    val colorFillSubtleCoolMintLight: Color
    val colorFillSubtleCoolMintDark: Color
    val colorFillSubtleAltBlueLight: Color
    val colorFillSubtleAltBlueDark: Color
    val colorFillSubtleCoreBlueLight: Color
    val colorFillSubtleCoreBlueDark: Color
    val colorFillSubtleDark: Color
    val colorFillBaseLight: Color
    val colorFillBaseDark: Color

    /**
     * The sea level forecast, both sea current tokens and light-theme pressure resolve to
     * colorCoolGreen600; the dark-theme forecast and pressure resolve to colorCoolGreen500.
     * Predicted sea level is colorRed600 in light theme and colorRed500 in dark theme.
     */
    val colorGraphSeaLevelForecastLight: Color
    val colorGraphSeaLevelForecastDark: Color
    val colorGraphSeaLevelPredictedLight: Color
    val colorGraphSeaLevelPredictedDark: Color
    val colorGraphSeaCurrentSeaCurrentLight: Color
    val colorGraphSeaCurrentSeaCurrentDark: Color
    val colorGraphHumidityHumidityLight: Color
    val colorGraphHumidityHumidityDark: Color
    val colorGraphPressurePressureLight: Color
    val colorGraphPressurePressureDark: Color
    /**
     * colorGraphWindWindLight and Dark copy the gust pair, so wind and gust share colorPurple600
     * in light theme and colorPurple400 in dark theme.
     */
    val colorGraphWindGustLight: Color
    val colorGraphWindGustDark: Color
    val colorGraphWindWindLight: Color
    val colorGraphWindWindDark: Color
    val colorGraphWindProbabilityStrokeLight: Color
    val colorGraphWindProbabilityStrokeDark: Color
    val colorGraphWindProbabilityBgLight: Color
    val colorGraphWindProbabilityBgDark: Color
    /**
     * Precipitation graph tokens are mostly core blue. Expected is core blue 600 in light theme
     * and 300 in dark theme; possible is 300 and 500; probability stroke is 400 and 500;
     * probability background is 100 and 800. The normal line is colorGray950 in light theme and
     * colorGray300 in dark theme.
     */
    val colorGraphPrecipitationProbabilityHeavyLight: Color
    val colorGraphPrecipitationProbabilityHeavyDark: Color
    val colorGraphPrecipitationProbabilitySomeLight: Color
    val colorGraphPrecipitationProbabilitySomeDark: Color
    val colorGraphPrecipitationNormalLight: Color
    val colorGraphPrecipitationNormalDark: Color
    val colorGraphPrecipitationHistoryBgLight: Color
    val colorGraphPrecipitationHistoryBgDark: Color
    val colorGraphPrecipitationPossibleLight: Color
    val colorGraphPrecipitationPossibleDark: Color
    val colorGraphPrecipitationExpectedLight: Color
    val colorGraphPrecipitationExpectedDark: Color
    val colorGraphPrecipitationProbabilityStrokeLight: Color
    val colorGraphPrecipitationProbabilityStrokeDark: Color
    val colorGraphPrecipitationProbabilityBgLight: Color
    val colorGraphPrecipitationProbabilityBgDark: Color
    /**
     * The minus-temperature line is colorCoreBlue600 in light theme and colorCoreBlue300 in dark
     * theme, the same pair as the link text. The plus line is colorRed700 and colorRed400. Normal
     * and dew point share colorAltGray900 and colorAltGray300.
     */
    val colorGraphTemperatureHistoryBarBgMinusLight: Color
    val colorGraphTemperatureHistoryBarBgMinusDark: Color
    val colorGraphTemperatureHistoryBarBgPlusLight: Color
    val colorGraphTemperatureHistoryBarBgPlusDark: Color
    val colorGraphTemperatureProbabilityStrokeMinusLight: Color
    val colorGraphTemperatureProbabilityStrokeMinusDark: Color
    val colorGraphTemperatureProbabilityBgMinusLight: Color
    val colorGraphTemperatureProbabilityBgMinusDark: Color
    val colorGraphTemperatureProbabilityStrokePlusLight: Color
    val colorGraphTemperatureProbabilityStrokePlusDark: Color
    val colorGraphTemperatureProbabilityBgPlusLight: Color
    val colorGraphTemperatureProbabilityBgPlusDark: Color
    val colorGraphTemperatureNormalLight: Color
    val colorGraphTemperatureNormalDark: Color
    val colorGraphTemperatureDewPointLight: Color
    val colorGraphTemperatureDewPointDark: Color
    val colorGraphTemperatureTempPlusLight: Color
    val colorGraphTemperatureTempPlusDark: Color
    val colorGraphTemperatureTempMinusLight: Color
    val colorGraphTemperatureTempMinusDark: Color
    /**
     * The civil, nautical, astronomical and night sun backgrounds each copy their Light into Dark.
     * Only the daylight background changes with the theme: colorCoreBlue100 in light theme and
     * colorAltBlue800 in dark theme.
     */
    val colorGraphSunBackgroundNightLight: Color
    val colorGraphSunBackgroundNightDark: Color
    val colorGraphSunBackgroundAstronomicalLight: Color
    val colorGraphSunBackgroundAstronomicalDark: Color
    val colorGraphSunBackgroundNauticalLight: Color
    val colorGraphSunBackgroundNauticalDark: Color
    val colorGraphSunBackgroundCivilLight: Color
    val colorGraphSunBackgroundCivilDark: Color
    val colorGraphSunBackgroundDaylightLight: Color
    val colorGraphSunBackgroundDaylightDark: Color
    /**
     * The horizon line, the solar path and the four twilight and night fills also copy their Light
     * into Dark. The day fill, declared further down as colorGraphSunSunFill, is the only sun fill
     * that differs between themes.
     */
    val colorGraphSunHorizonLineLight: Color
    val colorGraphSunHorizonLineDark: Color
    val colorGraphSunSolarPathLight: Color
    val colorGraphSunSolarPathDark: Color
    val colorGraphSunFillNightLight: Color
    val colorGraphSunFillNightDark: Color
    val colorGraphSunFillAstronomicalLight: Color
    val colorGraphSunFillAstronomicalDark: Color
    val colorGraphSunFillNauticalLight: Color
    val colorGraphSunFillNauticalDark: Color
    val colorGraphSunFillCivilLight: Color
    val colorGraphSunFillCivilDark: Color
    /**
     * This token is declared apart from its Dark partner. In init both resolve to colorRed600
     * through the predicted sea level token, and the pollen extreme and UV very high tokens then
     * copy them.
     */
    val colorGraphAirQualityHighLight: Color

    /**
     * Each colourful accent stroke pairs a 700 step in light theme with a 100 step in dark theme,
     * such as colorWarmMint700 and colorWarmMint100. Core blue follows the same pattern, reaching
     * colorCoreBlue700 and colorCoreBlue100 through button tokens.
     */
    val colorStrokeAccentWarmMintDark: Color
    val colorStrokeAccentCoolMintLight: Color
    val colorStrokeAccentCoolMintDark: Color
    val colorStrokeAccentCoreBlueLight: Color
    val colorStrokeAccentCoreBlueDark: Color
    /**
     * Darken strokes take the 900 step in light theme and copy the Dark accent stroke in dark
     * theme, so the two groups share their dark-theme colour. Alt gray and gray have no accent
     * stroke; they resolve to their own 900 step and 100 step.
     */
    val colorStrokeDarkenAltGrayLight: Color
    val colorStrokeDarkenAltGrayDark: Color
    val colorStrokeDarkenGrayLight: Color
    val colorStrokeDarkenGrayDark: Color
    val colorStrokeDarkenPurpleLight: Color
    val colorStrokeDarkenPurpleDark: Color
    val colorStrokeDarkenCoolPinkLight: Color
    val colorStrokeDarkenCoolPinkDark: Color
    val colorStrokeDarkenWarmPinkLight: Color
    val colorStrokeDarkenWarmPinkDark: Color
    val colorStrokeDarkenRedLight: Color
    val colorStrokeDarkenRedDark: Color
    val colorStrokeDarkenCoolOrangeLight: Color
    val colorStrokeDarkenCoolOrangeDark: Color
    val colorStrokeDarkenYellowLight: Color
    val colorStrokeDarkenYellowDark: Color
    val colorStrokeDarkenCoolGreenLight: Color
    val colorStrokeDarkenCoolGreenDark: Color
    val colorStrokeDarkenWarmMintLight: Color
    val colorStrokeDarkenWarmMintDark: Color
    val colorStrokeDarkenCoolMintLight: Color
    val colorStrokeDarkenCoolMintDark: Color
    val colorStrokeDarkenCoreBlueLight: Color
    val colorStrokeDarkenCoreBlueDark: Color
    /**
     * Muted strokes are the darken strokes with the themes exchanged: each Light copies the Dark
     * darken stroke and each Dark copies the Light darken stroke. colorStrokeMutedRedLight is thus
     * colorRed100 and colorStrokeMutedRedDark is colorRed900.
     */
    val colorStrokeMutedAltGrayLight: Color
    val colorStrokeMutedAltGrayDark: Color
    val colorStrokeMutedGrayLight: Color
    val colorStrokeMutedGrayDark: Color
    val colorStrokeMutedPurpleLight: Color
    val colorStrokeMutedPurpleDark: Color
    val colorStrokeMutedCoolPinkLight: Color
    val colorStrokeMutedCoolPinkDark: Color
    val colorStrokeMutedWarmPinkLight: Color
    val colorStrokeMutedWarmPinkDark: Color
    val colorStrokeMutedRedLight: Color
    val colorStrokeMutedRedDark: Color
    val colorStrokeMutedCoolOrangeLight: Color
    val colorStrokeMutedCoolOrangeDark: Color
    val colorStrokeMutedYellowLight: Color
    val colorStrokeMutedYellowDark: Color
    val colorStrokeMutedCoolGreenLight: Color
    val colorStrokeMutedCoolGreenDark: Color
    val colorStrokeMutedWarmMintLight: Color
    val colorStrokeMutedWarmMintDark: Color
    val colorStrokeMutedCoolMintLight: Color
    val colorStrokeMutedCoolMintDark: Color
    val colorStrokeMutedCoreBlueLight: Color
    val colorStrokeMutedCoreBlueDark: Color
    /**
     * The elevated stroke is core blue 100 in light theme and 800 in dark theme; inverse is white
     * and colorAltGray950; disabled is colorGray200 and colorGray800; active is core blue 600 and
     * 300.
     */
    val colorStrokeElevatedLight: Color
    val colorStrokeElevatedDark: Color
    val colorStrokeInverseLight: Color
    val colorStrokeInverseDark: Color
    val colorStrokeDisabledLight: Color
    val colorStrokeDisabledDark: Color
    val colorStrokeActiveLight: Color
    val colorStrokeActiveDark: Color
    /**
     * colorStrokeSubtleLight resolves to colorGray700. Its Dark partner, declared next to the
     * white and black strokes, resolves to colorAltGray300. textSecondary and bodyText return this
     * pair through colorTextSubtleLight and Dark.
     */
    val colorStrokeSubtleLight: Color
    /**
     * Each family subtle stroke resolves to a 200 step in light theme and an 800 step in dark
     * theme, reached directly or through warning, temperature and button tokens.
     * colorStrokeSubtleYellowLight, for example, is temperature step 07, which is colorYellow200.
     */
    val colorStrokeSubtleAltGrayLight: Color
    val colorStrokeSubtleAltGrayDark: Color
    val colorStrokeSubtleGrayLight: Color
    val colorStrokeSubtleGrayDark: Color
    val colorStrokeSubtlePurpleLight: Color
    val colorStrokeSubtlePurpleDark: Color
    val colorStrokeSubtleCoolPinkLight: Color
    val colorStrokeSubtleCoolPinkDark: Color
    val colorStrokeSubtleWarmPinkLight: Color
    val colorStrokeSubtleWarmPinkDark: Color
    val colorStrokeSubtleRedLight: Color
    val colorStrokeSubtleRedDark: Color
    val colorStrokeSubtleCoolOrangeLight: Color
    val colorStrokeSubtleCoolOrangeDark: Color
    val colorStrokeSubtleYellowLight: Color
    val colorStrokeSubtleYellowDark: Color
    val colorStrokeSubtleCoolGreenLight: Color
    val colorStrokeSubtleCoolGreenDark: Color
    val colorStrokeSubtleWarmMintLight: Color
    val colorStrokeSubtleWarmMintDark: Color
    val colorStrokeSubtleCoolMintLight: Color
    val colorStrokeSubtleCoolMintDark: Color
    val colorStrokeSubtleCoreBlueLight: Color
    val colorStrokeSubtleCoreBlueDark: Color

    /**
     * A Light subtle background copies the Light muted stroke, and a Dark one copies the Dark
     * subtle stroke, so purple gives colorPurple100 and colorPurple800. Alt blue instead takes
     * colorAltBlue100 and the astronomical sun fill.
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

    /**
     * The big button's rest colour is white in light theme and colorCoreBlue950 in dark theme. Its
     * foreground is the same two colours exchanged.
     */
    val colorButtonBigButtonPressedLight: Color
    val colorButtonBigButtonPressedDark: Color
    val colorButtonBigButtonRestLight: Color
    val colorButtonBigButtonRestDark: Color
    /**
     * The bleed critical tokens are all red. Pressed is colorRed200 in light theme and colorRed700
     * in dark theme, hover is 100 and 800, foreground is 600 and 300, and foreground hover is the
     * pressed pair with the themes crossed.
     */
    val colorButtonBleedCriticalPressedLight: Color
    val colorButtonBleedCriticalPressedDark: Color
    val colorButtonBleedCriticalHoverLight: Color
    val colorButtonBleedCriticalHoverDark: Color
    val colorButtonBleedCriticalForegroundHoverLight: Color
    val colorButtonBleedCriticalForegroundHoverDark: Color
    val colorButtonBleedCriticalForegroundLight: Color
    val colorButtonBleedCriticalForegroundDark: Color
    /**
     * Bleed neutral and bleed accent share their pressed colours, core blue 200 and 700, and
     * resolve to the same hover colours, core blue 100 and 800. Their foregrounds differ: neutral
     * is core blue 950 and 50, and accent is 600 and 300.
     */
    val colorButtonBleedNeutralPressedLight: Color
    val colorButtonBleedNeutralPressedDark: Color
    val colorButtonBleedNeutralHoverLight: Color
    val colorButtonBleedNeutralHoverDark: Color
    val colorButtonBleedNeutralForegroundHoverLight: Color
    val colorButtonBleedNeutralForegroundHoverDark: Color
    val colorButtonBleedNeutralForegroundLight: Color
    val colorButtonBleedNeutralForegroundDark: Color
    val colorButtonBleedAccentPressedLight: Color
    val colorButtonBleedAccentPressedDark: Color
    val colorButtonBleedAccentHoverLight: Color
    val colorButtonBleedAccentHoverDark: Color
    val colorButtonBleedAccentForegroundHoverLight: Color
    val colorButtonBleedAccentForegroundHoverDark: Color
    val colorButtonBleedAccentForegroundLight: Color
    val colorButtonBleedAccentForegroundDark: Color
    /**
     * Ghost critical selected and pressed use the same two reds, colorRed600 and colorRed300, with
     * the themes crossed. Selected foreground is white and colorRed950. Rest is colorRed200 and
     * colorRed700.
     */
    val colorButtonGhostCriticalSelectedLight: Color
    val colorButtonGhostCriticalSelectedDark: Color
    val colorButtonGhostCriticalPressedLight: Color
    val colorButtonGhostCriticalPressedDark: Color
    val colorButtonGhostCriticalHoverLight: Color
    val colorButtonGhostCriticalHoverDark: Color
    val colorButtonGhostCriticalForegroundSelectedLight: Color
    val colorButtonGhostCriticalForegroundSelectedDark: Color
    val colorButtonGhostCriticalForegroundHoverLight: Color
    val colorButtonGhostCriticalForegroundHoverDark: Color
    val colorButtonGhostCriticalForegroundLight: Color
    val colorButtonGhostCriticalForegroundDark: Color
    val colorButtonGhostCriticalRestLight: Color
    val colorButtonGhostCriticalRestDark: Color
    /**
     * The ghost neutral tokens resolve to alt gray. Selected is 600 and 300, with pressed the same
     * pair crossed; hover is 100 and 800; rest is 200 and 700; foreground is 900 and 50.
     */
    val colorButtonGhostNeutralSelectedLight: Color
    val colorButtonGhostNeutralSelectedDark: Color
    val colorButtonGhostNeutralPressedLight: Color
    val colorButtonGhostNeutralPressedDark: Color
    val colorButtonGhostNeutralHoverLight: Color
    val colorButtonGhostNeutralHoverDark: Color
    val colorButtonGhostNeutralForegroundSelectedLight: Color
    val colorButtonGhostNeutralForegroundSelectedDark: Color
    val colorButtonGhostNeutralForegroundHoverLight: Color
    val colorButtonGhostNeutralForegroundHoverDark: Color
    val colorButtonGhostNeutralForegroundLight: Color
    val colorButtonGhostNeutralForegroundDark: Color
    val colorButtonGhostNeutralRestLight: Color
    val colorButtonGhostNeutralRestDark: Color
    /**
     * Ghost accent selected is core blue 600 and 300, with pressed crossed. Rest is core blue 200
     * in light theme and 700 in dark theme. Foreground is core blue 900 and 50.
     */
    val colorButtonGhostAccentSelectedLight: Color
    val colorButtonGhostAccentSelectedDark: Color
    val colorButtonGhostAccentPressedLight: Color
    val colorButtonGhostAccentPressedDark: Color
    val colorButtonGhostAccentHoverLight: Color
    val colorButtonGhostAccentHoverDark: Color
    val colorButtonGhostAccentForegroundSelectedLight: Color
    val colorButtonGhostAccentForegroundSelectedDark: Color
    val colorButtonGhostAccentForegroundHoverLight: Color
    val colorButtonGhostAccentForegroundHoverDark: Color
    val colorButtonGhostAccentForegroundLight: Color
    val colorButtonGhostAccentForegroundDark: Color
    val colorButtonGhostAccentRestLight: Color
    val colorButtonGhostAccentRestDark: Color
    /**
     * Default critical pressed is colorRed500 and colorRed400, and hover is 600 and 300. Both
     * foreground and foreground hover are white in light theme and colorRed950 in dark theme.
     */
    val colorButtonDefaultCriticalPressedLight: Color
    val colorButtonDefaultCriticalPressedDark: Color
    val colorButtonDefaultCriticalHoverLight: Color
    val colorButtonDefaultCriticalHoverDark: Color
    val colorButtonDefaultCriticalForegroundHoverLight: Color
    val colorButtonDefaultCriticalForegroundHoverDark: Color
    val colorButtonDefaultCriticalForegroundLight: Color
    val colorButtonDefaultCriticalForegroundDark: Color
    val colorButtonDefaultCriticalRestLight: Color

    /**
     * These graph tokens reuse one another rather than the palette. UV extreme copies air quality
     * very high, which copies the wind line, colorPurple600. UV very high copies pollen extreme,
     * which copies air quality high, colorRed600.
     */
    val colorGraphAirQualityVeryHighLight: Color
    val colorGraphAirQualityVeryHighDark: Color
    val colorGraphAirQualityHighDark: Color
    val colorGraphAirQualityModerateLight: Color
    val colorGraphAirQualityModerateDark: Color
    val colorGraphAirQualityLowLight: Color
    val colorGraphAirQualityLowDark: Color
    /**
     * The pollen tokens are the same in both themes. Extreme is colorRed600, severe
     * colorCoolOrange600, moderate colorYellow600 and low colorCoolGreen600.
     */
    val colorGraphPollenExtremeLight: Color
    val colorGraphPollenExtremeDark: Color
    val colorGraphPollenSevereLight: Color
    val colorGraphPollenSevereDark: Color
    val colorGraphPollenModerateLight: Color
    val colorGraphPollenModerateDark: Color
    val colorGraphPollenLowLight: Color
    val colorGraphPollenLowDark: Color
    val colorGraphUvExtremeLight: Color
    val colorGraphUvExtremeDark: Color
    val colorGraphUvVeryHighLight: Color
    val colorGraphUvVeryHighDark: Color
    val colorGraphUvHighLight: Color
    val colorGraphUvHighDark: Color
    val colorGraphUvModerateLight: Color
    val colorGraphUvModerateDark: Color
    val colorGraphUvLowLight: Color
    val colorGraphUvLowDark: Color
    val colorGraphUvNoneLight: Color
    val colorGraphUvNoneDark: Color
    /**
     * Axis accent is colorGray200 in light theme and colorGray600 in dark theme, and the axis is
     * 100 and 800. Hover is colorCoreBlue50 and colorCoreBlue950. The no-data stroke is gray 400
     * and 800, and the no-data fill and background are gray 50 and 950.
     */
    val colorGraphAxisAccentLight: Color
    val colorGraphAxisAccentDark: Color
    val colorGraphAxisLight: Color
    val colorGraphAxisDark: Color
    val colorGraphHoverLight: Color
    val colorGraphHoverDark: Color
    val colorGraphNoDataStrokeLight: Color
    val colorGraphNoDataStrokeDark: Color
    val colorGraphNoDataBgLight: Color
    val colorGraphNoDataBgDark: Color
    val colorGraphNoDataLight: Color
    val colorGraphNoDataDark: Color
    /**
     * The skeleton base is colorGray50 in light theme, from the no-data fill, and colorAltGray950
     * in dark theme, from the night sun background.
     */
    val colorSkeletonBaseLight: Color
    val colorSkeletonBaseDark: Color
    val colorButtonBigButtonForegroundHoverLight: Color
    val colorButtonBigButtonForegroundHoverDark: Color
    val colorButtonBigButtonForegroundLight: Color
    val colorButtonBigButtonForegroundDark: Color
    val colorButtonDefaultCriticalRestDark: Color
    /**
     * Default neutral pressed is alt gray 500 and 400, hover 600 and 300, and rest 700 and 200.
     * Foreground is white in light theme and colorAltGray950 in dark theme.
     */
    val colorButtonDefaultNeutralPressedLight: Color
    val colorButtonDefaultNeutralPressedDark: Color
    val colorButtonDefaultNeutralHoverLight: Color
    val colorButtonDefaultNeutralHoverDark: Color
    val colorButtonDefaultNeutralForegroundHoverLight: Color
    val colorButtonDefaultNeutralForegroundHoverDark: Color
    val colorButtonDefaultNeutralForegroundLight: Color
    val colorButtonDefaultNeutralForegroundDark: Color
    val colorButtonDefaultNeutralRestLight: Color
    val colorButtonDefaultNeutralRestDark: Color
    /**
     * Default accent pressed is core blue 500 and 400, and hover 600 and 300. Foreground is white
     * and colorCoreBlue950, and rest is core blue 700 and 200; onPrimary and primary return these
     * last two pairs.
     */
    val colorButtonDefaultAccentPressedLight: Color
    val colorButtonDefaultAccentPressedDark: Color
    val colorButtonDefaultAccentHoverLight: Color
    val colorButtonDefaultAccentHoverDark: Color
    val colorButtonDefaultAccentForegroundHoverLight: Color
    val colorButtonDefaultAccentForegroundHoverDark: Color
    val colorButtonDefaultAccentForegroundLight: Color
    val colorButtonDefaultAccentForegroundDark: Color
    val colorButtonDefaultAccentRestLight: Color
    val colorButtonDefaultAccentRestDark: Color
    /**
     * The inner Dark or Light in these names is part of the token name; only the final suffix
     * picks the theme. colorButtonDisabledDarkLight resolves to colorAltGray400 and
     * colorButtonDisabledLightLight to colorAltGray200. In dark theme they are colorGray600 and
     * colorGray800.
     */
    val colorButtonDisabledDarkLight: Color
    val colorButtonDisabledDarkDark: Color
    val colorButtonDisabledLightLight: Color
    val colorButtonDisabledLightDark: Color
    val colorStrokeAccentPurpleLight: Color
    val colorStrokeAccentPurpleDark: Color
    val colorStrokeAccentCoolPinkLight: Color
    val colorStrokeAccentCoolPinkDark: Color
    val colorStrokeAccentWarmPinkLight: Color
    val colorStrokeAccentWarmPinkDark: Color
    val colorStrokeAccentRedLight: Color
    val colorStrokeAccentRedDark: Color
    val colorStrokeAccentCoolOrangeLight: Color
    val colorStrokeAccentCoolOrangeDark: Color
    val colorStrokeAccentYellowLight: Color
    val colorStrokeAccentYellowDark: Color
    val colorStrokeAccentCoolGreenLight: Color
    val colorStrokeAccentCoolGreenDark: Color
    val colorStrokeAccentWarmMintLight: Color
    /**
     * The white stroke is white in both themes. The black stroke is colorAltGray950 in light theme
     * and colorGray950 in dark theme. The base stroke takes black in light theme and white in dark
     * theme.
     */
    val colorStrokeSubtleDark: Color
    val colorStrokeWhiteLight: Color
    val colorStrokeWhiteDark: Color
    val colorStrokeBlackLight: Color
    val colorStrokeBlackDark: Color
    val colorStrokeBaseLight: Color
    val colorStrokeBaseDark: Color
    /**
     * The now-background gradient stop is core blue 200 in light theme and 950 in dark theme; the
     * start is core blue 50 and 900.
     */
    val colorBackgroundGradientNowBgNowBgGradientStopLight: Color
    val colorBackgroundGradientNowBgNowBgGradientStopDark: Color
    val colorBackgroundGradientNowBgNowBgGradientStartLight: Color
    val colorBackgroundGradientNowBgNowBgGradientStartDark: Color
    /**
     * The darken backgrounds do not change with the theme. Each Dark copies its Light, and every
     * Light resolves to its family's 900 step by way of the Dark muted stroke. Alt blue and core
     * blue get there through the night sun fill and the now-background gradient start.
     */
    val colorBackgroundDarkenAltGrayLight: Color
    val colorBackgroundDarkenAltGrayDark: Color
    val colorBackgroundDarkenGrayLight: Color
    val colorBackgroundDarkenGrayDark: Color
    val colorBackgroundDarkenPurpleLight: Color
    val colorBackgroundDarkenPurpleDark: Color
    val colorBackgroundDarkenCoolPinkLight: Color
    val colorBackgroundDarkenCoolPinkDark: Color
    val colorBackgroundDarkenWarmPinkLight: Color
    val colorBackgroundDarkenWarmPinkDark: Color
    val colorBackgroundDarkenRedLight: Color
    val colorBackgroundDarkenRedDark: Color
    val colorBackgroundDarkenCoolOrangeLight: Color
    val colorBackgroundDarkenCoolOrangeDark: Color
    val colorBackgroundDarkenYellowLight: Color
    val colorBackgroundDarkenYellowDark: Color
    val colorBackgroundDarkenCoolGreenLight: Color
    val colorBackgroundDarkenCoolGreenDark: Color
    val colorBackgroundDarkenWarmMintLight: Color
    val colorBackgroundDarkenWarmMintDark: Color
    val colorBackgroundDarkenCoolMintLight: Color
    val colorBackgroundDarkenCoolMintDark: Color
    val colorBackgroundDarkenAltBlueLight: Color
    val colorBackgroundDarkenAltBlueDark: Color
    val colorBackgroundDarkenCoreBlueLight: Color
    val colorBackgroundDarkenCoreBlueDark: Color
    /**
     * This token is declared last although it is assigned with the other subtle backgrounds. It
     * resolves to colorAltGray100.
     */
    val colorBackgroundSubtleAltGrayLight: Color


    // Tokens of the newer button set, the sun fill and the temperature graph gradient. Each one
    // takes the colour of the older token of the same role.
    val colorNewButtonAccentBaseBgSelectedLight: Color
    /**
     * Tracing the copies: the accent base foreground at rest is white in light theme and
     * colorCoreBlue950 in dark theme. The bleed core blue foreground is core blue 600 and 300. The
     * ghost core blue background at rest is core blue 200 and 700.
     */
    val colorNewButtonAccentBaseBgSelectedDark: Color
    val colorNewButtonAccentBaseFgRestLight: Color
    val colorNewButtonAccentBaseFgRestDark: Color
    val colorNewButtonAccentBaseFgSelectedLight: Color
    val colorNewButtonAccentBaseFgSelectedDark: Color
    val colorNewButtonBleedBaseFgRestLight: Color
    val colorNewButtonBleedBaseFgRestDark: Color
    val colorNewButtonBleedCoreBlueFgRestLight: Color
    val colorNewButtonBleedCoreBlueFgRestDark: Color
    val colorNewButtonGhostCoreBlueBgRestLight: Color
    val colorNewButtonGhostCoreBlueBgRestDark: Color
    val colorNewButtonGhostCoreBlueFgRestLight: Color
    val colorNewButtonGhostCoreBlueFgRestDark: Color
    /**
     * The sun day fill is colorYellow700 in light theme and colorYellow300 in dark theme;
     * sunDayChartFill() returns this pair.
     */
    val colorGraphSunSunFillLight: Color
    val colorGraphSunSunFillDark: Color
    /**
     * The six stops take the odd temperature steps 01, 03, 05, 07, 09 and 11 in order, so six
     * colours span the eleven-step scale. They are colorPurple800, colorCoreBlue400,
     * colorCoolMint200, colorYellow200, colorRed450 and colorWarmPink800, the same in both themes.
     */
    val colorBackgroundGradientTempGraphTempGraph01Light: Color
    val colorBackgroundGradientTempGraphTempGraph01Dark: Color
    val colorBackgroundGradientTempGraphTempGraph02Light: Color
    val colorBackgroundGradientTempGraphTempGraph02Dark: Color
    val colorBackgroundGradientTempGraphTempGraph03Light: Color
    val colorBackgroundGradientTempGraphTempGraph03Dark: Color
    val colorBackgroundGradientTempGraphTempGraph04Light: Color
    val colorBackgroundGradientTempGraphTempGraph04Dark: Color
    val colorBackgroundGradientTempGraphTempGraph05Light: Color
    val colorBackgroundGradientTempGraphTempGraph05Dark: Color
    val colorBackgroundGradientTempGraphTempGraph06Light: Color
    val colorBackgroundGradientTempGraphTempGraph06Dark: Color

    // Semantic tokens are aliases of palette colours or of tokens assigned earlier in this block.
    init {
        // This local and the other same-named locals mixed in among the core blue lines hide the
        // palette property for the rest of init. The right-hand side names the property, whose
        // initializer has already run. Later reads in this block therefore get the same colour.
        val colorCoolOrange400 = colorCoolOrange400
        // Core blue and the base colours are hex literals in 0xAARRGGBB order, each starting with
        // 0xFF, so all are fully opaque. They exceed the Int range, so Kotlin types them as Long
        // and Color(Long) is used, as for the decimal literals above.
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
        // colorBaseYrBlue is read once, as the logo's primary background at rest, in both themes.
        colorBaseYrBlue = Color(0xFF00B8F1)
        val colorCoolGreen950 = colorCoolGreen950
        colorBaseBlack = Color(0xFF000000)
        colorBaseWhite = Color(0xFFFFFFFF)

        // Each Dark step copies its Light step instead of naming the palette again. Retuning one
        // step here therefore changes both themes and every token aliased to that step later in
        // the block.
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
        colorScalesTemperatureTemperature01Dark = colorScalesTemperatureTemperature01Light
        // The secondary logo foreground is colorGray950 in light theme and white in dark theme.
        // The primary foreground copies the secondary Dark value, so it is white in both themes.
        colorLogoSecondaryFgRestLight = colorGray950
        colorLogoSecondaryFgRestDark = colorBaseWhite
        colorLogoPrimaryBgHoverLight = colorAltBlue500
        colorLogoPrimaryBgHoverDark = colorLogoPrimaryBgHoverLight
        colorLogoPrimaryBgRestLight = colorBaseYrBlue
        colorLogoPrimaryBgRestDark = colorLogoPrimaryBgRestLight
        // This line reads colorLogoSecondaryFgRestDark, assigned just above. If the two were
        // swapped so that this line ran first, the compiler would reject the read of a val that is
        // not yet assigned.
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
        // The red warning border reads temperature step 10 rather than colorRed700 directly. The
        // colour is the same, but a change to step 10 now also moves the border and every later
        // token aliased to it.
        colorWarningsRedBorderLight = colorScalesTemperatureTemperature10Dark
        colorWarningsRedBorderDark = colorWarningsRedBorderLight
        colorWarningsRedFillLight = colorRed600
        colorWarningsRedFillDark = colorWarningsRedFillLight
        colorWarningsOrangeHoverLight = colorCoolOrange50
        colorWarningsOrangeHoverDark = colorWarningsOrangeHoverLight
        colorWarningsOrangeRestLight = colorCoolOrange100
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
        // The high cloud cover background copies fog in each theme: colorGray100 in light theme
        // and colorGray800 in dark theme.
        colorGraphCloudcoverBackgroundHighLight = colorGraphCloudcoverBackgroundFogLight
        colorGraphCloudcoverBackgroundHighDark = colorGraphCloudcoverBackgroundFogDark
        colorGraphCloudcoverBackgroundMiddleLight = colorGray300
        colorGraphCloudcoverBackgroundMiddleDark = colorGray900
        // A source token's Light or Dark suffix says nothing about the theme it is used for. Here
        // the light-theme low cloud cover takes colorGraphCloudcoverBackgroundMiddleDark, which is
        // colorGray900, and the dark-theme one takes the logo's light-theme foreground,
        // colorGray950. Tracing a token means following these assignments, not the names.
        colorGraphCloudcoverBackgroundLowLight = colorGraphCloudcoverBackgroundMiddleDark
        colorGraphCloudcoverBackgroundLowDark = colorLogoSecondaryFgRestLight
        colorGraphAuroraGradientStopLight = colorPurple600
        colorGraphAuroraGradientStopDark = colorGraphAuroraGradientStopLight
        colorGraphAuroraGradientStartLight = colorCoolMint300
        colorGraphAuroraGradientStartDark = colorGraphAuroraGradientStartLight
        // The light-theme forecast reads the green warning fill, colorCoolGreen600. From here that
        // colour flows on to sea current and pressure, and further down to the air quality, pollen
        // and UV low tokens and the green fill.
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
        // Gust reads the aurora gradient stop, colorPurple600, in light theme. The wind tokens
        // then copy gust, and the air quality very high and UV extreme tokens reuse that purple
        // further down.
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
        // The light-theme "some" probability reads the dark snow depth background,
        // colorCoolMint500. The dark one reads temperature step 05, colorCoolMint200.
        colorGraphPrecipitationProbabilitySomeLight = colorGraphSnowdepthHistoryBgDark
        colorGraphPrecipitationProbabilitySomeDark = colorScalesTemperatureTemperature05Dark
        colorGraphPrecipitationNormalLight = colorGraphHumidityHumidityLight
        colorGraphPrecipitationNormalDark = colorGraphCloudcoverBackgroundMiddleLight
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
        // Minus-temperature history bars use colorCoreBlue300 in light theme and colorCoreBlue800
        // in dark theme. Plus bars use colorRed300 and colorRed800.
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
        // From here the sun backgrounds and fills are assigned; only the daylight background has
        // differing Light and Dark sources.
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
        // From here to UV low, every token has equal Light and Dark values and copies an earlier
        // graph token. UV low, for example, copies pollen low, which copies air quality low, which
        // copies light-theme pressure and so resolves to colorCoolGreen600.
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
        // UV none is colorGray100 in light theme, copied from high cloud cover, and colorGray950
        // in dark theme, copied from precipitation normal.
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
        // The skeleton base reuses the no-data fill in light theme and the night sun background in
        // dark theme.
        colorSkeletonBaseLight = colorGraphNoDataLight
        colorSkeletonBaseDark = colorGraphSunBackgroundNightDark
        // From here the button tokens read graph tokens heavily, so changing a graph token can
        // change button colours. The big button foreground hover takes the minus-temperature
        // probability stroke, colorCoreBlue200 in light theme and colorCoreBlue700 in dark theme.
        colorButtonBigButtonForegroundHoverLight = colorGraphTemperatureProbabilityStrokeMinusLight
        colorButtonBigButtonForegroundHoverDark = colorGraphTemperatureProbabilityStrokeMinusDark
        colorButtonBigButtonForegroundLight = colorGraphHoverDark
        colorButtonBigButtonForegroundDark = colorLogoPrimaryFgRestDark
        colorButtonBigButtonPressedLight = colorGraphSunBackgroundDaylightLight
        colorButtonBigButtonPressedDark = colorGraphTemperatureHistoryBarBgMinusDark
        // Light rest reads the Dark foreground and Dark rest reads the Light foreground, so rest
        // and foreground are the same two values exchanged.
        colorButtonBigButtonRestLight = colorButtonBigButtonForegroundDark
        colorButtonBigButtonRestDark = colorButtonBigButtonForegroundLight
        colorButtonBleedCriticalPressedLight = colorGraphTemperatureProbabilityStrokePlusLight
        colorButtonBleedCriticalPressedDark = colorGraphTemperatureTempPlusLight
        colorButtonBleedCriticalHoverLight = colorWarningsRedRestDark
        colorButtonBleedCriticalHoverDark = colorGraphTemperatureHistoryBarBgPlusDark
        // Foreground hover copies pressed with the themes crossed: the light foreground hover is
        // the dark pressed colour, colorRed700, and the dark one is the light pressed colour,
        // colorRed200. The same crossing recurs in the ghost and default groups below.
        colorButtonBleedCriticalForegroundHoverLight = colorButtonBleedCriticalPressedDark
        colorButtonBleedCriticalForegroundHoverDark = colorButtonBleedCriticalPressedLight
        colorButtonBleedCriticalForegroundLight = colorGraphUvVeryHighDark
        colorButtonBleedCriticalForegroundDark = colorGraphTemperatureHistoryBarBgPlusLight
        colorButtonBleedNeutralPressedLight = colorButtonBigButtonForegroundHoverLight
        colorButtonBleedNeutralPressedDark = colorButtonBigButtonForegroundHoverDark
        colorButtonBleedNeutralHoverLight = colorButtonBigButtonPressedLight
        colorButtonBleedNeutralHoverDark = colorButtonBigButtonPressedDark
        // This token is set straight from the palette, colorCoreBlue900. Its Dark partner copies
        // the light bleed neutral hover, colorCoreBlue100.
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
        // Ghost critical selected copies the bleed critical foreground, colorRed600 and
        // colorRed300. The next two lines make pressed the same pair with the themes crossed.
        colorButtonGhostCriticalSelectedLight = colorButtonBleedCriticalForegroundLight
        colorButtonGhostCriticalSelectedDark = colorButtonBleedCriticalForegroundDark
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
        // Ghost neutral is the first group set mostly from alt gray. Its dark-theme values come
        // through graph tokens that already resolve to alt gray, such as the dew point and civil
        // twilight backgrounds.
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
        // Ghost accent selected copies the bleed accent foreground, core blue 600 and 300.
        // Pressed, hover and rest follow the same crossing and copying pattern as ghost critical.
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
        // Default critical pressed reads the dark predicted sea level and dark plus-temperature
        // tokens, colorRed500 and colorRed400. The light-theme plus line and the sea level tokens
        // thus feed button colours too.
        colorButtonDefaultCriticalPressedLight = colorGraphSeaLevelPredictedDark
        colorButtonDefaultCriticalPressedDark = colorGraphTemperatureTempPlusDark
        colorButtonDefaultCriticalHoverLight = colorButtonGhostCriticalPressedDark
        colorButtonDefaultCriticalHoverDark = colorButtonGhostCriticalPressedLight
        colorButtonDefaultCriticalForegroundHoverLight = colorButtonGhostAccentForegroundHoverDark
        colorButtonDefaultCriticalForegroundHoverDark = colorButtonGhostCriticalForegroundHoverLight
        colorButtonDefaultCriticalForegroundLight = colorButtonDefaultCriticalForegroundHoverLight
        colorButtonDefaultCriticalForegroundDark = colorButtonDefaultCriticalForegroundHoverDark
        colorButtonDefaultCriticalRestLight = colorButtonGhostCriticalRestDark
        colorButtonDefaultCriticalRestDark = colorButtonGhostCriticalRestLight
        // Default neutral pressed is one of the few button pairs set straight from the palette,
        // colorAltGray500 and colorAltGray400.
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
        // Default accent rest reads ghost accent rest with the themes crossed. That gives
        // colorCoreBlue700 in light theme and colorCoreBlue200 in dark theme, the pair primary
        // returns.
        colorButtonDefaultAccentRestLight = colorButtonGhostAccentRestDark
        colorButtonDefaultAccentRestDark = colorButtonGhostAccentRestLight
        // The disabled tokens reuse the default neutral colours in light theme and the graph axis
        // and no-data stroke colours in dark theme.
        colorButtonDisabledDarkLight = colorButtonDefaultNeutralPressedDark
        colorButtonDisabledDarkDark = colorGraphAxisAccentDark
        colorButtonDisabledLightLight = colorButtonDefaultNeutralRestDark
        colorButtonDisabledLightDark = colorGraphNoDataStrokeDark
        // The accent strokes are assigned from here. Purple, red, cool orange, yellow and core
        // blue come through graph, warning and button tokens, and the pinks and mints come
        // straight from the palette.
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
        // In the darken strokes, each colourful Dark copies the accent stroke Dark assigned just
        // above, so the accent strokes must stay ahead of this group.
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
        // The muted strokes read only darken strokes, crossing Light and Dark. Changing a darken
        // colour therefore also changes its muted partner in the other theme.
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
        // Elevated copies the Light muted core blue, colorCoreBlue100, in light theme and the dark
        // ghost accent hover, colorCoreBlue800, in dark theme.
        colorStrokeElevatedLight = colorStrokeMutedCoreBlueLight
        colorStrokeElevatedDark = colorButtonGhostAccentHoverDark
        colorStrokeInverseLight = colorButtonDefaultAccentForegroundLight
        colorStrokeInverseDark = colorButtonDefaultNeutralForegroundDark
        colorStrokeDisabledLight = colorGraphAxisAccentLight
        colorStrokeDisabledDark = colorButtonDisabledLightDark
        colorStrokeActiveLight = colorButtonDefaultAccentHoverLight
        colorStrokeActiveDark = colorButtonDefaultAccentHoverDark
        // colorStrokeSubtleLight reads the cloud cover clouds stroke, colorGray700.
        // colorStrokeSubtleDark, assigned a few lines down, reads the default neutral hover,
        // colorAltGray300.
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
        // The white, black and base strokes are built only from the inverse strokes and one ghost
        // neutral foreground. The base stroke is the black stroke in light theme and the white
        // stroke in dark theme.
        colorStrokeWhiteLight = colorStrokeInverseLight
        colorStrokeWhiteDark = colorStrokeWhiteLight
        colorStrokeBlackLight = colorStrokeInverseDark
        colorStrokeBlackDark = colorButtonGhostNeutralForegroundSelectedDark
        colorStrokeBaseLight = colorStrokeBlackLight
        colorStrokeBaseDark = colorStrokeWhiteDark
        // The gradient reads core blue values that are all already assigned: subtle core blue
        // stroke, default accent foreground, ghost accent foreground and muted core blue stroke.
        colorBackgroundGradientNowBgNowBgGradientStopLight = colorStrokeSubtleCoreBlueLight
        colorBackgroundGradientNowBgNowBgGradientStopDark = colorButtonDefaultAccentForegroundDark
        colorBackgroundGradientNowBgNowBgGradientStartLight = colorButtonGhostAccentForegroundDark
        colorBackgroundGradientNowBgNowBgGradientStartDark = colorStrokeMutedCoreBlueDark
        // Each Light darken background copies the Dark muted stroke, and each Dark copies its own
        // Light. Both therefore resolve to the family's 900 step.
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
        // The subtle backgrounds depend on the muted and subtle strokes above. Alt blue and core
        // blue are the exceptions, using colorAltBlue100 and the elevated stroke.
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
        // Every Light muted background resolves to a 50 step. Every Dark one copies the darken
        // background assigned just above, except gray, which copies alt gray.
        colorBackgroundMutedAltGrayLight = colorButtonGhostNeutralForegroundDark
        colorBackgroundMutedAltGrayDark = colorBackgroundDarkenAltGrayDark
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
        // Alt gray accent backgrounds resolve to colorAltGray600 in light theme and
        // colorAltGray700 in dark theme; gray resolves to colorGray600 and colorGray700.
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
        // Webcam copies the dark gradient stop, colorCoreBlue950, in both themes. The dark
        // elevated background copies webcam and the dark base copies elevated, so base is
        // colorCoreBlue950 in dark theme, the value backgroundColor() returns there.
        colorBackgroundWebcamLight = colorBackgroundGradientNowBgNowBgGradientStopDark
        colorBackgroundWebcamDark = colorBackgroundWebcamLight
        colorBackgroundExtremeLight = colorBackgroundAccentRedDark
        colorBackgroundExtremeDark = colorBackgroundExtremeLight
        colorBackgroundHoverLight = colorBackgroundSubtleCoreBlueLight
        colorBackgroundHoverDark = colorBackgroundSubtleCoreBlueDark
        colorBackgroundBackdropLight = colorStrokeBlackDark
        colorBackgroundBackdropDark = colorBackgroundBackdropLight
        // The light-theme inverse background copies the backdrop, colorGray950, and the dark one
        // copies the dark base stroke, white. The white background then copies the dark inverse,
        // which is why it is white in both themes.
        colorBackgroundInverseLight = colorBackgroundBackdropDark
        colorBackgroundInverseDark = colorStrokeBaseDark
        colorBackgroundWhiteLight = colorBackgroundInverseDark
        colorBackgroundWhiteDark = colorBackgroundWhiteLight
        colorBackgroundElevatedLight = colorBackgroundWhiteDark
        colorBackgroundElevatedDark = colorBackgroundWebcamDark
        colorBackgroundBaseLight = colorBackgroundElevatedLight
        colorBackgroundBaseDark = colorBackgroundElevatedDark
        // The lower background is colorCoreBlue50 in light theme and colorCoreBlue900 in dark
        // theme, from the muted core blue backgrounds.
        colorBackgroundLowerLight = colorBackgroundMutedCoreBlueLight
        colorBackgroundLowerDark = colorBackgroundMutedCoreBlueDark
        // Each Light darken text copies a Dark muted background and each Dark darken text copies a
        // Light subtle background, so all of these must come after both groups.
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
        // Each Light accent text copies a Dark accent background, and each Dark accent text copies
        // the Dark darken text assigned just above.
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
        // The dark snow depth text is set straight from colorCoolMint400. The wind text copies the
        // inverse and base backgrounds, giving colorGray950 in light theme and white in dark
        // theme.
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
        // Inverse text crosses the wind text pair, giving white in light theme and colorGray950 in
        // dark theme. That is the reverse of the inverse background pair.
        colorTextInverseLight = colorTextWeatherWindDark
        colorTextInverseDark = colorTextWeatherWindLight
        colorTextErrorLight = colorTextWeatherTemperaturePlusLight
        colorTextErrorDark = colorButtonDefaultCriticalHoverDark
        // Disabled text is colorAltGray200 in light theme and colorAltGray800 in dark theme; the
        // disabled fills copy it.
        colorTextDisabledLight = colorStrokeSubtleAltGrayLight
        colorTextDisabledDark = colorBackgroundSubtleAltGrayDark
        colorTextActiveLight = colorTextWeatherPrecipitationLight
        colorTextActiveDark = colorTextWeatherPrecipitationDark
        colorTextLinkLight = colorTextActiveLight
        colorTextLinkDark = colorTextActiveDark
        colorTextWhiteLight = colorTextInverseLight
        colorTextWhiteDark = colorTextWhiteLight
        // Subtle text reads the gray accent background, colorGray700, in light theme and the dark
        // subtle stroke, colorAltGray300, in dark theme.
        colorTextSubtleLight = colorBackgroundAccentGrayDark
        colorTextSubtleDark = colorStrokeSubtleDark
        colorTextBlackLight = colorStrokeBaseLight
        colorTextBlackDark = colorTextInverseDark
        // Base text takes a background of the other theme: light-theme text is
        // colorBackgroundBaseDark, colorCoreBlue950, and dark-theme text is
        // colorBackgroundLowerLight, colorCoreBlue50. iconColor(), textPrimary, titleText and most
        // content accessors below return this pair.
        colorTextBaseLight = colorBackgroundBaseDark
        colorTextBaseDark = colorBackgroundLowerLight
        // The light-theme darken fills mostly take a 950 step directly. Several of those steps are
        // read through the same-named init locals declared at the top of the block.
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
        // Each Dark accent fill resolves to a 300 step. Purple, pinks, cool orange, yellow, cool
        // green and warm mint name it directly or through a local; the rest get it through
        // temperature, aurora, error and link tokens.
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
        // The green, black and white fills each copy their Light into Dark, so they do not change
        // with the theme.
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
        // The selected fill is colorCoolOrange600 in light theme, through the cool orange accent
        // fill, and colorCoolOrange400 in dark theme, read through the init local copied at the
        // top.
        colorFillSelectedLight = colorFillAccentCoolOrangeLight
        colorFillSelectedDark = colorCoolOrange400
        colorFillActiveLight = colorFillAccentCoreBlueLight
        colorFillActiveDark = colorFillAccentCoreBlueDark
        colorFillInverseLight = colorFillWhiteDark
        colorFillInverseDark = colorFillBlackDark
        // colorFillSubtleLight reads the dark alt gray accent background, colorAltGray700.
        // colorFillSubtleDark, assigned near the end of the block, reads the dark subtle text,
        // colorAltGray300.
        colorFillSubtleLight = colorBackgroundAccentAltGrayDark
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
        colorFillSubtleAltBlueLight = colorGraphSunHorizonLineDark
        colorFillSubtleAltBlueDark = colorBackgroundSubtleAltBlueDark
        colorFillSubtleCoreBlueLight = colorBackgroundGradientNowBgNowBgGradientStopLight
        colorFillSubtleCoreBlueDark = colorBackgroundHoverDark
        colorFillSubtleDark = colorTextSubtleDark
        // The base fill crosses the inverse fill: colorAltGray950 in light theme and white in dark
        // theme.
        colorFillBaseLight = colorFillInverseDark
        colorFillBaseDark = colorFillInverseLight
        // The newer tokens reuse the older token of the same role, in both themes.
        colorNewButtonAccentBaseBgSelectedLight = colorButtonGhostAccentSelectedLight
        colorNewButtonAccentBaseBgSelectedDark = colorButtonGhostAccentSelectedDark
        colorNewButtonAccentBaseFgRestLight = colorButtonDefaultAccentForegroundLight
        colorNewButtonAccentBaseFgRestDark = colorButtonDefaultAccentForegroundDark
        colorNewButtonAccentBaseFgSelectedLight = colorButtonGhostAccentForegroundSelectedLight
        colorNewButtonAccentBaseFgSelectedDark = colorButtonGhostAccentForegroundSelectedDark
        colorNewButtonBleedBaseFgRestLight = colorButtonBleedNeutralForegroundLight
        colorNewButtonBleedBaseFgRestDark = colorButtonBleedNeutralForegroundDark
        // The bleed core blue foreground at rest resolves to colorCoreBlue600 and
        // colorCoreBlue300, the bleed accent foreground pair.
        colorNewButtonBleedCoreBlueFgRestLight = colorButtonBleedAccentForegroundLight
        colorNewButtonBleedCoreBlueFgRestDark = colorButtonBleedAccentForegroundDark
        colorNewButtonGhostCoreBlueBgRestLight = colorButtonGhostAccentRestLight
        colorNewButtonGhostCoreBlueBgRestDark = colorButtonGhostAccentRestDark
        colorNewButtonGhostCoreBlueFgRestLight = colorButtonGhostAccentForegroundLight
        colorNewButtonGhostCoreBlueFgRestDark = colorButtonGhostAccentForegroundDark
        // The sun day fill copies the yellow accent fills, so it follows any change to the yellow
        // accent text and background chain.
        colorGraphSunSunFillLight = colorFillAccentYellowLight
        colorGraphSunSunFillDark = colorFillAccentYellowDark
        // These copies read the temperature scale set at the start of init. The gradient moves
        // with the scale, but only with its odd-numbered steps.
        colorBackgroundGradientTempGraphTempGraph01Light = colorScalesTemperatureTemperature01Light
        colorBackgroundGradientTempGraphTempGraph01Dark = colorScalesTemperatureTemperature01Dark
        colorBackgroundGradientTempGraphTempGraph02Light = colorScalesTemperatureTemperature03Light
        colorBackgroundGradientTempGraphTempGraph02Dark = colorScalesTemperatureTemperature03Dark
        colorBackgroundGradientTempGraphTempGraph03Light = colorScalesTemperatureTemperature05Light
        colorBackgroundGradientTempGraphTempGraph03Dark = colorScalesTemperatureTemperature05Dark
        colorBackgroundGradientTempGraphTempGraph04Light = colorScalesTemperatureTemperature07Light
        colorBackgroundGradientTempGraphTempGraph04Dark = colorScalesTemperatureTemperature07Dark
        colorBackgroundGradientTempGraphTempGraph05Light = colorScalesTemperatureTemperature09Light
        colorBackgroundGradientTempGraphTempGraph05Dark = colorScalesTemperatureTemperature09Dark
        colorBackgroundGradientTempGraphTempGraph06Light = colorScalesTemperatureTemperature11Light
        colorBackgroundGradientTempGraphTempGraph06Dark = colorScalesTemperatureTemperature11Dark
    }
    /** Names the callers use (as ColorPalette) for existing tokens; light or dark follows the system theme. */
    val instance: StyleDictionaryColor get() = this
    val blinkColor: Color @Composable get() = if (isSystemInDarkTheme()) colorFillActiveDark else colorFillActiveLight
    /**
     * Returns white in light theme and colorCoreBlue950 in dark theme. onboardingBackground and
     * background() delegate here.
     */
    @Composable fun backgroundColor(): Color = if (isSystemInDarkTheme()) colorBackgroundBaseDark else colorBackgroundBaseLight
    /**
     * Returns the base text pair, colorCoreBlue950 in light theme and colorCoreBlue50 in dark
     * theme.
     */
    @Composable fun iconColor(): Color = if (isSystemInDarkTheme()) colorTextBaseDark else colorTextBaseLight
    /**
     * The snackbar background is colorGray950 in light theme and white in dark theme;
     * containerColor reads it through this function.
     */
    @Composable fun snackbarBackground(): Color = if (isSystemInDarkTheme()) colorBackgroundInverseDark else colorBackgroundInverseLight
    /**
     * The snackbar text is white in light theme and colorGray950 in dark theme, the background
     * pair reversed. contentColor and dismissActionContentColor both call this function.
     */
    @Composable fun snackbarText(): Color = if (isSystemInDarkTheme()) colorTextInverseDark else colorTextInverseLight
    val errorBackground: Color get() = colorBackgroundMutedRedLight
    val errorContent: Color get() = colorTextBaseLight
    val errorIcon: Color get() = colorTextErrorLight
    val errorAction: Color get() = colorTextErrorLight
    /**
     * Like the error getters, these are not theme-aware. The success background is
     * colorCoolGreen50 and its content colour is colorCoreBlue950.
     */
    val successBackground: Color get() = colorBackgroundMutedCoolGreenLight
    val successContent: Color get() = colorTextBaseLight
    /**
     * These getters forward to the snackbar functions, so they carry the same theme choice and
     * must also be read from composable code.
     */
    val containerColor: Color @Composable get() = snackbarBackground()
    val contentColor: Color @Composable get() = snackbarText()
    /**
     * Returns the link text, colorCoreBlue600 in light theme and colorCoreBlue300 in dark theme.
     */
    val actionColor: Color @Composable get() = if (isSystemInDarkTheme()) colorTextLinkDark else colorTextLinkLight
    val dismissActionContentColor: Color @Composable get() = snackbarText()
    /**
     * pick gives the same result as the inline if-expressions above: the second argument in dark
     * theme and the first otherwise. Callers must pass the Light token first.
     */
    @Composable private fun pick(light: Color, dark: Color): Color = if (isSystemInDarkTheme()) dark else light
    /**
     * These three read the base text pair, colorCoreBlue950 in light theme and colorCoreBlue50 in
     * dark theme.
     */
    val iconTint: Color @Composable get() = pick(colorTextBaseLight, colorTextBaseDark)
    val textPrimary: Color @Composable get() = pick(colorTextBaseLight, colorTextBaseDark)
    val titleText: Color @Composable get() = pick(colorTextBaseLight, colorTextBaseDark)
    /**
     * Secondary and body text use the subtle text pair, colorGray700 in light theme and
     * colorAltGray300 in dark theme.
     */
    val textSecondary: Color @Composable get() = pick(colorTextSubtleLight, colorTextSubtleDark)
    val bodyText: Color @Composable get() = pick(colorTextSubtleLight, colorTextSubtleDark)
    /**
     * Text buttons and links use the link pair, colorCoreBlue600 and colorCoreBlue300.
     */
    val textButtonLabel: Color @Composable get() = pick(colorTextLinkLight, colorTextLinkDark)
    val textLink: Color @Composable get() = pick(colorTextLinkLight, colorTextLinkDark)
    /**
     * Same result as iconColor() and textPrimary, written through pick.
     */
    @Composable fun textColor(): Color = pick(colorTextBaseLight, colorTextBaseDark)
    /**
     * Returns the default accent rest pair, colorCoreBlue700 in light theme and colorCoreBlue200
     * in dark theme.
     */
    val primary: Color @Composable get() = pick(colorButtonDefaultAccentRestLight, colorButtonDefaultAccentRestDark)
    /**
     * Kotlin lets a function share a name with a property; the bare name inside the body resolves
     * to the property above, not to this function.
     */
    @Composable fun primary(): Color = primary
    /**
     * Returns the default accent foreground, white in light theme and colorCoreBlue950 in dark
     * theme. onPrimary() returns the same value.
     */
    val onPrimary: Color @Composable get() = pick(colorButtonDefaultAccentForegroundLight, colorButtonDefaultAccentForegroundDark)
    @Composable fun onPrimary(): Color = onPrimary
    /**
     * These getters, like buttonPrimaryBackground, buttonText and the banner and plain button
     * getters below, read primary or onPrimary, so changing the default accent rest or foreground
     * tokens changes all of them.
     */
    val highlightButtonColor: Color @Composable get() = primary
    val highlightButtonContainer: Color @Composable get() = primary
    val highlightButtonText: Color @Composable get() = onPrimary
    val highlightButtonContent: Color @Composable get() = onPrimary
    val buttonPrimaryBackground: Color @Composable get() = primary
    val buttonPrimaryText: Color @Composable get() = onPrimary
    val buttonText: Color @Composable get() = onPrimary
    /**
     * The pager indicator uses the base text pair.
     */
    val pagerIndicator: Color @Composable get() = pick(colorTextBaseLight, colorTextBaseDark)
    /**
     * The onboarding background is the base background, white in light theme and colorCoreBlue950
     * in dark theme.
     */
    val onboardingBackground: Color @Composable get() = backgroundColor()
    @Composable fun background(): Color = backgroundColor()
    /**
     * Announcement and banner backgrounds use the subtle core blue background, colorCoreBlue100 in
     * light theme and colorCoreBlue800 in dark theme.
     */
    val announcementBackground: Color @Composable get() = pick(colorBackgroundSubtleCoreBlueLight, colorBackgroundSubtleCoreBlueDark)
    @Composable fun bannerBackground(): Color = pick(colorBackgroundSubtleCoreBlueLight, colorBackgroundSubtleCoreBlueDark)
    @Composable fun bannerText(): Color = pick(colorTextBaseLight, colorTextBaseDark)
    @Composable fun bannerIcon(): Color = pick(colorTextBaseLight, colorTextBaseDark)
    /**
     * The banner button reuses primary and onPrimary.
     */
    @Composable fun bannerButtonBackground(): Color = primary
    @Composable fun bannerButtonText(): Color = onPrimary
    /**
     * The close button background is colorAltGray700 in light theme and colorAltGray300 in dark
     * theme, and its icon uses the base text pair.
     */
    @Composable fun closeButtonBackground(): Color = pick(colorFillSubtleLight, colorFillSubtleDark)
    @Composable fun closeButtonIcon(): Color = pick(colorTextBaseLight, colorTextBaseDark)
    /**
     * Returns the active fill, the same pair blinkColor returns.
     */
    @Composable fun primaryFavouriteColorState(): Color = pick(colorFillActiveLight, colorFillActiveDark)
    /**
     * The plain button background and content read primary and onPrimary.
     */
    val buttonBackground: Color @Composable get() = primary
    val buttonContent: Color @Composable get() = onPrimary
    /**
     * Only the daylight background changes with the theme, colorCoreBlue100 in light and
     * colorAltBlue800 in dark. Civil, nautical, astronomical and night return alt gray 700, 800,
     * 900 and 950 in both themes.
     */
    @Composable fun sunDayBackground(): Color = if (isSystemInDarkTheme()) colorGraphSunBackgroundDaylightDark else colorGraphSunBackgroundDaylightLight
    @Composable fun sunCivilTwilightBackground(): Color = if (isSystemInDarkTheme()) colorGraphSunBackgroundCivilDark else colorGraphSunBackgroundCivilLight
    @Composable fun sunNauticalTwilightBackground(): Color = if (isSystemInDarkTheme()) colorGraphSunBackgroundNauticalDark else colorGraphSunBackgroundNauticalLight
    @Composable fun sunAstronomicalTwilightBackground(): Color = if (isSystemInDarkTheme()) colorGraphSunBackgroundAstronomicalDark else colorGraphSunBackgroundAstronomicalLight
    @Composable fun sunNightBackground(): Color = if (isSystemInDarkTheme()) colorGraphSunBackgroundNightDark else colorGraphSunBackgroundNightLight
    /**
     * The day fill is colorYellow700 in light theme and colorYellow300 in dark theme. The civil,
     * nautical, astronomical and night fills return alt blue 600, 700, 800 and 900 in both themes.
     */
    @Composable fun sunDayChartFill(): Color = if (isSystemInDarkTheme()) colorGraphSunSunFillDark else colorGraphSunSunFillLight
    @Composable fun sunCivilTwilightChartFill(): Color = if (isSystemInDarkTheme()) colorGraphSunFillCivilDark else colorGraphSunFillCivilLight
    @Composable fun sunNauticalTwilightChartFill(): Color = if (isSystemInDarkTheme()) colorGraphSunFillNauticalDark else colorGraphSunFillNauticalLight
    @Composable fun sunAstronomicalTwilightChartFill(): Color = if (isSystemInDarkTheme()) colorGraphSunFillAstronomicalDark else colorGraphSunFillAstronomicalLight
    @Composable fun sunNightChartFill(): Color = if (isSystemInDarkTheme()) colorGraphSunFillNightDark else colorGraphSunFillNightLight
    /**
     * Content on the daylight band uses the base text pair, colorCoreBlue950 in light theme and
     * colorCoreBlue50 in dark theme.
     */
    @Composable fun sunDayContent(): Color = if (isSystemInDarkTheme()) colorTextBaseDark else colorTextBaseLight
    /**
     * Content on the other bands uses the white text tokens, which resolve to white in both
     * themes.
     */
    @Composable fun sunNonDayContent(): Color = if (isSystemInDarkTheme()) colorTextWhiteDark else colorTextWhiteLight
    /**
     * Announcement content uses the base text pair, the same colours as bannerText().
     */
    val announcementContent: Color @Composable get() = pick(colorTextBaseLight, colorTextBaseDark)
}
