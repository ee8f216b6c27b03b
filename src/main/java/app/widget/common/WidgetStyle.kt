/*
 * Gives widget composables one place to read text styles, colours and sizes. Each style getter
 * reads the theme from LocalYrGlanceTheme, so its values follow whatever theme the surrounding
 * composition provides. The spacing values are fixed constants.
 */
package app.widget.common

import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize

object WidgetStyle
{
    // Composable getter, so this property and every style that reads it can only be used from
    // composable code.
    val theme: YrGlanceTheme
        @androidx.compose.runtime.Composable get() = LocalYrGlanceTheme.current
    
    val header4: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.header4
    
    val header5: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.header5
    
    val subheader4: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.subheader4
    
    val subheader5: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.subheader5
    
    val body: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.body
    
    val autoText: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.autoText
    
    val subtle: androidx.glance.text.TextStyle
        @androidx.compose.runtime.Composable get() = theme.subtle
    
    val nowHeight: androidx.compose.ui.unit.Dp
        @androidx.compose.runtime.Composable get() {
        // Reads the widget's current size on each composition: 74.dp when isLargeHeight holds for
        // it, otherwise 50.dp.
        return if (LocalSize.current.isLargeHeight()) 74.dp else 50.dp
    }
    
    val largeSpacing = 32.dp
    val smallSpacing = 16.dp
    val wideSpacing = 40.dp
    
    @androidx.compose.runtime.Composable
    fun temperatureText(isWarm: kotlin.Boolean, temperature: androidx.compose.ui.unit.TextUnit, ): androidx.glance.text.TextStyle
    {
        // Copies body so that its other attributes stay the same and only size and colour change;
        // isWarm true gives theme.warmColor, false gives theme.coldColor.
        return theme.body.copy(fontSize = temperature, color = if (isWarm) { theme.warmColor } else { theme.coldColor })
    }
    
}
