package app.settings2

import preferences.SettingsEditor

internal class SetLastWidgetUpdateTimeAction(private val lastWidgetUpdateTime: Long) :
    suspend SettingsEditor.() -> Unit {
    override suspend fun invoke(editor: SettingsEditor) {
        // Unconditional overwrite: a value older than the stored one still replaces it.
        editor[SettingsKeys.lastWidgetPushUpdateTimeMs] = lastWidgetUpdateTime
    }
}
