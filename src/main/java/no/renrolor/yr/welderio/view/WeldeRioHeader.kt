/*
 * Draws a full-width header row for the forecast chart. A leading spacer of dateWidth shifts the
 * temperature label past the date area. The precipitation-probability label fills the remaining
 * width and aligns to the end, so it sits at the right edge. Screen readers get one node whose
 * description is the caller's string instead of the two label texts.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.extensions.toDp
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.welderio.R

@Composable
fun WeldeRioHeader(
    contentDescriptionHeader: String,
    dateWidth: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(YrTheme.colors.themeWeldeRioBackground)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clearAndSetSemantics {
                contentDescription = contentDescriptionHeader
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Below code align the header with the chart
        Spacer(modifier = Modifier.width(width = dateWidth.toDp()))

        // This label takes only its content width, so it starts right where the spacer ends.
        Text(
            text = stringResource(id = R.string.header_label_temperature),
            color = YrTheme.colors.themeWeldeRioWeekText,
            style = YrTheme.typography.text5,
        )
        // fillMaxWidth takes all the width left after the spacer and the first label, and
        // TextAlign.End moves this text to the row's right edge.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.header_label_precipitation_probability),
            color = YrTheme.colors.themeWeldeRioWeekText,
            style = YrTheme.typography.text5,
            textAlign = TextAlign.End,
        )
    }
}

@Preview
@Composable
private fun WeldeRioHeaderPreview(){
    YrComposableTheme {
        // The empty description and dateWidth of 40 only serve the preview; the empty string gives
        // the row no spoken text.
        WeldeRioHeader(contentDescriptionHeader = "", dateWidth = 40)
    }
}
