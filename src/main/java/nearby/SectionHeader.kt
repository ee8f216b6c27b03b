/*
 * Draws a section title as bold body text, padded on its start, top and end sides but not below.
 */
package nearby

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import yr.theme.YrTheme as AppTheme

@Composable
public fun SectionHeader(title: String) {
    // No colour is set here, so the text falls back to the default from its style or surroundings,
    // unlike the nearby message texts, which set colorTextBase.
    Text(
        text = title,
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.section_header_padding),
            top = dimensionResource(id = R.dimen.section_header_padding),
            end = dimensionResource(id = R.dimen.section_header_padding),
        ),
        style = AppTheme.typography.bodyBold,
    )
}
