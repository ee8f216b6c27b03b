/*
 * Builds the set of text styles the theme hands out and provides it through LocalYrTypography,
 * which YrComposableTheme fills with createYrSansTypography(colors.textSolid). createTypography
 * builds every style from a single font family and text color, so all styles share them and differ
 * only in size, weight, line height, italic or tabular figures. YrTypography stores the base
 * styles and adds computed aliases that return one of them, sometimes with a tweak. The preview
 * composables at the end render the headings and the paragraph aliases inside YrComposableTheme so
 * that YrTheme.typography resolves.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.renrolor.yr.library.commonui.R

/**
 * All fields share the type TextStyle and createTypography passes them by position, so reordering
 * or inserting a constructor parameter compiles but silently shifts every later style to the wrong
 * name. For example, swapping h4 and h5 here would make h4 13sp instead of 16sp.
 */
data class YrTypography(
    val hero1: TextStyle,
    val hero2: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val text1: TextStyle,
    val text2: TextStyle,
    val text3: TextStyle,
    val text4: TextStyle,
    val text5: TextStyle,
    val text6: TextStyle,
    val text7: TextStyle,
    val italic4: TextStyle,
    val tab1: TextStyle,
    val tab2: TextStyle,
    val tab3: TextStyle,
    val tab4: TextStyle,
    val tab5: TextStyle,
    val tab6: TextStyle,
) {
    /** The paragraph styles under their newer names: p is text4, the small ones text5 and text6. */
    val p: TextStyle get() = text4
    val pSmall: TextStyle get() = text5
    /**
     * This resolves to h5 (13sp, weight 600, line height 18sp), the bold twin of pSmall's text5
     * (13sp, weight 440, same line height).
     */
    val pSmallLabel: TextStyle get() = h5
    val pXs: TextStyle get() = text6
    /**
     * This is text6 (12sp, line height 16sp) with weight 600 instead of 440, and a fresh copy on
     * every read since it is a getter.
     */
    val pXsLabel: TextStyle get() = text6.copy(fontWeight = FontWeight(600))
    /**
     * This resolves to h4: 16sp, weight 600, line height 22sp.
     */
    val btn2: TextStyle get() = h4

    /** Role names of the nearby cards, on the same ramps as yr.theme's: titles h3, labels h4/text6, body text4. */
    val titleLarge: TextStyle get() = h3
    val labelLarge: TextStyle get() = h4
    val labelSmall: TextStyle get() = text6
    val contentLabel: TextStyle get() = h3
    val bodyMediumAnnotated: TextStyle get() = text4
}


/**
 * The default factory throws with this message, so any read outside a provider fails at
 * composition instead of falling back to some style. Static locals do not track individual
 * readers, so providing a new value recomposes the whole provided subtree.
 */
val LocalYrTypography: ProvidableCompositionLocal<YrTypography> =
    staticCompositionLocalOf { error("LocalYrTypography not initialized") }

/**
 * Only the text color varies between calls, and YrComposableTheme calls this on every composition
 * with the theme's solid text color.
 */
fun createYrSansTypography(textColor: Color): YrTypography {
    // nrkSansFamily is a computed property, so each call builds a new FontFamily.
    var fontFamily = nrkSansFamily
    return createTypography(fontFamily, textColor)
}

