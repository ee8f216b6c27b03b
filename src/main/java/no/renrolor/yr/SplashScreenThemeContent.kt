/*
 * Wraps the splash failure content in the app's Compose theme.
 */
package no.renrolor.yr

import androidx.compose.runtime.Composable
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun SplashScreenThemeContent() {
    YrComposableTheme {
        SplashScreenFailedContent()
    }
}
