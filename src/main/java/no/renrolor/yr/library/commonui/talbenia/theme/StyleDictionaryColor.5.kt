package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds the design palette as Compose colors. The constructor is private, so instances can only be
 * created inside this class. Every getter reads the matching companion constant, so every instance
 * returns the same values.
 */
class StyleDictionaryColor private constructor () {

    /**
     * Each scale token comes in a Light and a Dark variant. Throughout the scales, both variants
     * hold the same ARGB value, so switching theme does not change these colors. Editing one side
     * alone would make the themes differ.
     */
    val colorScalesLightningLightning05Light: Color
        get() = Companion.colorScalesLightningLightning05Light

    val colorScalesLightningLightning05Dark: Color
        get() = Companion.colorScalesLightningLightning05Dark

    val colorScalesLightningLightning04Light: Color
        get() = Companion.colorScalesLightningLightning04Light

    val colorScalesLightningLightning04Dark: Color
        get() = Companion.colorScalesLightningLightning04Dark

    val colorScalesLightningLightning03Light: Color
        get() = Companion.colorScalesLightningLightning03Light

    val colorScalesLightningLightning03Dark: Color
        get() = Companion.colorScalesLightningLightning03Dark

    val colorScalesLightningLightning02Light: Color
        get() = Companion.colorScalesLightningLightning02Light

    val colorScalesLightningLightning02Dark: Color
        get() = Companion.colorScalesLightningLightning02Dark

    /**
     * Step 01 is an opaque orange (0xFF7300), while steps 02 to 05 are purple and gray tones. This
     * scale does not run as a steady lightness ramp.
     */
    val colorScalesLightningLightning01Light: Color
        get() = Companion.colorScalesLightningLightning01Light

    val colorScalesLightningLightning01Dark: Color
        get() = Companion.colorScalesLightningLightning01Dark

    /**
     * Higher precipitation steps are darker. Step 06 is 0x7A0087, and step 01 is the light blue
     * 0x91E4FF.
     */
    val colorScalesPrecipitationPrecipitation06Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation06Light

    val colorScalesPrecipitationPrecipitation06Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation06Dark

    val colorScalesPrecipitationPrecipitation05Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation05Light

    val colorScalesPrecipitationPrecipitation05Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation05Dark

    val colorScalesPrecipitationPrecipitation04Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation04Light

    val colorScalesPrecipitationPrecipitation04Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation04Dark

    val colorScalesPrecipitationPrecipitation03Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation03Light

    val colorScalesPrecipitationPrecipitation03Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation03Dark

    val colorScalesPrecipitationPrecipitation02Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation02Light

    val colorScalesPrecipitationPrecipitation02Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation02Dark

    val colorScalesPrecipitationPrecipitation01Light: Color
        get() = Companion.colorScalesPrecipitationPrecipitation01Light

    val colorScalesPrecipitationPrecipitation01Dark: Color
        get() = Companion.colorScalesPrecipitationPrecipitation01Dark

    /**
     * Higher wind steps are darker. Step 10 is 0x310046, and step 01 is the pale green 0xA7CEA1.
     */
    val colorScalesWindWind10Light: Color
        get() = Companion.colorScalesWindWind10Light

    val colorScalesWindWind10Dark: Color
        get() = Companion.colorScalesWindWind10Dark

    val colorScalesWindWind09Light: Color
        get() = Companion.colorScalesWindWind09Light

    val colorScalesWindWind09Dark: Color
        get() = Companion.colorScalesWindWind09Dark

    val colorScalesWindWind08Light: Color
        get() = Companion.colorScalesWindWind08Light

    val colorScalesWindWind08Dark: Color
        get() = Companion.colorScalesWindWind08Dark

    val colorScalesWindWind07Light: Color
        get() = Companion.colorScalesWindWind07Light

    val colorScalesWindWind07Dark: Color
        get() = Companion.colorScalesWindWind07Dark

    val colorScalesWindWind06Light: Color
        get() = Companion.colorScalesWindWind06Light

    val colorScalesWindWind06Dark: Color
        get() = Companion.colorScalesWindWind06Dark

    val colorScalesWindWind05Light: Color
        get() = Companion.colorScalesWindWind05Light

