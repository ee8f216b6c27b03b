/*
 * Holds one composable lambda that draws the notification settings footer inside a column. It is
 * kept as a single object value, so the same instance can be passed wherever footer content is
 * expected.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import no.renrolor.yr.feature.settings.ui.SettingsNotificationFooter

object `ComposableSingletons$SettingsNotificationScreenKt` {

    // Footer content placed below the notification settings list
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        SettingsNotificationFooter()
    }
}
