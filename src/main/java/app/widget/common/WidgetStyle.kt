package app.widget.common

import androidx.compose.ui.unit.dp
import androidx.glance.LocalSize

/**
 * Shortcuts into the theme from LocalWidgetTheme, so they can only be called during composition.
 */
object WidgetStyle
{
    @androidx.compose.runtime.Composable
    fun getTheme(): WidgetTheme {
        return LocalWidgetTheme.current
    }
    
    @androidx.compose.runtime.Composable
    fun getHeader4(): androidx.glance.text.TextStyle {
        return getTheme().header4
    }
    
    @androidx.compose.runtime.Composable
    fun getHeader5(): androidx.glance.text.TextStyle {
        return getTheme().header5
    }
    
    @androidx.compose.runtime.Composable
    fun getSubheader4(): androidx.glance.text.TextStyle {
        return getTheme().subheader4
    }
    
    @androidx.compose.runtime.Composable
    fun getSubheader5(): androidx.glance.text.TextStyle {
        return getTheme().subheader5
    }
    
    @androidx.compose.runtime.Composable
    fun getBody(): androidx.glance.text.TextStyle {
        return getTheme().body
    }
    
    @androidx.compose.runtime.Composable
    fun getAutoText(): androidx.glance.text.TextStyle {
        return getTheme().autoText
    }
    
    @androidx.compose.runtime.Composable
    fun getSubtle(): androidx.glance.text.TextStyle {
        return getTheme().subtle
    }
    
    @androidx.compose.runtime.Composable
    fun getNowHeight(): androidx.compose.ui.unit.Dp {
        // 74 dp when isLargeHeight holds for the current widget size, otherwise 50 dp.
        return if (isLargeHeight(LocalSize.current)) 74.dp else 50.dp
    }
    
    val LargeSpacing = 32.dp
    val SmallSpacing = 16.dp
    val WideSpacing = 40.dp
    
    @androidx.compose.runtime.Composable
    fun temperatureText(isWarm: kotlin.Boolean, temperature: kotlin.Long, ): androidx.glance.text.TextStyle
    {
        // The font size follows the temperature through toFontSize, and isWarm picks warmColor or
        // coldColor.
        return getTheme().body.copy(fontSize = temperature.toFontSize(), color = if (isWarm) { getTheme().warmColor } else { getTheme().coldColor })
    }
    
}
