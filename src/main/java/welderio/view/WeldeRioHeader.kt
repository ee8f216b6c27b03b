/*
 * Draws the column headings that sit above the day rows. The temperature label is pushed right by
 * a spacer of the width the caller gives. The precipitation label sits flush with the right edge.
 * The whole row is read by accessibility services as the one description passed in.
 */
package welderio.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import extensions.toDp
import welderio.R

@Composable
public fun WeldeRioHeader(contentDescriptionHeader: String, maxWidth: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.colorBackgroundElevated)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clearAndSetSemantics  {contentDescription = contentDescriptionHeader},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer's width is maxWidth run through toDp, so the temperature label starts where
        // the caller's first column ends; with zero it sits against the 16 dp left padding.
        Spacer(modifier = Modifier.width(maxWidth.toDp()))
        Text(
            text = stringResource(id = R.string.twenty_one_day_header_temperature),
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.label
        )

        // fillMaxWidth takes all the width left after the first label, and TextAlign.End then
        // pushes this label to the right edge, above the precipitation bars.
        Text(
            text = stringResource(id = R.string.twenty_one_day_header_precipitation),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.colorTextSubtle,
            textAlign = TextAlign.End,
            style = AppTheme.typography.label
        )
    }
}
