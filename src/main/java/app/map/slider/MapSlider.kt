/*
 * Renders the map time bar: a round play/pause button, a live time label, and a frame slider laid
 * over custom tick marks. MapSlider reads the playback flags, frame strings, labels and current
 * index from MapState and picks the labels for the layer. It passes them to YrMapSlider.
 * YrMapSlider draws the ticks and text on a Canvas behind a Material3 Slider whose track and ticks
 * are transparent, so the Slider supplies only the thumb and the touch handling. Slider moves are
 * rounded to a whole frame index and reported through onValueChange, and the caller feeds the
 * index back through state.currentIndex.
 */
package app.map.slider

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.analytics.events.UiEvent
import app.resources.R
import app.ui.colors.YrColors
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.analyticsLabel
import no.renrolor.yr.feature.map.MapState
import yr.fonts.regularTypeface
import yr.theme.localSnowplowTracker as LocalAnalyticsTracker
import yr.theme.YrTheme

@Composable
fun MapSlider(
    state: MapState,
    currentLayer: MapModeValues,
    onValueChange: (Int) -> Unit,
    onPlaybackPressed: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Analytics tracker from the composition local, used for the play, pause and time-choice
    // events below.
    val tracker = LocalAnalyticsTracker.current
    // Whether playback is running for the currently selected layer
    val isLayerEnabled by
        remember(state, currentLayer) {
            // Re-evaluates when the playing flags it reads change. Any layer other than the three
            // listed uses the wind flag.
            derivedStateOf {
                when (currentLayer) {
                    MapModeValues.Precipitation -> state.isRadarPlaying
                    MapModeValues.Temperature -> state.isTemperaturePlaying
                    MapModeValues.OceanTemperature -> state.isOceanTemperaturePlaying
                    else -> state.isWindPlaying
                }
            }
        }

    // The bar has a fixed height of 60dp, and the slider and label are centred inside it.
    val mod =
        modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(YrColors.colorBackgroundBase, RoundedCornerShape(8.dp))
    ConstraintLayout(modifier = mod) {
        val (slider, timeText, button) = createRefs()
        // onPlaybackPressed receives the playing flag as it was before the tap, so true means
        // playback was running and false means it was stopped.
        Button(
            onClick = {
                if (isLayerEnabled) {
                    tracker.trackEvent(UiEvent.PauseMap(currentLayer.analyticsLabel()))
                } else {
                    tracker.trackEvent(UiEvent.PlayMap(currentLayer.analyticsLabel()))
                }
                onPlaybackPressed(isLayerEnabled)
            },
            modifier =
                Modifier
                    .size(40.dp)
                    .constrainAs(button) {
                        // The button sits 16dp from the start edge, and its end is chained to the
                        // slider's start.
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(slider.start)
                        centerVerticallyTo(parent)
                    },
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = YrColors.colorButtonDefaultAccentRest),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(0.dp)
        ) {
            // Shows the play icon while stopped and the pause icon while playing, so the icon
            // names the action a tap will take.
            if (!isLayerEnabled) {
                Icon(
                    painter = painterResource(R.drawable.play),
                    contentDescription = stringResource(R.string.map_play),
                    modifier = Modifier.size(40.dp),
                    tint = YrColors.colorButtonDisabledDark
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.pause),
                    contentDescription = stringResource(R.string.map_pause),
                    modifier = Modifier.size(40.dp),
                    tint = YrColors.colorButtonDisabledDark
                )
            }
        }
        // Precipitation uses three fixed resource strings. Other layers take the first, second and
        // last entries of startEndDates, and the middle label is used only when the list has at
        // least three entries. For example, with ["Mon","Tue","Wed"] the labels are start Mon,
        // middle Tue and end Wed.
        val label =
            if (currentLayer == MapModeValues.Precipitation) {
                stringResource(R.string.map_precipitation_start)
            } else {
                state.startEndDates.firstOrNull().orEmpty()
            }
        val label2 =
            if (currentLayer == MapModeValues.Precipitation) {
                stringResource(R.string.map_precipitation_middle)
            } else if (state.startEndDates.size >= 3) {
                state.startEndDates[1]
            } else {
                ""
            }
        val label3 =
            if (currentLayer == MapModeValues.Precipitation) {
                stringResource(R.string.map_precipitation_end)
            } else {
                state.startEndDates.lastOrNull().orEmpty()
            }
        // Taken for every layer, including precipitation, but only with four or more entries. For
        // example, with ["Mon","Tue","Wed","Thu"] label2 is Tue, label4 is Wed and label3 is Thu.
        val label4 = if (state.startEndDates.size >= 4) state.startEndDates[2] else ""
        YrMapSlider(
            dates = state.frames,
            startString = label,
            middleString = label2,
            endString = label3,
            modifier =
                Modifier
                    .background(YrColors.colorBackgroundBase)
                    .constrainAs(slider) {
                        centerVerticallyTo(parent)
                        // The slider fills the space between 14dp after the button and 16dp before
                        // the parent's end.
                        width = Dimension.fillToConstraints
                        start.linkTo(button.end, 14.dp)
                        end.linkTo(parent.end, 16.dp)
                    },
            middleIndex = state.middleIndex,
            currentValue = state.currentIndex.toFloat(),
            onValueChange = onValueChange,
            onPlaybackPressed = onPlaybackPressed,
            onDragged = {
                tracker.trackEvent(UiEvent.ChooseTimeMap(currentLayer.analyticsLabel()))
            },
            markedIndices = state.dayBoundaryIndices,
            secondaryString = label4
        )
        // Precipitation shows the state's own top label. Other layers show the frame string at
        // currentIndex, which must be a valid index into frames.
        val liveTime = if (currentLayer == MapModeValues.Precipitation) state.graphTopLabel else state.frames[state.currentIndex]
        Text(
            text = liveTime,
            modifier =
                Modifier.constrainAs(timeText) {
                    // The time label is centred over the slider and placed between the top edge
                    // and the slider.
                    centerHorizontallyTo(slider)
                    top.linkTo(parent.top, 8.dp)
                    bottom.linkTo(slider.top, 3.dp)
                },
            textAlign = TextAlign.Center,
            style = YrTheme.typography.label.copy(fontWeight = FontWeight(600))
        )
    }
}

