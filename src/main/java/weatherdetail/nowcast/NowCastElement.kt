/*
 * Renders the nowcast section of a weather detail screen from a NowCastState and an optional list
 * of precipitation amounts. The state picks a title string and decides whether anything is drawn,
 * and phones in landscape never draw it. When drawn, a fixed-width box stacks a title row above a
 * chart of the amounts. When hasPrecipitation is set, a translucent slider is laid over the box;
 * its position selects one amount and builds an accessibility description from that amount's time
 * offset and intensity.
 */
package weatherdetail.nowcast

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import commonui.views.BlinkView
import kotlin.math.cbrt
import kotlin.math.roundToInt
import no.renrolor.yr.R
import weatherdetail.nowcast.NowCastChart
import yr.theme.YrTheme

@Composable
internal fun NowCastElement(
    nowCastState: NowCastState,
    precipitationAmounts: List<Float>?,
    hasPrecipitation: Boolean = false,
) {
    var sectionShown by remember { mutableStateOf(false) }
    // NONE has no title, but the section is hidden for NONE anyway, so a null title is never
    // reached while shown.
    val titleResource =
        when (nowCastState) {
            NowCastState.NONE -> null
            NowCastState.HAS_PRECIPITATION -> R.string.precipitation_warning
            NowCastState.HAS_NO_PRECIPITATION -> R.string.nowcast_no_precipitation_expected
            NowCastState.HAS_RADAR_FAILURE -> R.string.nowcast_error
        }

    val isTablet = booleanResource(R.bool.isTablet)
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Only NONE hides the section by state; the three other states show it.
    sectionShown =
        when (nowCastState) {
            NowCastState.HAS_PRECIPITATION,
            NowCastState.HAS_NO_PRECIPITATION,
            NowCastState.HAS_RADAR_FAILURE,
            -> true
            else -> false
        }
    // On a phone in landscape the section is hidden whatever the state; tablets keep it in both
    // orientations.
    if (isLandscape && !isTablet) {
        sectionShown = false
    }

    if (sectionShown) {
        // A radar failure shows only the title row, with no chart and, when hasPrecipitation is
        // false, nothing else.
        val radarFailure = nowCastState == NowCastState.HAS_RADAR_FAILURE
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .width(210.dp)
                .semantics(mergeDescendants = true) {
                },
        ) {
            // Anchored to the bottom end of the box, so the slider aligned to the box bottom lies
            // over the lower part of the chart.
            Column(modifier = Modifier.align(Alignment.BottomEnd)) {
                titleResource?.let {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BlinkView(Modifier.padding(end = 4.dp))
                        Text(
                            text = stringResource(it),
                            style = YrTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.End,
                            color = ColorPalette.textColor(),
                        )
                    }
                }

                if (!radarFailure) {
                    Row(
                        modifier = Modifier
                            .height(130.dp)
                            .fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .fillMaxHeight()
                        ) {
                            // An empty column 15dp wide reserves space at the left edge of the
                            // chart.
                            Box(
                                Modifier
                                    .width(15.dp)
                                    .fillMaxHeight()
                            )
                        }

                        // A null list still draws the chart, with no data, rather than skipping
                        // it.
                        val warningGraphData = precipitationAmounts ?: emptyList()
                        NowCastChart(data = warningGraphData)
                    }
                }
            }

            if (hasPrecipitation) {
                // Slider position as a float; it survives recomposition but starts again at 0
                // whenever this block leaves composition and returns.
                var precipitationIndex by remember { mutableFloatStateOf(0f) }
                // Nearest integer to the slider position, for example 2.6 becomes 3;
                // derivedStateOf notifies readers only when that integer changes.
                val precipitationIndexRoundedToFive by remember {
                    derivedStateOf { (precipitationIndex.roundToInt()) }
                }

                if (!precipitationAmounts.isNullOrEmpty()) {
                    // Clamped so a position kept from a longer list cannot index past the end of a
                    // shorter one, for example index 12 with 10 amounts becomes 9.
                    val clampedIndex =
                        precipitationIndexRoundedToFive.coerceAtMost(precipitationAmounts.lastIndex)
                    // Each index is five minutes after now, so index 3 gives 15.
                    val labelInMinutes = clampedIndex * 5

                    val label = if (labelInMinutes == 0) {
                        stringResource(id = R.string.now)
                    } else {
                        "$labelInMinutes"
                    }

                    // Amounts are graded on a cube-root scale: 0.5 gives about 0.79 (light), 1
                    // gives 1.0 (moderate) and 8 gives 2.0 (heavy).
                    val drawable = cbrt(precipitationAmounts[clampedIndex])
                    val precipitation = when {
                        drawable < 0.1f -> stringResource(id = R.string.nowcast_precipitation_none)
                        drawable <= 0.9f -> stringResource(id = R.string.nowcast_precipitation_light)
                        drawable <= 1.8f -> stringResource(id = R.string.nowcast_precipitation_moderate)
                        else -> stringResource(id = R.string.nowcast_precipitation_heavy)
                    }

                    // The raw minute count is passed rather than label, so at index 0 the
                    // description receives 0.
                    val description = stringResource(
                        R.string.accessibility_now_cast_intervals,
                        "$labelInMinutes",
                        precipitation
                    )

                    // A range of 0 to size minus 1 with size minus 2 steps puts one stop on each
                    // amount: 13 amounts give 0..12 with 11 steps, 13 integer positions; a single
                    // amount gives 0..0 with steps clamped to 0.
                    Slider(
                        value = precipitationIndex,
                        onValueChange = { precipitationIndex = it },
                        modifier =
                        Modifier
                            .padding(start = 20.dp)
                            .align(Alignment.BottomCenter)
                            .alpha(0.5f)
                            .semantics {
                                // Recomputed each composition, so the spoken text follows the
                                // selected interval.
                                contentDescription = description
                            },
                        valueRange = 0f..(precipitationAmounts.size.toFloat() - 1),
                        steps = (precipitationAmounts.size - 2).coerceAtLeast(0),
                        colors = SliderDefaults.colors(
                            thumbColor = Color.LightGray,
                            activeTickColor = Color.LightGray,
                            inactiveTickColor = Color.LightGray,
                            inactiveTrackColor = Color.LightGray,
                            activeTrackColor = Color.LightGray,
                        )
                    )
                }
            }
        }
    }
}
