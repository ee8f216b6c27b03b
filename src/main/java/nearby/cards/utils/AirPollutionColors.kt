/*
 * Maps air-pollution severity to theme colors: a banded chart brush plus per-level background,
 * text and legend colors. The brush's bands use the same four graph colors that
 * pollutionLegendColor returns.
 */
package nearby.cards.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.airquality.AirPollutionState.AirPollutionBO.SeverityLevel
import app.chart.model.AxisPair
import app.ui.colors.YrColors

@Composable
fun airPollutionBrush(yAxis: AxisPair.YAxis): Brush {
    val full = 1f
    // Each offset is subtracted from 1 because verticalGradient offsets run from the top; e.g. if
    // fractionOf(4) is 0.8, low sits at 0.2.
    val extreme = full - yAxis.fractionOf(value = 1)
    val severe = full - yAxis.fractionOf(value = 2)
    val moderate = full - yAxis.fractionOf(value = 3)
    val low = full - yAxis.fractionOf(value = 4)

    // Two stops at one offset make a hard edge, so the fill is solid bands: VeryHigh above low,
    // High down to moderate, Moderate down to severe, Low below that.
    return Brush.verticalGradient(
        low to YrColors.colorGraphAirQualityVeryHigh,
        low to YrColors.colorGraphAirQualityHigh,
        moderate to YrColors.colorGraphAirQualityHigh,
        moderate to YrColors.colorGraphAirQualityModerate,
        severe to YrColors.colorGraphAirQualityModerate,
        severe to YrColors.colorGraphAirQualityLow,
        extreme to YrColors.colorGraphAirQualityLow,
    )
}

@Composable
fun SeverityLevel.pollutionBackgroundColor() = when (this) {
    SeverityLevel.Low -> YrColors.colorBackgroundSubtleCoolGreen
    SeverityLevel.Moderate -> YrColors.colorBackgroundSubtleYellow
    SeverityLevel.Severe -> YrColors.colorBackgroundSubtleRed
    SeverityLevel.Extreme -> YrColors.colorBackgroundSubtlePurple
}

@Composable
fun SeverityLevel.pollutionContentColor() = when (this) {
    SeverityLevel.Low -> YrColors.colorTextDarkenCoolGreen
    SeverityLevel.Moderate -> YrColors.colorTextDarkenYellow
    SeverityLevel.Severe -> YrColors.colorTextDarkenRed
    SeverityLevel.Extreme -> YrColors.colorTextDarkenPurple
}

@Composable
fun SeverityLevel.pollutionLegendColor() = when (this) {
    SeverityLevel.Low -> YrColors.colorGraphAirQualityLow
    SeverityLevel.Moderate -> YrColors.colorGraphAirQualityModerate
    // Severe and Extreme take the High and VeryHigh graph colors, matching the brush bands.
    SeverityLevel.Severe -> YrColors.colorGraphAirQualityHigh
    SeverityLevel.Extreme -> YrColors.colorGraphAirQualityVeryHigh
}
