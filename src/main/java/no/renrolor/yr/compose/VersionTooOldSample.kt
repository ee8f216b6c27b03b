/*
 * Renders VersionTooOldScreen with a download click handler that does nothing.
 */
package no.renrolor.yr.compose

import androidx.compose.runtime.Composable
import app.compose2.VersionTooOldScreen

@Composable
fun VersionTooOldSample() {
    VersionTooOldScreen(
        onClickToDownload = { }
    )
}
