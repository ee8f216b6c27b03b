/*
 * Builds the YrTypography that YrComposableTheme provides and declares the composition local it
 * lives in. defaultTypography pairs the bundled font family with a text colour and hands both to
 * buildTypography. That function stamps the same family and colour into every style, so styles
 * differ only in size, line height, weight, italic and tabular digits. The font family then maps
 * each style's weight and italic request to one of three font resources.
 */
package yr.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.R

/**
 * Static local read through YrTheme.typography. With no provider, its factory throws.
 */
val localYrTypography = staticCompositionLocalOf<YrTypography> { missingTypography() }

/**
 * error() throws IllegalStateException, so this never returns, and its declared type only fits the
 * factory signature.
 */
private fun missingTypography(): YrTypography {
    error("LocalYrTypography not initialized")
}

/**
 * Colour is baked into every style, so text needing another colour must copy the style or call
 * buildTypography with a different colour.
 */
fun defaultTypography(textColor: Color) = buildTypography(
    fontFamily = defaultFontFamily(),
    textColor = textColor,
)

/**
 * No font entry is declared at 500, so Compose's matching order for a request between 400 and 500
 * falls back to the 400 entry of the matching style.
 */
private val fontWeightMedium = FontWeight(500)

/**
 * Weight 700 is both the h-ramp weight and the key that selects the bold font resource.
 */
private val fontWeightBold = FontWeight(700)

/**
 * Takes the family as a parameter so callers can build the same ramps with another family.
 * defaultTypography passes the bundled one.
 */
fun buildTypography(fontFamily: FontFamily, textColor: Color): YrTypography {
    // Sizes step down in parallel across ramps. For example, 18sp with a 24sp line height appears
    // as h3 in bold, and as text3 and tab3 in medium. Tab styles add the "tnum" feature for
    // equal-width digits. italic4 is text4 plus FontStyle.Italic, which makes the family pick the
    // italic resource. hero1 at 78sp and hero2 at 40sp are medium, not bold.
    return YrTypography(
        hero1 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 78.sp,
            fontFamily = fontFamily,
            lineHeight = 88.sp
        ),
        hero2 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 40.sp,
            fontFamily = fontFamily,
            lineHeight = 44.sp
        ),
        h1 = TextStyle(
            fontWeight = fontWeightBold,
            color = textColor,
            fontSize = 30.sp,
            fontFamily = fontFamily,
            lineHeight = 32.sp
        ),
        h2 = TextStyle(
            fontWeight = fontWeightBold,
            color = textColor,
            fontSize = 22.sp,
            fontFamily = fontFamily,
            lineHeight = 28.sp
        ),
        h3 = TextStyle(
            fontWeight = fontWeightBold,
            color = textColor,
            fontSize = 18.sp,
            fontFamily = fontFamily,
            lineHeight = 24.sp
        ),
        h4 = TextStyle(
            fontWeight = fontWeightBold,
            color = textColor,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            lineHeight = 22.sp
        ),
        h5 = TextStyle(
            fontWeight = fontWeightBold,
            color = textColor,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            lineHeight = 18.sp
        ),
        text1 = TextStyle(
            color = textColor,
            fontSize = 30.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 32.sp
        ),
        text2 = TextStyle(
            color = textColor,
            fontSize = 22.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 28.sp
        ),
        text3 = TextStyle(
            color = textColor,
            fontSize = 18.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 24.sp
        ),
        text4 = TextStyle(
            color = textColor,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 22.sp
        ),
        text5 = TextStyle(
            color = textColor,
            fontSize = 13.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 18.sp
        ),
        text6 = TextStyle(
            color = textColor,
            fontSize = 12.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 16.sp
        ),
        text7 = TextStyle(
            color = textColor,
            fontSize = 11.sp,
            fontFamily = fontFamily,
            fontWeight = fontWeightMedium,
            lineHeight = 14.sp
        ),
        italic4 = TextStyle(
            fontWeight = fontWeightMedium,
            fontStyle = FontStyle.Italic,
            color = textColor,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            lineHeight = 22.sp,
        ),
        tab1 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 30.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 32.sp
        ),
        tab2 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 22.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 28.sp
        ),
        tab3 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 18.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 24.sp
        ),
        tab4 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 16.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 22.sp
        ),
        tab5 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 13.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 18.sp
        ),
        tab6 = TextStyle(
            fontWeight = fontWeightMedium,
            color = textColor,
            fontSize = 12.sp,
            fontFeatureSettings = "tnum",
            fontFamily = fontFamily,
            lineHeight = 16.sp
        ),
    )
}

/**
 * An upright request at the default weight of 400 uses the variable font, an italic one uses the
 * italic variable font, and weight 700 uses the bold file. Medium requests fall to the 400
 * entries. Bold italic has no entry of its own, and no style here asks for it.
 */
fun defaultFontFamily(): FontFamily = FontFamily(
    Font(R.font.variable_font),
    Font(R.font.variable_italic_font, style = FontStyle.Italic),
    Font(R.font.bold, weight = fontWeightBold),
)