    val colorScalesWindWind05Dark: Color
        get() = Companion.colorScalesWindWind05Dark

    val colorScalesWindWind04Light: Color
        get() = Companion.colorScalesWindWind04Light

    val colorScalesWindWind04Dark: Color
        get() = Companion.colorScalesWindWind04Dark

    val colorScalesWindWind03Light: Color
        get() = Companion.colorScalesWindWind03Light

    val colorScalesWindWind03Dark: Color
        get() = Companion.colorScalesWindWind03Dark

    val colorScalesWindWind02Light: Color
        get() = Companion.colorScalesWindWind02Light

    val colorScalesWindWind02Dark: Color
        get() = Companion.colorScalesWindWind02Dark

    val colorScalesWindWind01Light: Color
        get() = Companion.colorScalesWindWind01Light

    val colorScalesWindWind01Dark: Color
        get() = Companion.colorScalesWindWind01Dark

    /**
     * Unlike the scales, these two variants differ. Light is half-transparent white and Dark is
     * half-transparent black.
     */
    val colorBackgroundTransparentMapCredentialsLight: Color
        get() = Companion.colorBackgroundTransparentMapCredentialsLight

    val colorBackgroundTransparentMapCredentialsDark: Color
        get() = Companion.colorBackgroundTransparentMapCredentialsDark

    /**
     * This is the opaque end of the scroll shadow gradient, at about 20% black in both themes.
     */
    val colorBackgroundGradientScrollShadowScrollShadowGradientStopLight: Color
        get() = Companion.colorBackgroundGradientScrollShadowScrollShadowGradientStopLight

    val colorBackgroundGradientScrollShadowScrollShadowGradientStopDark: Color
        get() = Companion.colorBackgroundGradientScrollShadowScrollShadowGradientStopDark

    /**
     * This is the fully transparent end of the scroll shadow gradient. Its alpha is zero, so its
     * white channels show only while blending toward the stop color.
     */
    val colorBackgroundGradientScrollShadowScrollShadowGradientStartLight: Color
        get() = Companion.colorBackgroundGradientScrollShadowScrollShadowGradientStartLight

    val colorBackgroundGradientScrollShadowScrollShadowGradientStartDark: Color
        get() = Companion.colorBackgroundGradientScrollShadowScrollShadowGradientStartDark

    /**
     * The AltGray scale is tinted toward blue, for example 950 is 0x00050E and 900 is 0x1A2631.
     * The plain Gray scale has equal channels, so the two cannot be swapped without a visible
     * shift.
     */
    val colorAltGray950: Color
        get() = Companion.colorAltGray950

    val colorAltGray900: Color
        get() = Companion.colorAltGray900

    val colorAltGray800: Color
        get() = Companion.colorAltGray800

    val colorAltGray700: Color
        get() = Companion.colorAltGray700

    val colorAltGray600: Color
        get() = Companion.colorAltGray600

    val colorAltGray500: Color
        get() = Companion.colorAltGray500

    val colorAltGray400: Color
        get() = Companion.colorAltGray400

    val colorAltGray300: Color
        get() = Companion.colorAltGray300

    val colorAltGray200: Color
        get() = Companion.colorAltGray200

    val colorAltGray100: Color
        get() = Companion.colorAltGray100

    val colorAltGray50: Color
        get() = Companion.colorAltGray50

    /**
     * The Gray scale is neutral, with R, G and B equal in each step. It runs from 950 (0x17, or 23
     * per channel) up to 50 (0xF6, or 246 per channel).
     */
    val colorGray950: Color
        get() = Companion.colorGray950

    val colorGray900: Color
        get() = Companion.colorGray900

    val colorGray800: Color
        get() = Companion.colorGray800

    val colorGray700: Color
        get() = Companion.colorGray700

    val colorGray600: Color
        get() = Companion.colorGray600

    val colorGray500: Color
        get() = Companion.colorGray500

    val colorGray400: Color
        get() = Companion.colorGray400

    val colorGray300: Color
        get() = Companion.colorGray300

    val colorGray200: Color
        get() = Companion.colorGray200

    val colorGray100: Color
        get() = Companion.colorGray100

