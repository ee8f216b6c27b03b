package app.settings2

import app.settings.HourFormat
import preferences.SettingsEditor

internal class SetHourFormatAction(private val hourFormat: HourFormat) : suspend SettingsEditor.() -> Unit {
    override suspend fun invoke(editor: SettingsEditor) {
        // Stored by ordinal, so reordering HourFormat constants changes what saved values mean.
        editor[SettingsKeys.hourFormatMode] = hourFormat.ordinal
    }
}
