/*
 * Shows a full-width block on the theme's surface colour with a heading-styled message and a close
 * button below it. The screen holds no state: the caller supplies the text and the callback that
 * the button runs.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * The finish callback runs once per tap, with no guard against repeated taps.
 */
@Composable
fun WidgetEmptyLocationsScreen(
    emptyMessage: String,
    finish: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = YrTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = emptyMessage,
            modifier = Modifier.padding(16.dp),
            style = YrTheme.typography.h3
        )

        // The button is aligned to the column's end while the text keeps the start alignment. Its
        // label is fixed here rather than passed in like the message.
        Button(
            onClick = { finish() },
            modifier = Modifier
                .align(alignment = Alignment.End)
                .padding(16.dp),
            content = { Text(text = "Lukk") },
        )
    }
}

@NorwegianPreview
@Composable
private fun WidgetEmptyLocationsScreenPreview() {
    // Wrapping in YrComposableTheme lets the YrTheme colours and typography resolve in the
    // preview.
    YrComposableTheme {
        WidgetEmptyLocationsScreen(
            emptyMessage = "Her må det legges til minst ett sted i yr-appen først slik at det kan velges her.",
            finish = {}
        )
    }
}
