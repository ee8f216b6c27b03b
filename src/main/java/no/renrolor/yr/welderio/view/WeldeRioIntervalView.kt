/*
 * Renders one forecast day as a horizontal row: a date column, the lowest temperature, a
 * temperature bar, the highest temperature, then the precipitation percentage and a precipitation
 * bar. Each measured width is reported upward through a callback once layout has placed it. The
 * width arguments that come back in then act as minimum widths, so the caller can make the same
 * column in every row line up. TalkBack reads the whole row as the interval's single accessibility
 * text.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import forecast.TemperatureBarFractions
import forecast.WeldeRioInterval
import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.isTablet
import no.renrolor.yr.library.commonui.extensions.toDp

/**
 * The three width arguments and the callbacks are in pixels, and toDp converts them for the
 * widthIn constraints. The date width has no matching minimum-width argument, so it is only
 * reported.
 */
@Composable
fun WeldeRioIntervalView(
    dayInterval: WeldeRioInterval,
    temperatureBarFractions: TemperatureBarFractions,
    maxTemperatureWidth: Int,
    minTemperatureWidth: Int,
    onMaxTemperatureWidthSet: (Int) -> Unit,
    onMinTemperatureWidthSet: (Int) -> Unit,
    onDateWidthSet: (width: Int) -> Unit,
) {
    // The whole row is read out as a single content description.
    Row(modifier = Modifier
        .background(color = YrTheme.colors.themeWeldeRioBackground)
        .padding(16.dp)
        .clearAndSetSemantics {
            contentDescription = dayInterval.accessibilityText
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The middle temperature row has no weight, so it is measured first. The remaining width
        // is then split 1:2 between this date column and the precipitation row.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .onGloballyPositioned {
                    // The width is reported after every placement of the column, not just the
                    // first one.
                    onDateWidthSet(it.size.width)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // One colour is shared by both date lines, so weekend days look different in the day
            // name and the day number alike.
            val color = if (dayInterval.isWeekend) {
                YrTheme.colors.themeWeldeRioWeekendText
            } else {
                YrTheme.colors.themeWeldeRioWeekText
            }
            Text(
                text = dayInterval.dayOfWeek,
                color = color,
                style = YrTheme.typography.h5,
            )
            Text(
                text = dayInterval.dayOfMonth,
                color = color,
                style = YrTheme.typography.tab5,
            )
        }
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            val temperature = dayInterval.temperature
            // The box grows to at least the largest width the caller passes back. CenterEnd keeps
            // a shorter value such as "3°" right-aligned against the bar.
            val minTempWidthDp = minTemperatureWidth.toDp()
            Box(modifier = Modifier
                .onGloballyPositioned { coordinates -> onMinTemperatureWidthSet(coordinates.size.width) }
                .widthIn(min = minTempWidthDp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = temperature.minExpectedText.text,
                    color = colorResource(id = AndroidColorMapper.map(if (temperature.minExpectedText.isWarm) ColorBO.ThemeRed else ColorBO.ThemeBlue)),
                    style = YrTheme.typography.tab4,
                    textAlign = TextAlign.End,
                )
            }

            // Tablets double both the bar width and its side padding. On a phone the slot is 80 +
            // 8·2 = 96dp, and the inner padding leaves the bar 80dp to draw in.
            val tempBarWidth = if (isTablet()) 160.dp else 80.dp
            val padding = if (isTablet()) 16.dp else 8.dp
            WeldeRioTemperatureBar(
                temperature,
                temperatureBarFractions,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(tempBarWidth + padding * 2)
                    .height(7.dp)
                    .padding(horizontal = padding)
            )

            // This is the same min-width scheme as the lowest temperature, so the precipitation
            // row starts at the same x in every row.
            val maxTempWidth = maxTemperatureWidth.toDp()
            Text(
                text = temperature.maxExpectedText.text,
                modifier = Modifier
                    .widthIn(min = maxTempWidth)
                    .onGloballyPositioned { coordinates -> onMaxTemperatureWidthSet(coordinates.size.width) },
                color = colorResource(id = AndroidColorMapper.map(if (temperature.maxExpectedText.isWarm) ColorBO.ThemeRed else ColorBO.ThemeBlue)),
                style = YrTheme.typography.tab4,
                textAlign = TextAlign.End,
            )
        }
        Row(modifier = Modifier.weight(1.0f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
            val precipitation = dayInterval.precipitation
            // The probability is a fraction, scaled to a whole percent. For example, 0.456 becomes
            // 45.6 and rounds to 46, which shows as "46%".
            Text(
                text = "${(precipitation.probabilityOfPrecipitation * 100).roundToInt()}%",
                modifier = Modifier.padding(end = 8.dp),
                color = YrTheme.colors.themeWeldeRioWeekText,
                style = YrTheme.typography.tab5,
            )
            // The slot is 44dp wide, and the 4dp end padding leaves 40dp for the bar itself.
            WeldeRioPrecipitationBar(
                Modifier
                    .align(Alignment.CenterVertically)
                    .width(40.dp + 4.dp)
                    .padding(end = 4.dp)
                    .height(7.dp),
                precipitation,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun WeldeRioIntervalPreview() {
    YrComposableTheme {
    }
}
