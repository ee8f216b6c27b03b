/*
 * Renders a settings section header as one line of text in the theme's h3 style, padded on every
 * side, plus a design-time preview.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun HeaderItem(headerTitle: String) {
    // Padding goes on the Text itself, so callers cannot adjust spacing without changing this
    // function.
    Text(
        text = headerTitle,
        modifier = Modifier.padding(Dimens.paddingLarge),
        style = YrTheme.typography.h3
    )
}

@Preview
@Composable
fun PreviewHeaderItem() {
    // Wrapped in YrComposableTheme so the preview renders with the app's theme values.
    YrComposableTheme {
        HeaderItem(
            headerTitle = "Day of the week"
        )
    }
}
