package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds the app's color tokens as Compose Colors. Every member is private, so only code inside
 * this object can read them. As a Kotlin object it is built once, on first access, and every val
 * below is created in that single pass.
 */
object StyleDictionaryColor {
    private val colorScalesLightningLightning05Light: Color = Color(4292729568L)
    private val colorScalesLightningLightning05Dark: Color = Color(4292729568L)
    private val colorScalesLightningLightning04Light: Color = Color(4290555335L)
    private val colorScalesLightningLightning04Dark: Color = Color(4290555335L)
    private val colorScalesLightningLightning03Light: Color = Color(4291270127L)
    private val colorScalesLightningLightning03Dark: Color = Color(4291270127L)
    private val colorScalesLightningLightning02Light: Color = Color(4289617645L)
    private val colorScalesLightningLightning02Dark: Color = Color(4289617645L)
    private val colorScalesLightningLightning01Light: Color = Color(4294931200L)
    private val colorScalesLightningLightning01Dark: Color = Color(4294931200L)
    /**
     * Precipitation steps run 06 down to 01. Code that maps amounts onto this scale has six steps
     * to choose from, not the ten the wind scale has.
     */
    private val colorScalesPrecipitationPrecipitation06Light: Color = Color(4286185607L)
    private val colorScalesPrecipitationPrecipitation06Dark: Color = Color(4286185607L)
    private val colorScalesPrecipitationPrecipitation05Light: Color = Color(4278212095L)
    private val colorScalesPrecipitationPrecipitation05Dark: Color = Color(4278212095L)
    private val colorScalesPrecipitationPrecipitation04Light: Color = Color(4278223103L)
    private val colorScalesPrecipitationPrecipitation04Dark: Color = Color(4278223103L)
    private val colorScalesPrecipitationPrecipitation03Light: Color = Color(4278233855L)
    private val colorScalesPrecipitationPrecipitation03Dark: Color = Color(4278233855L)
    private val colorScalesPrecipitationPrecipitation02Light: Color = Color(4284405759L)
    private val colorScalesPrecipitationPrecipitation02Dark: Color = Color(4284405759L)
    private val colorScalesPrecipitationPrecipitation01Light: Color = Color(4287751423L)
    private val colorScalesPrecipitationPrecipitation01Dark: Color = Color(4287751423L)
    /**
     * The wind scale has ten steps, listed from 10 down to 01, and 10 is the only two-digit step
     * here. Keep the zero padding so the names sort and match the other scales.
     */
    private val colorScalesWindWind10Light: Color = Color(4281401414L)
    private val colorScalesWindWind10Dark: Color = Color(4281401414L)
    private val colorScalesWindWind09Light: Color = Color(4283239020L)
    private val colorScalesWindWind09Dark: Color = Color(4283239020L)
    private val colorScalesWindWind08Light: Color = Color(4284163981L)
    private val colorScalesWindWind08Dark: Color = Color(4284163981L)
    private val colorScalesWindWind07Light: Color = Color(4285547432L)
    private val colorScalesWindWind07Dark: Color = Color(4285547432L)
    private val colorScalesWindWind06Light: Color = Color(4286273517L)
    private val colorScalesWindWind06Dark: Color = Color(4286273517L)
    private val colorScalesWindWind05Light: Color = Color(4283140074L)
    private val colorScalesWindWind05Dark: Color = Color(4283140074L)
    private val colorScalesWindWind04Light: Color = Color(4279478486L)
    private val colorScalesWindWind04Dark: Color = Color(4279478486L)
    private val colorScalesWindWind03Light: Color = Color(4282171070L)
    private val colorScalesWindWind03Dark: Color = Color(4282171070L)
    private val colorScalesWindWind02Light: Color = Color(4286172332L)
    private val colorScalesWindWind02Dark: Color = Color(4286172332L)
    private val colorScalesWindWind01Light: Color = Color(4289187489L)
    private val colorScalesWindWind01Dark: Color = Color(4289187489L)
    /**
     * Unlike the scales above, this pair holds different values for Light and Dark. The background
     * behind map credits is the one token here that changes with the theme.
     */
    private val colorBackgroundTransparentMapCredentialsLight: Color = Color(2164260863L)
    private val colorBackgroundTransparentMapCredentialsDark: Color = Color(2147483648L)
    /**
     * These two pairs use the Color(Int) overload because the literals fit in an Int. Color(Int)
     * reads the value as ARGB just as Color(Long) does. A literal that grows past Int.MAX_VALUE
     * becomes a Long and takes the Long overload with the same result.
     */
    private val colorBackgroundGradientScrollShadowScrollShadowGradientStopLight: Color = Color(855638016)
    private val colorBackgroundGradientScrollShadowScrollShadowGradientStopDark: Color = Color(855638016)
    /**
     * Start and Stop are the two ends of one gradient, so changing one end alone changes how the
     * shadow fades. Start and Stop are also each the same in Light and Dark.
     */
    private val colorBackgroundGradientScrollShadowScrollShadowGradientStartLight: Color = Color(16777215)
    private val colorBackgroundGradientScrollShadowScrollShadowGradientStartDark: Color = Color(16777215)
    /**
     * Palette ramps from here on have no Light or Dark suffix. One value serves both themes, and
     * any theme difference has to come from the paired tokens choosing different ramp steps.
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
     * Red is the only ramp in this block with a 450 step, placed between 500 and 400. A lookup
     * that assumes every ramp shares the same step set will miss it for other colors.
     */
    private val colorRed950: Color = Color(4280877315L)
    private val colorRed900: Color = Color(4282713346L)
    private val colorRed800: Color = Color(4286253570L)
    private val colorRed700: Color = Color(4289859586L)
    private val colorRed600: Color = Color(4293399810L)
    private val colorRed500: Color = Color(4294133041L)
    private val colorRed450: Color = Color(4294925638L)
    private val colorRed400: Color = Color(4294931553L)
    private val colorRed300: Color = Color(4294942351L)
    private val colorRed200: Color = Color(4294952893L)
    private val colorRed100: Color = Color(4294958550L)
    private val colorRed50: Color = Color(4294963950L)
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
    private val colorWarmGreen950: Color = Color(4279375616L)
    private val colorWarmGreen900: Color = Color(4280494341L)
    private val colorWarmGreen800: Color = Color(4283192848L)
    private val colorWarmGreen700: Color = Color(4285891354L)
    private val colorWarmGreen600: Color = Color(4288589861L)
    private val colorWarmGreen500: Color = Color(4290235435L)
    private val colorWarmGreen400: Color = Color(4291089997L)
    private val colorWarmGreen300: Color = Color(4292009838L)
    private val colorWarmGreen200: Color = Color(4292864400L)
    private val colorWarmGreen100: Color = Color(4293718706L)
    private val colorWarmGreen50: Color = Color(4294309849L)
    private val colorWarmMint950: Color = Color(4278262808L)
    private val colorWarmMint900: Color = Color(4278332453L)
    private val colorWarmMint800: Color = Color(4278603330L)
    private val colorWarmMint700: Color = Color(4278874207L)
    private val colorWarmMint600: Color = Color(4279145084L)
    private val colorWarmMint500: Color = Color(4279282578L)
    private val colorWarmMint400: Color = Color(4279420071L)
    private val colorWarmMint300: Color = Color(4283159998L)
    private val colorWarmMint200: Color = Color(4286965462L)
    private val colorWarmMint100: Color = Color(4290705389L)
    private val colorWarmMint50: Color = Color(4292672245L)
    private val colorCoolMint950: Color = Color(4278197281L)
    private val colorCoolMint900: Color = Color(4278200110L)
    private val colorCoolMint800: Color = Color(4278208850L)
    private val colorCoolMint700: Color = Color(4278217849L)
    private val colorCoolMint600: Color = Color(4278227104L)
    private val colorCoolMint500: Color = Color(4278236103L)
    private val colorCoolMint400: Color = Color(4278240472L)
    private val colorCoolMint300: Color = Color(4278244841L)
    private val colorCoolMint200: Color = Color(4286964973L)
    private val colorCoolMint100: Color = Color(4291556599L)
    private val colorCoolMint50: Color = Color(4293065467L)
    private val colorAltBlue950: Color = Color(4278327846L)
    private val colorAltBlue900: Color = Color(4278265656L)
    private val colorAltBlue800: Color = Color(4278272092L)
    private val colorAltBlue700: Color = Color(4278280072L)
    private val colorAltBlue600: Color = Color(4278222516L)
    private val colorAltBlue500: Color = Color(4278230496L)
    private val colorAltBlue400: Color = Color(4281709031L)
    private val colorAltBlue300: Color = Color(4285187822L)
    private val colorAltBlue200: Color = Color(4288666357L)
    private val colorAltBlue100: Color = Color(4292144892L)
    private val colorAltBlue50: Color = Color(4293457919L)
    /**
     * These vals have no initializer, so Kotlin requires each to be assigned exactly once while
     * the object is constructed. Reading one from another member's initializer before its
     * assignment runs sees an unset value.
     */
    private val colorCoreBlue950: Color
    private val colorCoreBlue900: Color
    private val colorCoreBlue800: Color
    /**
     * CoreBlue is the only ramp with a 750 step. It sits between 800 and 700, alongside the 450
     * step that only Red has.
     */
    private val colorCoreBlue750: Color
    private val colorCoreBlue700: Color
    private val colorCoreBlue600: Color
    private val colorCoreBlue500: Color
    private val colorCoreBlue400: Color
    private val colorCoreBlue300: Color
    private val colorCoreBlue200: Color
    private val colorCoreBlue100: Color
    private val colorCoreBlue50: Color
    /**
     * The base colors stand outside any numbered ramp, so nothing here ties them to a step in
     * CoreBlue or Gray.
     */
    private val colorBaseYrBlue: Color
    private val colorBaseBlack: Color
    private val colorBaseWhite: Color
    /**
     * The temperature scale has eleven steps, listed 11 down to 01, the longest of the scales.
     * Unlike the scales at the top, it keeps separate Light and Dark members whose values are not
     * set at declaration.
     */
    private val colorScalesTemperatureTemperature11Light: Color
    private val colorScalesTemperatureTemperature11Dark: Color
    private val colorScalesTemperatureTemperature10Light: Color
    private val colorScalesTemperatureTemperature10Dark: Color
    private val colorScalesTemperatureTemperature09Light: Color
    private val colorScalesTemperatureTemperature09Dark: Color
    private val colorScalesTemperatureTemperature08Light: Color
    private val colorScalesTemperatureTemperature08Dark: Color
    private val colorScalesTemperatureTemperature07Light: Color
    private val colorScalesTemperatureTemperature07Dark: Color
    private val colorScalesTemperatureTemperature06Light: Color
    private val colorScalesTemperatureTemperature06Dark: Color
    private val colorScalesTemperatureTemperature05Light: Color
    private val colorScalesTemperatureTemperature05Dark: Color
    private val colorScalesTemperatureTemperature04Light: Color
    private val colorScalesTemperatureTemperature04Dark: Color
    private val colorScalesTemperatureTemperature03Light: Color
    private val colorScalesTemperatureTemperature03Dark: Color
    private val colorScalesTemperatureTemperature02Light: Color
    private val colorScalesTemperatureTemperature02Dark: Color
    private val colorScalesTemperatureTemperature01Light: Color
    private val colorScalesTemperatureTemperature01Dark: Color
    /**
     * From here on the names describe a role rather than a hue: Fg and Bg for foreground and
     * background, and Rest and Hover for the state. Each role keeps a Light and Dark member, so a
     * theme switch selects between the two.
     */
    private val colorLogoSecondaryFgRestLight: Color
    private val colorLogoSecondaryFgRestDark: Color
    private val colorLogoPrimaryBgHoverLight: Color
    private val colorLogoPrimaryBgHoverDark: Color
    private val colorLogoPrimaryBgRestLight: Color
    private val colorLogoPrimaryBgRestDark: Color
    private val colorLogoPrimaryFgRestLight: Color
    private val colorLogoPrimaryFgRestDark: Color
    /**
     * Warning levels run Yellow, Orange and Red, each with Fill, Border, Rest and Hover. Green has
     * only FgFill and FgBorder, so a lookup over all levels cannot assume every level has a Hover
     * or Rest color.
     */
    private val colorWarningsGreenFgBorderLight: Color
    private val colorWarningsGreenFgBorderDark: Color
    private val colorWarningsGreenFgFillLight: Color
    private val colorWarningsGreenFgFillDark: Color
    private val colorWarningsRedHoverLight: Color
    private val colorWarningsRedHoverDark: Color
    private val colorWarningsRedRestLight: Color
    private val colorWarningsRedRestDark: Color
    private val colorWarningsRedBorderLight: Color
    private val colorWarningsRedBorderDark: Color
    private val colorWarningsRedFillLight: Color
    private val colorWarningsRedFillDark: Color
    private val colorWarningsOrangeHoverLight: Color
    private val colorWarningsOrangeHoverDark: Color
    private val colorWarningsOrangeRestLight: Color
    private val colorWarningsOrangeRestDark: Color
    private val colorWarningsOrangeBorderLight: Color
    private val colorWarningsOrangeBorderDark: Color
    private val colorWarningsOrangeFillLight: Color
    private val colorWarningsOrangeFillDark: Color
    private val colorWarningsYellowHoverLight: Color
    private val colorWarningsYellowHoverDark: Color
    private val colorWarningsYellowRestLight: Color
    private val colorWarningsYellowRestDark: Color
    private val colorWarningsYellowBorderLight: Color
    private val colorWarningsYellowBorderDark: Color
    private val colorWarningsYellowFillLight: Color
    private val colorWarningsYellowFillDark: Color
    /**
     * Graph tokens are grouped by chart. Moon, Snowdepth, WaveHeight, Cloudcover and Aurora each
     * own their own members, even where two charts might draw the same kind of line or fill.
     */
    private val colorGraphMoonBackgroundNightLight: Color
    private val colorGraphMoonBackgroundNightDark: Color
    private val colorGraphMoonHorizonLineLight: Color
    private val colorGraphMoonHorizonLineDark: Color
    private val colorGraphMoonSolarPathLight: Color
    private val colorGraphMoonSolarPathDark: Color
    private val colorGraphMoonFillMoonLight: Color
    private val colorGraphMoonFillMoonDark: Color
    private val colorGraphSnowdepthHistoryBgLight: Color
    private val colorGraphSnowdepthHistoryBgDark: Color
    private val colorGraphWaveHeightWaveHeightLight: Color
    private val colorGraphWaveHeightWaveHeightDark: Color
    private val colorGraphCloudcoverStrokeFogLight: Color
    private val colorGraphCloudcoverStrokeFogDark: Color
    private val colorGraphCloudcoverStrokeCloudsLight: Color
    private val colorGraphCloudcoverStrokeCloudsDark: Color
    private val colorGraphCloudcoverBackgroundFogLight: Color
    private val colorGraphCloudcoverBackgroundFogDark: Color
    private val colorGraphCloudcoverBackgroundHighLight: Color
    private val colorGraphCloudcoverBackgroundHighDark: Color
    private val colorGraphCloudcoverBackgroundMiddleLight: Color
    private val colorGraphCloudcoverBackgroundMiddleDark: Color
    private val colorGraphCloudcoverBackgroundLowLight: Color
    private val colorGraphCloudcoverBackgroundLowDark: Color
    /**
     * Aurora, like the scroll shadow above, stores a gradient as a Start and Stop pair. Both ends
     * must change together for each theme to keep the intended fade.
     */
    private val colorGraphAuroraGradientStopLight: Color
    private val colorGraphAuroraGradientStopDark: Color
    private val colorGraphAuroraGradientStartLight: Color
    private val colorGraphAuroraGradientStartDark: Color
}
