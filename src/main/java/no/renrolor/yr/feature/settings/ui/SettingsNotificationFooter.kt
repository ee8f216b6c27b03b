/*
 * Shows a header followed by a sample notification, so users see how notifications will look, and
 * provides a light-theme preview of the pair.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.MockNotification
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun SettingsNotificationFooter() {
    HeaderItem(stringResource(R.string.notification_how_it_looks))
    MockNotification()
}

@Composable
@Preview
private fun SettingsNotificationFooterPreview() {
    YrComposableTheme(darkTheme = false) {
        SettingsNotificationFooter()
    }
}
