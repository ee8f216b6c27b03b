/*
 * Draws a horizontal warning timeline: a top row of dots joined by dashed segments and, under it,
 * a row of the items' texts. The two rows are linked through two remembered integers that each
 * text's layout callback overwrites. Once the texts are laid out, the dot row recomposes with
 * extra dashes for taller or multi-line text. Whichever text is laid out last sets the values used
 * for every segment.
 */
package view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import flowextensions.normalize
import logging.Logger
import resources.R
import weather.warnings.WarningContent
import yr.theme.YrTheme

@Composable
fun WarningTimeLine(timeLine: WarningContent.ContentTimeline) {

	// Starts at 1, so the first composition draws a single dash per segment before any text has
	// been measured.
	val firstLineCount = remember { mutableIntStateOf(1) }
	// Despite its name, this receives the laid-out text height in pixels, not a width.
	val secondLineWidth = remember { mutableIntStateOf(0) }

	// With null items nothing is drawn at all.
	timeLine.items?.let {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Row(
				horizontalArrangement = Arrangement.Start,
				modifier = Modifier.padding(vertical = 3.dp),
				verticalAlignment = Alignment.CenterVertically

			) {
				// For three items this gives dot-dash, dot-dash, dot; a single item gives a dot,
				// its dashes and a rotated end icon instead of a closing dot.
				it.forEachIndexed { index, _ ->
					if (index >= it.size - 1 && it.size != 1) {
						WarningTimelineDot()
					}
					else {
						WarningTimelineDot()
						WarningTimelineDash()
						if (firstLineCount.intValue > 1) {
							WarningTimelineDash()
						}
						// Each height threshold crossed adds one more 26dp dash, so a text 150
						// pixels tall adds one dash and 250 pixels adds two.
						if (secondLineWidth.intValue > 100) {
							WarningTimelineDash()
						}
						if (secondLineWidth.intValue > 200) {
							WarningTimelineDash()
						}
						if (it.size == 1) {
							Icon(
								painter = painterResource(R.drawable.ic_timeline_end),
								tint = YrColors.colorTextBase,
								contentDescription = null,
								modifier = Modifier
									.rotate(90f)
									.size(11.dp)
							)
						}
					}
				}
			}
			Row(
				horizontalArrangement = Arrangement.Start,
				modifier = Modifier
					.padding(start = 8.dp),
				verticalAlignment = Alignment.Top
			) {
				// Wrapping is off, so a text spans more than one line only through its own line
				// breaks, and maxLines cuts it at two lines with an ellipsis.
				it.forEach { item ->
					val textMeasurer = rememberTextMeasurer()
					Logger.d("Measure lines ${textMeasurer.measure(text = item?.text?.normalize() ?: "", style = YrTheme.typography.bodySmall).lineCount}")
					Text(
						text = item?.text?.normalize() ?: "",
						style = YrTheme.typography.bodySmall,
						textAlign = TextAlign.Start,
						maxLines = 2,
						softWrap = false,
						overflow = TextOverflow.Ellipsis,
						onTextLayout = {
							firstLineCount.intValue = it.lineCount
							secondLineWidth.intValue = it.size.height
						},
					)
					// The spacer is skipped for any item equal to the last one, so a duplicate of
					// the last item also loses its gap.
					if (!item?.equals(it.last())!!) {
						Spacer(modifier = Modifier.width(15.dp))
					}
				}
			}
		}
	}
}
@Composable
private fun WarningTimelineDash() {
	// Only a width is set, so the canvas has zero height and the line to size.width, size.height
	// runs flat along its top edge.
	Canvas(
		modifier = Modifier
			.width(26.dp),
	) {
		// Dashes are 4dp drawn and 2dp of gap.
		drawLine(
			color = Color(0xFF56616C),
			strokeWidth = 2.dp.toPx(),
			start = Offset(0f, 0f),
			end = Offset(size.width, size.height),
			pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 2.dp.toPx()), 0f),
		)
	}
}

@Composable
private fun WarningTimelineDot() {
	Canvas(
		modifier = Modifier.size(13.dp)
	) {
		// The outer ring's radius is 11dp divided by 1.9, about 5.8dp, stroked 3 pixels wide
		// inside the 13dp box.
		drawCircle(
			color = Color(0xFF56616C),
			radius = Size(11.dp.toPx(), 11.dp.toPx()).minDimension / 1.9f,
			style = Stroke(width = 3f)
		)
		// A filled centre of radius 4.5dp sits inside the ring.
		drawCircle(
			color = Color(0xFF56616C),
			radius = Size(9.dp.toPx(), 9.dp.toPx()).minDimension / 2f
		)
	}
}
