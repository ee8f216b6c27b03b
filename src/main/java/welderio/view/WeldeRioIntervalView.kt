/*
 * Draws one day row of the forecast list, in three groups: a date column, a temperature group
 * (minimum text, bar, maximum text) and a precipitation group (percentage and bar). Each row
 * measures its date, minimum and maximum widths and reports them through the callbacks. It takes
 * minimum widths for the two temperature texts from its parameters, so a caller that feeds the
 * reported widths back into those parameters can line the columns up across all rows. The whole
 * row is one accessibility node that carries the interval's accessibilityText.
 */
package welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import no.renrolor.yr.library.commonui.extensions.isTablet as isLargeScreen
import extensions.toDp as pxToDp
import forecast.TemperatureBarFractions
import forecast.WeldeRioInterval
import kotlin.math.roundToInt

@Composable
public fun WeldeRioIntervalView(
    dayInterval: WeldeRioInterval,
    temperatureBarFractions: TemperatureBarFractions,
    maxTemperatureWidth: Int,
    minTemperatureWidth: Int,
    onMaxTemperatureWidthSet: (Int) -> Unit,
    onMinTemperatureWidthSet: (Int) -> Unit,
    onDateWidthSet: (Int) -> Unit,
) {
    // clearAndSetSemantics drops the children's own semantics, so a screen reader speaks the
    // single description instead of reading each text and bar one by one.
    Row(
        modifier = Modifier
            .background(AppColors.colorBackgroundElevated)
            .padding(16.dp)
            .clearAndSetSemantics  {contentDescription = dayInterval.accessibilityText },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ){
        // Measured widths are reported so that all rows can share the same column widths
        Column(
            modifier = Modifier
                .weight(0.5f)
                .onGloballyPositioned { onDateWidthSet(it.size.width) }
        ) {
            // Weekend days get the blue accent colour, the same colour the precipitation
            // percentage uses below; other days stay subtle.
            val dateColor = if (dayInterval.isWeekend) {
                AppColors.colorTextAccentCoreBlue
            } else {
                AppColors.colorTextSubtle
            }
            Text(
                text = dayInterval.dayOfWeek,
                color = dateColor,
                style = AppTheme.typography.bodyStrong
            )
            Text(
                text = dayInterval.dayOfMonth,
                color = dateColor,
                style = AppTheme.typography.caption
            )
        }

        Row {
            val temperature = dayInterval.temperature
            // onGloballyPositioned sits before widthIn, so the reported width already includes the
            // minimum and never falls below minTemperatureWidth. Fed back in, it can hold the
            // column or widen it, but never shrink it.
            Box(
                modifier = Modifier
                    .onGloballyPositioned { onMinTemperatureWidthSet(it.size.width) }
                    .widthIn(min = minTemperatureWidth.pxToDp()),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text(
                    text = temperature.minExpectedText.text,
                    style = AppTheme.typography.body,
                    color = if (temperature.minExpectedText.isWarm) {
                        AppColors.colorTextWeatherTemperaturePlus
                    } else {
                        AppColors.colorTextWeatherTemperatureMinus
                    },
                    textAlign = TextAlign.End,
                )
            }

            // Large screens double both values. On a large screen the bar is 160 dp with 16 dp on
            // each side, 192 dp in total; otherwise it is 80 + 2 × 8 = 96 dp.
            val barWidth = (if (isLargeScreen()) 160 else 80).dp
            val barPadding = if (isLargeScreen()) 16.dp else 8.dp

            // The bar keeps its width and gets the padding on both sides
            temperatureBar(
                temperature,
                temperatureBarFractions,
                Modifier
                    .align(Alignment.CenterVertically)
                    .width(barWidth + 2 * barPadding)
                    .height(7.dp)
                    .padding(horizontal = barPadding),
            )

            // Here widthIn comes before onGloballyPositioned, so the reported width is again at
            // least maxTemperatureWidth.
            Text(
                text = temperature.maxExpectedText.text,
                style = AppTheme.typography.body,
                color = if (temperature.maxExpectedText.isWarm) {
                    AppColors.colorTextWeatherTemperaturePlus
                } else {
                    AppColors.colorTextWeatherTemperatureMinus
                },
                textAlign = TextAlign.End,
                modifier = Modifier
                    .widthIn(min = maxTemperatureWidth.pxToDp())
                    .onGloballyPositioned { onMaxTemperatureWidthSet(it.size.width) },
            )
        }

        // The temperature group has no weight, so it is measured first. This group (weight 1) and
        // the date column (weight 0.5) then share the width that is left in a 2:1 ratio.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            val precipitation = dayInterval.precipitation
            // The probability is scaled to a whole percent: for example, 0.456 becomes 45.6,
            // rounds to 46 and shows as "46%".
            Text(
                text = (precipitation.probabilityOfPrecipitation * 100).roundToInt().toString() + "%",
                modifier = Modifier.padding(end = 8.dp),
                style = AppTheme.typography.caption,
                color = AppColors.colorTextAccentCoreBlue,
            )
            // The width of 44 dp, minus the 4 dp end padding, leaves 40 dp for the bar, which is 7
            // dp high like the temperature bar.
            drawPrecipitationBar(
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
