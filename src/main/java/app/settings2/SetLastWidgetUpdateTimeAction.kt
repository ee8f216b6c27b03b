/*
 * Edit step that writes the given Long unchanged into lastWidgetPushUpdateTimeMs and overwrites
 * any earlier value there.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastWidgetUpdateTimeAction(private val lastWidgetUpdateTime: Long) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SettingsKeys.lastWidgetPushUpdateTimeMs] = lastWidgetUpdateTime
    }
}
