/*
 * Shows a failure message asking the user to reinstall from Google Play.
 */
package no.renrolor.yr

import androidx.compose.runtime.Composable
import no.renrolor.yr.library.commonui.compose.Failed

@Composable
fun SplashScreenFailedContent() {
    Failed(failedMsg = "The app is corrupted. Please install from Google Play.")
}
