package no.renrolor.yr.compose

import androidx.compose.runtime.Composable

@Composable
fun VersionTooOldSample() {
    // An empty handler, so the sample shows the screen with no download action.
    VersionTooOldScreen(
        onClickToDownload = { }
    )
}