    val colorGray50: Color
        get() = Companion.colorGray50

    val colorPurple950: Color
        get() = Companion.colorPurple950

    val colorPurple900: Color
        get() = Companion.colorPurple900

    val colorPurple800: Color
        get() = Companion.colorPurple800

    val colorPurple700: Color
        get() = Companion.colorPurple700

    val colorPurple600: Color
        get() = Companion.colorPurple600

    val colorPurple500: Color
        get() = Companion.colorPurple500

    val colorPurple400: Color
        get() = Companion.colorPurple400

    val colorPurple300: Color
        get() = Companion.colorPurple300

    val colorPurple200: Color
        get() = Companion.colorPurple200

    val colorPurple100: Color
        get() = Companion.colorPurple100

    val colorPurple50: Color
        get() = Companion.colorPurple50

    val colorCoolPink950: Color
        get() = Companion.colorCoolPink950

    val colorCoolPink900: Color
        get() = Companion.colorCoolPink900

    val colorCoolPink800: Color
        get() = Companion.colorCoolPink800

    val colorCoolPink700: Color
        get() = Companion.colorCoolPink700

    val colorCoolPink600: Color
        get() = Companion.colorCoolPink600

    val colorCoolPink500: Color
        get() = Companion.colorCoolPink500

    val colorCoolPink400: Color
        get() = Companion.colorCoolPink400

    val colorCoolPink300: Color
        get() = Companion.colorCoolPink300

    val colorCoolPink200: Color
        get() = Companion.colorCoolPink200

    val colorCoolPink100: Color
        get() = Companion.colorCoolPink100

    val colorCoolPink50: Color
        get() = Companion.colorCoolPink50

    val colorWarmPink950: Color
        get() = Companion.colorWarmPink950

    val colorWarmPink900: Color
        get() = Companion.colorWarmPink900

    val colorWarmPink800: Color
        get() = Companion.colorWarmPink800

    val colorWarmPink700: Color
        get() = Companion.colorWarmPink700

    val colorWarmPink600: Color
        get() = Companion.colorWarmPink600

    val colorWarmPink500: Color
        get() = Companion.colorWarmPink500

    val colorWarmPink400: Color
        get() = Companion.colorWarmPink400

    val colorWarmPink300: Color
        get() = Companion.colorWarmPink300

    val colorWarmPink200: Color
        get() = Companion.colorWarmPink200

    val colorWarmPink100: Color
        get() = Companion.colorWarmPink100

    val colorWarmPink50: Color
        get() = Companion.colorWarmPink50

    val colorRed950: Color
        get() = Companion.colorRed950

    val colorRed900: Color
        get() = Companion.colorRed900

    val colorRed800: Color
        get() = Companion.colorRed800

    val colorRed700: Color
        get() = Companion.colorRed700

    val colorRed600: Color
        get() = Companion.colorRed600

    val colorRed500: Color
        get() = Companion.colorRed500

    /**
     * Red has an extra 450 step between 500 (0x830000) and 400 (0xC20C0C). Code that walks the
     * steps in hundreds will skip it.
     */
    val colorRed450: Color
        get() = Companion.colorRed450

    val colorRed400: Color
        get() = Companion.colorRed400

    val colorRed300: Color
        get() = Companion.colorRed300

    val colorRed200: Color
        get() = Companion.colorRed200

    val colorRed100: Color
        get() = Companion.colorRed100

    val colorRed50: Color
        get() = Companion.colorRed50

    val colorCoolOrange950: Color
        get() = Companion.colorCoolOrange950

    val colorCoolOrange900: Color
        get() = Companion.colorCoolOrange900

    val colorCoolOrange800: Color
        get() = Companion.colorCoolOrange800

    val colorCoolOrange700: Color
        get() = Companion.colorCoolOrange700

    val colorCoolOrange600: Color
        get() = Companion.colorCoolOrange600

    val colorCoolOrange500: Color
        get() = Companion.colorCoolOrange500

    val colorCoolOrange400: Color
        get() = Companion.colorCoolOrange400

    val colorCoolOrange300: Color
        get() = Companion.colorCoolOrange300

    val colorCoolOrange200: Color
        get() = Companion.colorCoolOrange200

