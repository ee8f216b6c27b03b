/*
 * Small Glance helpers: size thresholds that decide which widget parts fit, plus color, dark-mode
 * and unit conversions. The conversions read display metrics and font scale from the current
 * Glance context, so they can only be called during composition.
 */
package app.widget.common

import android.annotation.SuppressLint
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider
import widget.WidgetSetup.ColorTheme
import app.widget2.R

/**
 * Heights from 138dp up to just under 205dp count as neither small nor large.
 */
@Composable
fun DpSize.isSmallHeight(): Boolean = (height < 138.dp)

@Composable
fun DpSize.isLargeHeight(): Boolean = (height >= 205.dp)

@Composable
fun DpSize.shouldShowGraph(): Boolean = (width > 220.dp && height > 120.dp)

/**
 * Unlike shouldShowGraph, this needs only one dimension to be big enough, so a 250x100dp widget
 * shows the timestamp but no graph.
 */
@Composable
fun DpSize.shouldShowLastUpdated(): Boolean = (width > 220.dp || height > 120.dp)

/**
 * Passing the same color for day and night keeps the color fixed whatever the system night mode
 * is.
 */
@Composable
fun Color.asColorProvider(): ColorProvider = ColorProvider(this, this)

@Composable
@SuppressLint("LocalContextResourcesRead")
fun ColorTheme.isDarkmode(): Boolean {
    return when (this) {
        ColorTheme.FollowSystem -> LocalContext.current.resources.getBoolean(R.bool.darkmode)
        ColorTheme.Light -> false
        ColorTheme.Dark -> true
    }
}

@Composable
@SuppressLint("LocalContextResourcesRead")
fun TextUnit.toDp(): Dp {
    val context = LocalContext.current
    // Converting as sp includes the font scale, and dividing by density then gives dp. At density
    // 2 and font scale 1.5, 22sp gives 66px and 33dp.
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value,
        context.resources.displayMetrics,
    )
    return (px / context.resources.displayMetrics.density).dp
}


@Composable
@SuppressLint("LocalContextResourcesRead")
fun Float.toPx(): Float {
    return this * LocalContext.current.resources.displayMetrics.density
}

// Rescales the text so the system font scale applied to it never exceeds maxScale.
@Composable
@SuppressLint("LocalContextConfigurationRead")
fun TextUnit.capped(maxScale: Float = 1.3f): TextUnit {
    val fontScale = LocalContext.current.resources.configuration.fontScale
    val scale = fontScale.coerceAtMost(maxScale)
    return (value / fontScale * scale).sp
}