// Styles are passed in the order of the YrTypography constructor.
fun createTypography(
    fontFamily: FontFamily,
    textColor: Color,
) = YrTypography(
    TextStyle(
        color = textColor,
        fontSize = 78.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 88.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 40.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 44.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 30.sp,
        fontWeight = FontWeight(600),
        fontFamily = fontFamily,
        lineHeight = 32.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 22.sp,
        fontWeight = FontWeight(600),
        fontFamily = fontFamily,
        lineHeight = 28.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight(600),
        fontFamily = fontFamily,
        lineHeight = 24.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight(600),
        fontFamily = fontFamily,
        lineHeight = 22.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 13.sp,
        fontWeight = FontWeight(600),
        fontFamily = fontFamily,
        lineHeight = 18.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 30.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 32.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 22.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 28.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 24.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 22.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 13.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 18.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 16.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 11.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        lineHeight = 14.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight(440),
        fontStyle = FontStyle.Italic,
        fontFamily = fontFamily,
        lineHeight = 22.sp,
    ),
    // Numeral styles use tabular figures
    TextStyle(
        color = textColor,
        fontSize = 30.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 32.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 22.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 28.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 18.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 24.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 22.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 13.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 18.sp,
    ),
    TextStyle(
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight(440),
        fontFamily = fontFamily,
        fontFeatureSettings = "tnum",
        lineHeight = 16.sp,
    ),
)

/**
 * The getter creates a new FontFamily each time it is read. Styles that set FontStyle.Italic, such
 * as italic4, pick the italic resource, and all other styles pick the upright one.
 */
val nrkSansFamily: FontFamily
    get() =
        FontFamily(
            Font(resId = R.font.nrk_sans_variable),
            Font(resId = R.font.nrk_sans_variable_italic, style = FontStyle.Italic),
        )

/**
 * Only the heading ramp and the paragraph aliases are shown; the hero, text, italic and tab styles
 * are left out.
 */
@Preview(showBackground = true, name = "Typography")
@Composable
fun PreviewTypography() {
    // Without this wrapper, YrTheme.typography below would hit the throwing default of
    // LocalYrTypography. darkTheme is left at its default, so the preview follows the system dark
    // setting.
    YrComposableTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            PreviewTypoItem("h1", "Ambient intelligence and networked systems", YrTheme.typography.h1)
            PreviewTypoItem("h2", "Ambient intelligence and networked systems", YrTheme.typography.h2)
            PreviewTypoItem("h3", "Ambient intelligence and networked systems", YrTheme.typography.h3)
            PreviewTypoItem("h4", "Ambient intelligence and networked systems", YrTheme.typography.h4)
            PreviewTypoItem("h5", "Ambient intelligence and networked systems", YrTheme.typography.h5)

            // Splits the h1 to h5 ramp from the paragraph aliases below it.
            Divider(Modifier.padding(vertical = 16.dp))

            // These aliases resolve to text4, text5, h5, text6, and text6 at weight 600.
            PreviewTypoItem("p", "Ambient intelligence and networked systems", YrTheme.typography.p)
            PreviewTypoItem("pSmall", "Ambient intelligence and networked systems", YrTheme.typography.pSmall)
            PreviewTypoItem("pSmall Label", "Ambient intelligence and networked systems", YrTheme.typography.pSmallLabel)
            PreviewTypoItem("pXs", "Ambient intelligence and networked systems", YrTheme.typography.pXs)
            PreviewTypoItem("pXs Label", "Ambient intelligence and networked systems", YrTheme.typography.pXsLabel)
        }
    }
}

/**
 * Reads YrTheme.typography.h4 for its caption, so it also needs a YrComposableTheme ancestor.
 */
@Composable
fun PreviewTypoItem(
    description: String,
    title: String,
    style: TextStyle,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The caption always uses h4 so that every row's name looks the same whatever style is
        // being shown.
        Text(
            text = description,
            modifier =
                Modifier
                    .padding(top = 32.dp),
            style = YrTheme.typography.h4,
        )
        // The 32dp top padding on the caption and the 32dp bottom padding here space each sample
        // away from its neighbours.
        Text(
            text = title,
            modifier =
                Modifier
                    .padding(bottom = 32.dp),
            style = style,
        )

        // The empty Row acts as a 1dp full-width rule. Its color comes from an Android color
        // resource rather than from YrTheme.colors, so the darkTheme argument of YrComposableTheme
        // does not affect it.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.theme_divider)),
        ) {
        }
    }
}