    val colorCoolOrange100: Color
        get() = Companion.colorCoolOrange100

    val colorCoolOrange50: Color
        get() = Companion.colorCoolOrange50

    /**
     * WarmOrange runs opposite to the other hue scales. Here 950 is the lightest (0xFEE9D2) and 50
     * the darkest (0x361300), so the step number does not mean the same lightness as in the other
     * scales.
     */
    val colorWarmOrange950: Color
        get() = Companion.colorWarmOrange950

    val colorWarmOrange900: Color
        get() = Companion.colorWarmOrange900

    val colorWarmOrange800: Color
        get() = Companion.colorWarmOrange800

    val colorWarmOrange700: Color
        get() = Companion.colorWarmOrange700

    val colorWarmOrange600: Color
        get() = Companion.colorWarmOrange600

    val colorWarmOrange500: Color
        get() = Companion.colorWarmOrange500

    val colorWarmOrange400: Color
        get() = Companion.colorWarmOrange400

    val colorWarmOrange300: Color
        get() = Companion.colorWarmOrange300

    val colorWarmOrange200: Color
        get() = Companion.colorWarmOrange200

    val colorWarmOrange100: Color
        get() = Companion.colorWarmOrange100

    val colorWarmOrange50: Color
        get() = Companion.colorWarmOrange50

    /**
     * Yellow also runs light-to-dark as the number falls from 950. From 500 down, several steps
     * share values: 500 and 400 are both 0xFFFF00, and 200 to 50 are all opaque white.
     */
    val colorYellow950: Color
        get() = Companion.colorYellow950

    val colorYellow900: Color
        get() = Companion.colorYellow900

    val colorYellow800: Color
        get() = Companion.colorYellow800

    val colorYellow700: Color
        get() = Companion.colorYellow700

    val colorYellow600: Color
        get() = Companion.colorYellow600

    val colorYellow500: Color
        get() = Companion.colorYellow500

    val colorYellow400: Color
        get() = Companion.colorYellow400

    val colorYellow300: Color
        get() = Companion.colorYellow300

    val colorYellow200: Color
        get() = Companion.colorYellow200

    val colorYellow100: Color
        get() = Companion.colorYellow100

    val colorYellow50: Color
        get() = Companion.colorYellow50

    val colorCoolGreen950: Color
        get() = Companion.colorCoolGreen950

    val colorCoolGreen900: Color
        get() = Companion.colorCoolGreen900

    val colorCoolGreen800: Color
        get() = Companion.colorCoolGreen800

    val colorCoolGreen700: Color
        get() = Companion.colorCoolGreen700

    val colorCoolGreen600: Color
        get() = Companion.colorCoolGreen600

    val colorCoolGreen500: Color
        get() = Companion.colorCoolGreen500

    val colorCoolGreen400: Color
        get() = Companion.colorCoolGreen400

    val colorCoolGreen300: Color
        get() = Companion.colorCoolGreen300

    val colorCoolGreen200: Color
        get() = Companion.colorCoolGreen200

    val colorCoolGreen100: Color
        get() = Companion.colorCoolGreen100

    val colorCoolGreen50: Color
        get() = Companion.colorCoolGreen50

    val colorWarmGreen950: Color
        get() = Companion.colorWarmGreen950

