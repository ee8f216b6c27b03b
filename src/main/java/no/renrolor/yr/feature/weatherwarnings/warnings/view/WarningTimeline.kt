/*
 * Renders a warning's timeline as two side-by-side columns: a drawn track of dots joined by dashed
 * connectors on the left, and one text line per item on the right. WarningTimeLine builds both
 * columns from the same item list and calls WarningTimelineDot and WarningTimelineDash for the
 * track. Rows line up only through fixed heights: each dot plus dash is 39dp tall, and each text
 * line plus spacer is 38dp. A preview feeds it the first timeline entry from mock warning content.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.warnings.WarningContent.WarningContentTimeline
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import flowextensions.capitalizeFirstLetter

@Composable
fun WarningTimeLine(timeLine: WarningContentTimeline) {
    val dotHeight = 3.dp
    // Nothing is drawn when items is null, and an empty list yields an empty row.
    timeLine.items?.let {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Track height is fixed at 56dp whatever the item count, and the 3dp vertical padding
            // offsets the track from the text column.
            Column(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = dotHeight)
                    .height(56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every item but the last gets a dot followed by a dash, and the last gets only a
                // dot. For three items, indices 0 and 1 draw dot and dash and index 2 draws a dot.
                // A single item takes the else branch instead, drawing a dot, a dash and a chevron
                // rotated to point down.
                it.forEachIndexed { index, item ->
                    if(index >= it.size-1 && it.size != 1) {
                        WarningTimelineDot()
                    } else {
                        WarningTimelineDot()
                        WarningTimelineDash()
                        if(it.size == 1) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_chevron_right),
                                contentDescription = null,
                                modifier = Modifier
                                    .rotate(90f)
                                    .size(11.dp)
                                    .background(Color.Transparent),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.grey))
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each text row is 24dp tall, and a missing text shows as an empty line.
                it.forEach { item ->
                    Text(
                        text = item?.text?.capitalizeFirstLetter() ?: "",
                        modifier = Modifier.height(24.dp),
                        textAlign = TextAlign.Start,
                        style = YrTheme.typography.text4
                    )
                    // The spacer goes between rows, not after the last one. The check compares by
                    // equality, so any item equal to the last item also gets no spacer.
                    if (!item?.equals(it.last())!!) {
                        Spacer(modifier = Modifier.height(14.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun WarningTimelineDash() {
    Canvas(
        modifier = Modifier.height(26.dp)
    ) {
        // The dash pattern is 4dp drawn and 2dp gap, starting at phase 0.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx()), 0f)
        // Only the canvas height is set, so start and end share x and the line runs straight down
        // the 26dp canvas as the connector between dots.
        drawLine(
            color = Color(0xFF56616C),
            start = Offset(0f, 0f),
            end = Offset(size.width, size.height),
            strokeWidth = 2.dp.toPx(),
            pathEffect = pathEffect
        )
    }
}

@Composable
private fun WarningTimelineDot() {
    Canvas(
        modifier = Modifier.size(13.dp)
    ) {
        // The outer ring has radius 11dp / 1.9, about 5.8dp, with a 3px (not dp) stroke, centred
        // in the 13dp canvas by drawCircle's default centre.
        drawCircle(
            radius = Size(
                width = (11.dp).toPx(),
                height = (11.dp).toPx()
            ).minDimension / 1.9f,
            color = Color(0xFF56616C),
            style = Stroke(width = 3.toFloat())
        )
        // A filled core of radius 4.5dp (9dp / 2) in the same colour sits inside the ring.
        drawCircle(
            radius = Size(
                width = (9.dp).toPx(),
                height = (9.dp).toPx()
            ).minDimension / 2f,
            color = Color(0xFF56616C)
        )
    }
}

/**
 * There are two previews: a 416x924dp phone at 480dpi and a night-mode variant.
 */
@Preview(device = "spec:shape=Normal,width=416,height=924,unit=dp,dpi=480")
@Preview(name = "Night mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewTimeline() {
    // The non-null cast throws, failing the preview, if the mock content holds no
    // WarningContentTimeline.
    val timeline = warningMock.content?.firstOrNull { it is WarningContentTimeline } as WarningContentTimeline
    val items = timeline.items
    YrComposableTheme {
        WarningTimeLine(timeline)
    }
}
