/*
 * Defines fixed Compose text styles in the nrkSans family, some derived from others by copying and
 * overriding the font size.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Older typography definitions, kept alongside [YrTypography].
 */
object OldYrTypography {

    val h3: TextStyle = TextStyle(
        fontFamily = nrkSansFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight(600),
    )

    val h4: TextStyle = TextStyle(
        fontFamily = nrkSansFamily,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontWeight = FontWeight(600),
    )

    val text5 = TextStyle(
        fontFamily = nrkSansFamily,
        fontWeight = FontWeight(440),
        fontSize = 13.sp
    )

    /**
     * Watch-specific styles
     */
    var regularWear: TextStyle = TextStyle(
        fontFamily = nrkSansFamily,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    )

    val normalWear: TextStyle = TextStyle(
        fontFamily = nrkSansFamily,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        textAlign = TextAlign.Center,
    )

    /**
     * Keeps normalWear's centered alignment and 24sp line height, enlarging only the text to 20sp;
     * it must stay below normalWear, since object properties initialize in declaration order.
     */
    val normalWearValues: TextStyle = normalWear.copy(fontSize = 20.sp)

    /**
     * Line height equals font size, so lines get no extra spacing.
     */
    val xSmallWear: TextStyle = TextStyle(
        fontFamily = nrkSansFamily,
        fontWeight = FontWeight(440),
        fontSize = 18.sp,
        lineHeight = 18.sp,
    )

    /**
     * Inherits h4's 22sp line height and weight 600, so at 18sp it sits tighter than h3's 24sp.
     */
    val h4Wear: TextStyle = h4.copy(fontSize = 18.sp)
}
