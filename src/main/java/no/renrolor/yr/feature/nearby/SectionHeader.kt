/*
 * Draws a section title in the theme's h2 style, padded at start, top and end but not at the
 * bottom, with a preview that renders it inside the app theme.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
internal fun SectionHeader(
    title: String,
) {
    // All three paddings use the same padding_m dimension, so changing it moves the title on three
    // sides.
    Text(
        title,
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.padding_m),
            top = dimensionResource(R.dimen.padding_m),
            end = dimensionResource(R.dimen.padding_m),
        ),
        style = YrTheme.typography.h2,
    )
}

@Preview
@Composable
fun PreviewSectionHeader() {
    YrComposableTheme {
        SectionHeader("Titles")
    }
}
