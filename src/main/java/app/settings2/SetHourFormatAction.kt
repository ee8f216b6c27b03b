/*
 * Edit step that stores the chosen HourFormat as its ordinal, so reordering HourFormat constants
 * changes what stored values mean.
 */
package app.settings2

import app.settings.HourFormat
import androidx.datastore.preferences.core.MutablePreferences

internal class SetHourFormatAction(private val hourFormat: HourFormat) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SettingsKeys.hourFormatMode] = hourFormat.ordinal
    }
}