/**
 * Draws evenly spaced ticks, one per entry in dates, with start, middle, secondary and end labels
 * under them, behind a Slider that moves in whole frame steps.
 */
@Composable
fun YrMapSlider(
    dates: List<String>,
    startString: String,
    middleString: String,
    endString: String,
    modifier: Modifier,
    middleIndex: Int,
    currentValue: Float,
    onValueChange: (Int) -> Unit,
    onPlaybackPressed: (Boolean) -> Unit,
    onDragged: () -> Unit,
    markedIndices: List<Int> = emptyList(),
    secondaryString: String = ""
) {
    // Keyed on currentValue, so any index pushed from outside, such as during playback, resets the
    // shown position.
    var sliderPosition by remember(currentValue) { mutableFloatStateOf(currentValue) }
    // Not keyed, so it is set only inside onValueChange and holds the position during a drag.
    var dragPosition by remember { mutableFloatStateOf(currentValue) }
    val interactionSource = remember { MutableInteractionSource() }
    // While a drag is in progress, both the ticks and the thumb follow dragPosition instead of
    // sliderPosition.
    val isDragged by interactionSource.collectIsDraggedAsState()
    val density = LocalDensity.current
    // The first and last ticks are drawn 1dp inside the canvas edges.
    val horizontalInset = with(density) { 1.dp.toPx() }
    val tickHeightDp = 6.dp
    val tickHeight = with(density) { tickHeightDp.toPx() }
    val markedTickHeight = with(density) { 10.dp.toPx() }
    val tickWidth = with(density) { 2.dp.toPx() }
    val sliderHeight = 16.dp
    val sliderDescription = stringResource(R.string.map_slider_description)
    Box(modifier = modifier) {
        val activeColor = YrColors.colorFillActive
        val inactiveColor = YrColors.colorFillSubtle
        val labelColor = YrColors.colorTextSubtle
        val labelStyle = YrTheme.typography.caption
        val labelTypeface = regularTypeface()
        // Created once, so the text size, colour and typeface are fixed at first composition.
        // textAlign is changed for each label before it is drawn.
        val paint =
            remember {
                Paint().apply {
                    textSize = with(density) { labelStyle.fontSize.toPx() }
                    color = labelColor.toArgb()
                    typeface = labelTypeface
                }
            }
        // Tick marks and their labels, drawn behind the slider whose track is transparent
        Canvas(
            modifier =
                Modifier
                    .height(sliderHeight)
                    .fillMaxWidth()
                    .padding(top = sliderHeight / 2 - tickHeightDp / 2, end = 2.dp)
                    .clearAndSetSemantics {}
        ) {
            // Horizontal gap between neighbouring ticks. For example, a 300px width, a 1px inset
            // and 13 dates give (300 - 2) / 12 ≈ 24.8px.
            val step = (size.width - 2 * horizontalInset) / (dates.size - 1)
            for (index in dates.indices) {
                // The middle index and every index in markedIndices get a 10dp tick raised 4px,
                // instead of the 6dp tick.
                val isMarked = middleIndex == index || markedIndices.contains(index)
                // Ticks with an index below the current position use the active colour. At
                // position 3, ticks 0, 1 and 2 are active.
                val position = if (isDragged) dragPosition else sliderPosition
                val x = horizontalInset + index * step
                drawRect(
                    color = if (index < position) activeColor else inactiveColor,
                    topLeft = Offset(x, if (isMarked) -4f else 0f),
                    size = Size(tickWidth, if (isMarked) markedTickHeight else tickHeight)
                )
                // Labels sit below the ticks
                if (index == 0) {
                    paint.textAlign = Paint.Align.LEFT
                    // The label baseline is 2.2 times the canvas height, which places the text
                    // below the ticks, outside the canvas bounds.
                    drawContext.canvas.nativeCanvas.drawText(startString, x, size.height * 2.2f, paint)
                }
                if (index == middleIndex) {
                    // The middle label is centred on the middle tick, while the start and end
                    // labels are aligned left and right so they stay inside the bar.
                    paint.textAlign = Paint.Align.CENTER
                    drawContext.canvas.nativeCanvas.drawText(middleString, x, size.height * 2.2f, paint)
                }
                // secondaryString is drawn under the second entry of markedIndices, and only when
                // that entry exists.
                if (markedIndices.size >= 2 && index == markedIndices[1]) {
                    paint.textAlign = Paint.Align.CENTER
                    drawContext.canvas.nativeCanvas.drawText(secondaryString, x, size.height * 2.2f, paint)
                }
                if (index == dates.lastIndex) {
                    paint.textAlign = Paint.Align.RIGHT
                    drawContext.canvas.nativeCanvas.drawText(endString, x, size.height * 2.2f, paint)
                }
            }
        }
        // The value range spans 0 to the last frame index, and every change is rounded to an
        // index. Both positions are set to that index before onValueChange reports it. When the
        // gesture ends, onValueChangeFinished copies dragPosition into sliderPosition.
        Slider(
            value = if (isDragged) dragPosition else sliderPosition,
            onValueChange = { value ->
                val index = value.roundToInt()
                if (isDragged) {
                    // While dragging, this sends true, the same value the button sends when
                    // playback is running.
                    onPlaybackPressed(true)
                } else {
                    // When the change does not come from a drag, the time-choice analytics event
                    // is sent instead.
                    onDragged()
                }
                sliderPosition = index.toFloat()
                dragPosition = index.toFloat()
                onValueChange(index)
            },
            modifier =
                Modifier
                    .height(sliderHeight)
                    .semantics { contentDescription = sliderDescription },
            valueRange = 0f..(dates.size - 1).toFloat(),
            onValueChangeFinished = { sliderPosition = dragPosition },
            colors =
                SliderDefaults.colors(
                    thumbColor = YrColors.colorFillActive,
                    activeTrackColor = Color.Transparent,
                    activeTickColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                    inactiveTickColor = Color.Transparent
                ),
            interactionSource = interactionSource
        )
    }
}
