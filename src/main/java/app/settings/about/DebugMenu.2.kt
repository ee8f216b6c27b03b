/*
 * Lists debug settings rows in one grouped container. Some rows send navigation actions and others
 * send view intents, both through the caller's callbacks, and one row shows the push token for
 * copying. The preview draws it under YrTheme with no-op callbacks and an empty token.
 */
package app.settings.about

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.settings.SettingsViewIntent
import yr.theme.YrTheme
import app.analytics2.R
import navigation.NavigationAction
import navigation.SettingsAction
import settings.ui.SettingItemChevronRight

@Composable
fun DebugMenu(
    onNavIntent: (NavigationAction) -> Unit,
    onViewIntent: (SettingsViewIntent) -> Unit,
    pushToken: String
) {
    // Rows above the token row navigate; the Configuration JSON row and the last two rows only
    // emit intents, leaving the effect to the caller.
    SettingItemGroupContainer {
        SettingItemChevronRight(stringResource(R.string.debug_switch_api)) {
            onNavIntent(SettingsAction.SwitchApi)
        }
        SettingItemChevronRight(stringResource(R.string.debug_switch_app_theme)) {
            onNavIntent(SettingsAction.SwitchAppTheme)
        }
        SettingItemChevronRight(stringResource(R.string.debug_sentry)) {
            onNavIntent(SettingsAction.SentryItem)
        }
        SettingItemCopyDetails("Notification token", pushToken)
        SettingItemChevronRight("Configuration JSON") {
            onViewIntent(SettingsViewIntent.Config)
        }
        SettingItemDebug()
        SettingItemNarwhalDownloader()

        // This sends the same DeleteDownloadedData intent as the delete entry in the About
        // screen's other menu.
        SettingItemChevronRight(stringResource(R.string.debug_delete_downloaded_data)) {
            onViewIntent(SettingsViewIntent.DeleteDownloadedData)
        }
        SettingItemChevronRight("Clear Analytics queue (local)") {
            onViewIntent(SettingsViewIntent.DeleteQueueItems)
        }
    }
}

@Preview
@Composable
private fun DebugMenuPreview() {
    YrTheme {
        DebugMenu(onNavIntent = {}, onViewIntent = {}, pushToken = "")
    }
}
