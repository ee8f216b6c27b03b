/*
 * Forwards the super-user flag from each preferences snapshot, emitting false when
 * SettingsIds.SUPER_USER is unset.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SuperUserCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(value[SettingsIds.SUPER_USER] ?: false)
}
