/*
 * Lays the footer out as one padded column: an optional dot row, then a name line and two detail
 * lines built from the webcam's fields and string resources. Nothing is stored here; the caller
 * passes currentPage and pageCount on every recomposition, so the highlighted dot follows whatever
 * page the caller reports.
 */
package webcams

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.webcams.WebcamState
import no.renrolor.yr.R
import yr.theme.YrTheme

/**
 * Footer of the fullscreen webcam: one dot per image (the shown one highlighted) when there is more
 * than one, then the webcam's name, where it stands and its source.
 */
@Composable
fun WebcamPageIndicator(
  webcam: WebcamState.Webcam,
  currentPage: Int,
  pageCount: Int,
  modifier: Modifier = Modifier,
) {
  Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
    // With one image, or a count of zero or less, no dot row is drawn.
    if (pageCount > 1) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
      ) {
        // Dots are indexed from 0, so currentPage is treated as zero-based. With pageCount 3 and
        // currentPage 1, the middle dot is highlighted. A currentPage outside 0 until pageCount
        // highlights none.
        repeat(pageCount) { page ->
          val color = if (page == currentPage) YrColors.colorTextBase else YrColors.colorTextSubtle
          Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
        }
      }
    }
    Text(text = webcam.name, color = YrColors.colorTextBase, style = YrTheme.typography.titleMedium)
    // The values are inserted as their plain string forms, with no formatting here. The result
    // reads as distance, the "from" text, location name, a comma, then elevation.
    Text(
      text = "${webcam.distance} ${stringResource(R.string.from)} ${webcam.locationName}, ${webcam.elevation}.",
      color = YrColors.colorTextBase,
      style = YrTheme.typography.bodySmall,
    )
    // This reuses the same "from" resource after the section header text, in the subtler colour.
    Text(
      text = "${stringResource(R.string.webcamera_section_header)} ${stringResource(R.string.from)} ${webcam.source}",
      color = YrColors.colorTextSubtle,
      style = YrTheme.typography.bodySmall,
    )
  }
}
