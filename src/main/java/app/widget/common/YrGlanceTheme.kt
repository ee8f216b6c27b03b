/*
 * Builds the widget text colors and styles from the chosen color theme and contrast setting, then
 * hands them to child content through a static composition local. Dark mode selects the dark
 * palette entries. High contrast replaces the subtle, warm and cold colors with the base text
 * color. Every font size is capped against the system font scale at the moment the theme is
 * composed, so the styles reflect the font scale of that composition.
 */
package app.widget.common

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import widget.WidgetSetup.ColorTheme
import widget.WidgetSetup.Transparency

data class YrGlanceTheme(
    val textColor: ColorProvider,
    val subtleTextColor: ColorProvider,
    val warmColor: ColorProvider,
    val coldColor: ColorProvider,
    val header4: TextStyle,
    val header5: TextStyle,
    val subheader4: TextStyle,
    val subheader5: TextStyle,
    val body: TextStyle,
    val error: TextStyle,
    val subtle: TextStyle,
    val autoText: TextStyle,
)

/**
 * Reading this outside YrGlanceTheme's content throws, because there is no default theme.
 */
val LocalYrGlanceTheme = staticCompositionLocalOf<YrGlanceTheme> {
    error("LocalYrGlanceTheme not initialized")
}

@Composable
@SuppressLint("LocalContextConfigurationRead")
fun YrGlanceTheme(
    colorTheme: ColorTheme = ColorTheme.FollowSystem,
    transparency: Transparency = Transparency(0, false),
    content: @Composable () -> Unit,
) {
    val isDark = colorTheme.isDarkmode()
    val isHighContrast = transparency.highContrast
    val palette = ColorPalette
    val baseTextColor = if (isDark) palette.colorTextBaseDark else palette.colorTextBaseLight
    val textColor = baseTextColor
        .asColorProvider()
    // The high-contrast check comes before dark mode, so with high contrast the subtle, warm and
    // cold colors all equal the base text color in both light and dark themes.
    val subtleTextColor = (if (isHighContrast) baseTextColor
    else if (isDark) palette.colorTextSubtleDark
    else palette.colorTextSubtleLight)
        .asColorProvider()
    val warmColor = (if (isHighContrast) baseTextColor
    else if (isDark) palette.colorTextWeatherTemperaturePlusDark
    else palette.colorTextWeatherTemperaturePlusLight)
        .asColorProvider()
    val coldColor = (if (isHighContrast) baseTextColor
    else if (isDark) palette.colorTextWeatherTemperatureMinusDark
    else palette.colorTextWeatherTemperatureMinusLight)
        .asColorProvider()

    // header4 and subheader4 use 16sp; header5, subheader5 and autoText use 13sp; body, error and
    // subtle use 12sp. At font scale 2.0, capping turns 16sp into 10.4sp, which the system then
    // renders at 1.3 times the base size.
    val theme = YrGlanceTheme(
        textColor = textColor,
        subtleTextColor = subtleTextColor,
        warmColor = warmColor,
        coldColor = coldColor,
        header4 = TextStyle(
            color = textColor,
            fontSize = 16.sp.capped(),
            fontWeight = FontWeight.Normal,
        ),
        header5 = TextStyle(
            color = textColor,
            fontSize = 13.sp.capped(),
            fontWeight = FontWeight.Normal,
        ),
        subheader4 = TextStyle(
            color = textColor,
            fontSize = 16.sp.capped(),
            fontWeight = FontWeight.Normal,
        ),
        subheader5 = TextStyle(
            color = textColor,
            fontSize = 13.sp.capped(),
            fontWeight = FontWeight.Normal,
        ),
        body = TextStyle(color = textColor, fontSize = 12.sp.capped()),
        error = TextStyle(
            color = textColor,
            fontSize = 12.sp.capped(),
            textAlign = TextAlign.Center,
        ),
        subtle = TextStyle(color = subtleTextColor, fontSize = 12.sp.capped()),
        autoText = TextStyle(color = textColor, fontSize = 13.sp.capped()),
    )

    // Because the local is static, providing a new theme object recomposes all of content, not
    // only the parts that read it.
    CompositionLocalProvider(LocalYrGlanceTheme provides theme, content = content)
}
