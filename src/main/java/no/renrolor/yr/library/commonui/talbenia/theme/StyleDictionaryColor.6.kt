package no.renrolor.yr.library.commonui.talbenia.theme

import androidx.compose.ui.graphics.Color

object StyleDictionaryColor {
    //Colors
    //warm-green
    val colorWarmGreen900: Color = Color(0xFF232905)
    val colorWarmGreen800: Color = Color(0xFF4C5610)
    val colorWarmGreen700: Color = Color(0xFF75831A)
    val colorWarmGreen600: Color = Color(0xFF9EB025)
    val colorWarmGreen500: Color = Color(0xFFB7CC2B)
    val colorWarmGreen400: Color = Color(0xFFC4D64D)
    val colorWarmGreen300: Color = Color(0xFFD2DF6E)
    val colorWarmGreen200: Color = Color(0xFFDFE990)
    val colorWarmGreen100: Color = Color(0xFFECF2B2)
    /**
     * Lower numbers are lighter, so 50 is the lightest step of each scale.
     */
    val colorWarmGreen50: Color = Color(0xFFF5F7D9)

    //warm-mint
    val colorWarmMint950: Color = Color(0xFF011C18)
    val colorWarmMint900: Color = Color(0xFF022C25)
    val colorWarmMint800: Color = Color(0xFF064E42)
    val colorWarmMint700: Color = Color(0xFF0A705F)
    val colorWarmMint600: Color = Color(0xFF0E927C)
    val colorWarmMint500: Color = Color(0xFF10AB92)
    val colorWarmMint400: Color = Color(0xFF12C4A7)
    val colorWarmMint300: Color = Color(0xFF4BD5BE)
    val colorWarmMint200: Color = Color(0xFF85E6D6)
    val colorWarmMint100: Color = Color(0xFFBEF7ED)
    val colorWarmMint50: Color = Color(0xFFDCFAF5)

    //cool-mint
    val colorCoolMint950: Color = Color(0xFF001C21)
    val colorCoolMint900: Color = Color(0xFF00272E)
    val colorCoolMint800: Color = Color(0xFF004952)
    val colorCoolMint700: Color = Color(0xFF006C79)
    val colorCoolMint600: Color = Color(0xFF0090A0)
    val colorCoolMint500: Color = Color(0xFF00B3C7)
    val colorCoolMint400: Color = Color(0xFF00C4D8)
    val colorCoolMint300: Color = Color(0xFF00D5E9)
    val colorCoolMint200: Color = Color(0xFF85E4ED)
    val colorCoolMint100: Color = Color(0xFFCBF4F7)
    val colorCoolMint50: Color = Color(0xFFE2FAFB)

    //alt-blue
    val colorAltBlue950: Color = Color(0xFF021A26)
    val colorAltBlue900: Color = Color(0xFF012738)
    val colorAltBlue800: Color = Color(0xFF01405C)
    val colorAltBlue700: Color = Color(0xFF015F88)
    val colorAltBlue600: Color = Color(0xFF007EB4)
    val colorAltBlue500: Color = Color(0xFF009DE0)
    val colorAltBlue400: Color = Color(0xFF35B1E7)
    val colorAltBlue300: Color = Color(0xFF6AC6EE)
    val colorAltBlue200: Color = Color(0xFF9FDAF5)
    val colorAltBlue100: Color = Color(0xFFD4EEFC)
    val colorAltBlue50: Color = Color(0xFFE8F7FF)

    //core-blue
    val colorCoreBlue950: Color
    val colorCoreBlue900: Color
    val colorCoreBlue800: Color
    /**
     * Only core-blue has a 750 step between 800 and 700.
     */
    val colorCoreBlue750: Color
    val colorCoreBlue700: Color
    val colorCoreBlue600: Color
    val colorCoreBlue500: Color
    val colorCoreBlue400: Color
    val colorCoreBlue300: Color
    val colorCoreBlue200: Color
    val colorCoreBlue100: Color
    val colorCoreBlue50: Color

    //base
    val colorBaseYrBlue: Color
    val colorBaseBlack: Color
    val colorBaseWhite: Color

    //scales-temperature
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
}