    /**
     * All palette values live here as private constants, so they are reachable only through the
     * instance getters above. Adding a token means adding both the constant and its getter.
     */
    companion object {

        /**
         * Every value is a Long in 0xAARRGGBB form. The top byte is alpha, so 0xFF means fully
         * opaque. Dropping the alpha byte would turn the literal into a fully transparent color.
         */
        private val colorScalesLightningLightning05Light = Color(0xFFDDDAE0)

        private val colorScalesLightningLightning05Dark = Color(0xFFDDDAE0)

        private val colorScalesLightningLightning04Light = Color(0xFFBCADC7)

        private val colorScalesLightningLightning04Dark = Color(0xFFBCADC7)

        private val colorScalesLightningLightning03Light = Color(0xFFC795EF)

        private val colorScalesLightningLightning03Dark = Color(0xFFC795EF)

        private val colorScalesLightningLightning02Light = Color(0xFFAE5EED)

        private val colorScalesLightningLightning02Dark = Color(0xFFAE5EED)

        private val colorScalesLightningLightning01Light = Color(0xFFFF7300)

        private val colorScalesLightningLightning01Dark = Color(0xFFFF7300)

        private val colorScalesPrecipitationPrecipitation06Light = Color(0xFF7A0087)

        private val colorScalesPrecipitationPrecipitation06Dark = Color(0xFF7A0087)

        private val colorScalesPrecipitationPrecipitation05Light = Color(0xFF0055FF)

        private val colorScalesPrecipitationPrecipitation05Dark = Color(0xFF0055FF)

        private val colorScalesPrecipitationPrecipitation04Light = Color(0xFF0080FF)

        private val colorScalesPrecipitationPrecipitation04Dark = Color(0xFF0080FF)

        private val colorScalesPrecipitationPrecipitation03Light = Color(0xFF00AAFF)

        private val colorScalesPrecipitationPrecipitation03Dark = Color(0xFF00AAFF)

        private val colorScalesPrecipitationPrecipitation02Light = Color(0xFF5ED7FF)

        private val colorScalesPrecipitationPrecipitation02Dark = Color(0xFF5ED7FF)

        private val colorScalesPrecipitationPrecipitation01Light = Color(0xFF91E4FF)

        private val colorScalesPrecipitationPrecipitation01Dark = Color(0xFF91E4FF)

        private val colorScalesWindWind10Light = Color(0xFF310046)

        private val colorScalesWindWind10Dark = Color(0xFF310046)

        private val colorScalesWindWind09Light = Color(0xFF4D0A6C)

        private val colorScalesWindWind09Dark = Color(0xFF4D0A6C)

        private val colorScalesWindWind08Light = Color(0xFF5B278D)

        private val colorScalesWindWind08Dark = Color(0xFF5B278D)

        private val colorScalesWindWind07Light = Color(0xFF7043A8)

        private val colorScalesWindWind07Dark = Color(0xFF7043A8)

        private val colorScalesWindWind06Light = Color(0xFF7B57ED)

        private val colorScalesWindWind06Dark = Color(0xFF7B57ED)

        private val colorScalesWindWind05Light = Color(0xFF4B87EA)

        private val colorScalesWindWind05Dark = Color(0xFF4B87EA)

        private val colorScalesWindWind04Light = Color(0xFF13A8D6)

        private val colorScalesWindWind04Dark = Color(0xFF13A8D6)

        private val colorScalesWindWind03Light = Color(0xFF3CBEBE)

        private val colorScalesWindWind03Dark = Color(0xFF3CBEBE)

        private val colorScalesWindWind02Light = Color(0xFF79CCAC)

        private val colorScalesWindWind02Dark = Color(0xFF79CCAC)

        private val colorScalesWindWind01Light = Color(0xFFA7CEA1)

        private val colorScalesWindWind01Dark = Color(0xFFA7CEA1)

        /**
         * An alpha of 0x80 is 128/255, or about 50% opacity, over white.
         */
        private val colorBackgroundTransparentMapCredentialsLight = Color(0x80FFFFFF)

        /**
         * This uses the same 50% alpha as the Light variant, but over black.
         */
        private val colorBackgroundTransparentMapCredentialsDark = Color(0x80000000)

        /**
         * An alpha of 0x33 is 51/255, or about 20% opacity, over black. It is shared by both
         * themes.
         */
        private val colorBackgroundGradientScrollShadowScrollShadowGradientStopLight = Color(0x33000000)

        private val colorBackgroundGradientScrollShadowScrollShadowGradientStopDark = Color(0x33000000)

        /**
         * An alpha of 0x00 makes this color invisible whatever its RGB is. It is shared by both
         * themes.
         */
        private val colorBackgroundGradientScrollShadowScrollShadowGradientStartLight = Color(0x00FFFFFF)

        private val colorBackgroundGradientScrollShadowScrollShadowGradientStartDark = Color(0x00FFFFFF)

        /**
         * The darkest AltGray is nearly black but keeps a blue bias, with a B channel of 0x0E
         * against an R of 0x00.
         */
        private val colorAltGray950 = Color(0xFF00050E)

        private val colorAltGray900 = Color(0xFF1A2631)

        private val colorAltGray800 = Color(0xFF34424E)

        private val colorAltGray700 = Color(0xFF4C5A66)

        private val colorAltGray600 = Color(0xFF6C747A)

        private val colorAltGray500 = Color(0xFF9095A0)

        private val colorAltGray400 = Color(0xFFAFB3B7)

        private val colorAltGray300 = Color(0xFFC0C4C8)

        private val colorAltGray200 = Color(0xFFD7DBDF)

        private val colorAltGray100 = Color(0xFFECECF2)

        private val colorAltGray50 = Color(0xFFF2F6FA)

        /**
         * The darkest plain Gray is 0x171717, not pure black.
         */
        private val colorGray950 = Color(0xFF171717)

        private val colorGray900 = Color(0xFF212121)

        private val colorGray800 = Color(0xFF363636)

        private val colorGray700 = Color(0xFF515151)

        private val colorGray600 = Color(0xFF757575)

        private val colorGray500 = Color(0xFF9E9E9E)

        private val colorGray400 = Color(0xFFB8B8B8)

        private val colorGray300 = Color(0xFFCDCDCD)

        private val colorGray200 = Color(0xFFDDDDDD)

        private val colorGray100 = Color(0xFFF0F0F0)

        private val colorGray50 = Color(0xFFF6F6F6)

        private val colorPurple950 = Color(0xFF230B3E)

        private val colorPurple900 = Color(0xFF2F1652)

        private val colorPurple800 = Color(0xFF412765)

        private val colorPurple700 = Color(0xFF5A3B77)

        private val colorPurple600 = Color(0xFF7C578E)

        /**
         * Purple 500 (0x9836AB) is more saturated than its neighbours 600 (0x7C578E) and 400
         * (0xB372D1), so the scale is not a plain lightness interpolation.
         */
        private val colorPurple500 = Color(0xFF9836AB)

        private val colorPurple400 = Color(0xFFB372D1)

        private val colorPurple300 = Color(0xFFC79ADA)

        private val colorPurple200 = Color(0xFFE8D6F2)

        private val colorPurple100 = Color(0xFFF3E4F6)

        private val colorPurple50 = Color(0xFFFAF2FA)

        private val colorCoolPink950 = Color(0xFF22001C)

        private val colorCoolPink900 = Color(0xFF600037)

        private val colorCoolPink800 = Color(0xFF770252)

        private val colorCoolPink700 = Color(0xFF8A076B)

        private val colorCoolPink600 = Color(0xFF9D1A82)

        private val colorCoolPink500 = Color(0xFFB5299D)

        private val colorCoolPink400 = Color(0xFFD334BF)

        private val colorCoolPink300 = Color(0xFFE784DA)

        private val colorCoolPink200 = Color(0xFFF6B1EA)

        private val colorCoolPink100 = Color(0xFFFCD0F4)

        private val colorCoolPink50 = Color(0xFFFFF2F9)

        private val colorWarmPink950 = Color(0xFF12001D)

        private val colorWarmPink900 = Color(0xFF341035)

        private val colorWarmPink800 = Color(0xFF58144C)

        private val colorWarmPink700 = Color(0xFF7A1A62)

        private val colorWarmPink600 = Color(0xFF992279)

        private val colorWarmPink500 = Color(0xFFB7319B)

        private val colorWarmPink400 = Color(0xFFE24DC3)

        private val colorWarmPink300 = Color(0xFFFB79E7)

        private val colorWarmPink200 = Color(0xFFFFC6EC)

        private val colorWarmPink100 = Color(0xFFFFE2F8)

        private val colorWarmPink50 = Color(0xFFFFEEF9)

        /**
         * Red 950 to 500 are pure reds with zero green and blue, stepping from 0x24 to 0x83 in the
         * red channel. Green and blue first appear at 450.
         */
        private val colorRed950 = Color(0xFF240000)

        private val colorRed900 = Color(0xFF320000)

        private val colorRed800 = Color(0xFF430000)

        private val colorRed700 = Color(0xFF530000)

        private val colorRed600 = Color(0xFF660000)

        private val colorRed500 = Color(0xFF830000)

        private val colorRed450 = Color(0xFF9F0A0A)

        private val colorRed400 = Color(0xFFC20C0C)

        private val colorRed300 = Color(0xFFD83030)

        private val colorRed200 = Color(0xFFEE6464)

        private val colorRed100 = Color(0xFFFFC8C8)

        private val colorRed50 = Color(0xFFFFEBEB)

        private val colorCoolOrange950 = Color(0xFF2F0E00)

        private val colorCoolOrange900 = Color(0xFF491800)

        private val colorCoolOrange800 = Color(0xFF642400)

        private val colorCoolOrange700 = Color(0xFF7D2E00)

        private val colorCoolOrange600 = Color(0xFF974908)

        private val colorCoolOrange500 = Color(0xFFB6711D)

        private val colorCoolOrange400 = Color(0xFFD39228)

        private val colorCoolOrange300 = Color(0xFFE9B257)

        private val colorCoolOrange200 = Color(0xFFF4D0A2)

        private val colorCoolOrange100 = Color(0xFFFCE2C2)

        private val colorCoolOrange50 = Color(0xFFFEF0E2)

        /**
         * This is the lightest WarmOrange, which is the reverse of the other scales where 950 is
         * the darkest.
         */
        private val colorWarmOrange950 = Color(0xFFFEE9D2)

        private val colorWarmOrange900 = Color(0xFFFFD29A)

        private val colorWarmOrange800 = Color(0xFFFFCB87)

        private val colorWarmOrange700 = Color(0xFFFFBF3D)

        private val colorWarmOrange600 = Color(0xFFFFA500)

        private val colorWarmOrange500 = Color(0xFFE78F1D)

        private val colorWarmOrange400 = Color(0xFFC8751A)

        private val colorWarmOrange300 = Color(0xFF9C5708)

        private val colorWarmOrange200 = Color(0xFF7C3D00)

        private val colorWarmOrange100 = Color(0xFF5C2500)

        /**
         * This is the darkest WarmOrange, even though 50 is the lightest step in the other hue
         * scales.
         */
        private val colorWarmOrange50 = Color(0xFF361300)

        /**
         * The lightest Yellow sits at 950, following the same reversed order as WarmOrange.
         */
        private val colorYellow950 = Color(0xFFFFF7E1)

        private val colorYellow900 = Color(0xFFFFF3C2)

        private val colorYellow800 = Color(0xFFFFF29B)

        private val colorYellow700 = Color(0xFFFFF584)

        private val colorYellow600 = Color(0xFFFFF757)

        private val colorYellow500 = Color(0xFFFFFF00)

        private val colorYellow400 = Color(0xFFFFFF00)

        /**
         * Yellow 300 leans green (0xB2FE00), unlike the pure-yellow 500 and 400.
         */
        private val colorYellow300 = Color(0xFFB2FE00)

        /**
         * Yellow 200, 100 and 50 are all opaque white (0xFFFFFF), so these three steps look
         * identical.
         */
        private val colorYellow200 = Color(0xFFFFFFFF)

        private val colorYellow100 = Color(0xFFFFFFFF)

        private val colorYellow50 = Color(0xFFFFFFFF)

        /**
         * CoolGreen follows the usual order, with 950 darkest (0x001C12) and 50 lightest
         * (0xE4FFF1).
         */
        private val colorCoolGreen950 = Color(0xFF001C12)

        private val colorCoolGreen900 = Color(0xFF003120)

        private val colorCoolGreen800 = Color(0xFF00472F)

        private val colorCoolGreen700 = Color(0xFF00603F)

        private val colorCoolGreen600 = Color(0xFF006E49)

        private val colorCoolGreen500 = Color(0xFF2C9E63)

        private val colorCoolGreen400 = Color(0xFF5DC78C)

        private val colorCoolGreen300 = Color(0xFF86E2AF)

        private val colorCoolGreen200 = Color(0xFFAFFFD7)

        private val colorCoolGreen100 = Color(0xFFC4FFE3)

        private val colorCoolGreen50 = Color(0xFFE4FFF1)

        private val colorWarmGreen950 = Color(0xFF001200)
    }
}
