/*
 * Forwards the intro-shown flag from each preferences snapshot, emitting false when
 * SettingsIds.IS_INTRO_SHOWN has no stored value.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsIntroShownCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(value[SettingsIds.IS_INTRO_SHOWN] ?: false)
}
