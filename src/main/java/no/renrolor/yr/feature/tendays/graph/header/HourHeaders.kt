/*
 * Lays out the forecast graph's hour labels in one row, giving each shown label a width that
 * matches the time it covers. The preview renders short intervals followed by long ones inside the
 * app theme.
 */
package no.renrolor.yr.feature.tendays.graph.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.HourHeader
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun HourHeaders(
  modifier: Modifier,
  hourHeaders: List<HourHeader>,
  intervalWidth: Dp
) {
  // Arrangement.Start places the labels one after another with no spacing, so each label starts
  // where the widths before it end.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Parity is taken from the position in the whole list, not within a run of short intervals.
    // With the preview's 20.dp, "15" gets 40.dp, "16" is skipped, "17" gets 40.dp, "18" is
    // skipped, and "19" onward get 20.dp each.
    hourHeaders.forEachIndexed { index, header ->
      // Short intervals only label every second hour, spanning two interval widths, or one when no
      // short interval follows
      if (index % 2 == 0 || header.isLongInterval) {
        // A missing next header makes getOrNull return null, and `!= false` is true for null, so a
        // short header at the end of the list gets a single width.
        Text(
          text = header.header,
          color = YrTheme.colors.themeGraphText,
          style = YrTheme.typography.text5,
          textAlign = TextAlign.Start,
          modifier = Modifier.width(
            if (header.isLongInterval || hourHeaders.getOrNull(index + 1)?.isLongInterval != false) intervalWidth
            else intervalWidth * 2
          )
        )
      }
    }
  }
}

@Preview
@Composable
private fun HourHeadersPreview() {
  YrComposableTheme {
    HourHeaders(
      modifier = Modifier,
      hourHeaders = listOf(
        HourHeader("15", false),
        HourHeader("16", false),
        HourHeader("17", false),
        HourHeader("18", false),
        HourHeader("19", true),
        HourHeader("20", true),
        HourHeader("21", true),
        HourHeader("22", true),
        HourHeader("23", true),
        HourHeader("00", true),
        HourHeader("01", true),
        HourHeader("02", true),
        HourHeader("03", true),
        HourHeader("04", true),
        HourHeader("05", true),
        HourHeader("06", true),
        HourHeader("07", true),
      ),
      intervalWidth = 20.dp
    )
  }
}
