/*
 * Stores one boolean show-survey flag in a Preferences DataStore and exposes it as a Flow. Each
 * Preferences snapshot from dataStore.data passes through ShowSurveyFlow, whose collector reads
 * the flag and forwards it downstream, with a missing key read as true. setShowSurvey writes the
 * key through an atomic edit, after which data emits a new snapshot to active collectors.
 */
package app.survey.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SurveyDataSource(context: Context) {

    /**
     * An extension for the [Context] class to provide Key/Value storage for Show Survey.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "survey_setting")

    /**
     * Resolved once at construction, so reads through showSurvey and writes through setShowSurvey
     * use the same store named survey_setting.
     */
    private val dataStore: DataStore<Preferences> = context.dataStore
    private val showSurveyKey: Preferences.Key<Boolean> = booleanPreferencesKey("SHOW_SURVEY_ID_2")

    /**
     * The flow is cold: nothing is read until a collector subscribes, and each collection
     * subscribes to dataStore.data anew.
     */
    val showSurvey: Flow<Boolean> = ShowSurveyFlow(source = dataStore.data, dataSource = this)

    suspend fun setShowSurvey(show: Boolean) {
        dataStore.edit {
            it[showSurveyKey] = show
        }
    }

    private class ShowSurveyFlow(
        private val source: Flow<Preferences>,
        private val dataSource: SurveyDataSource,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(
                collector = ShowSurveyCollector(
                    collector = collector,
                    dataSource = dataSource,
                )
            )
        }

        private class ShowSurveyCollector(
            private val collector: FlowCollector<Boolean>,
            private val dataSource: SurveyDataSource,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An absent key counts as true, so on a fresh install the survey shows until false
                // has been stored.
                val showSurvey = value[dataSource.showSurveyKey] ?: true
                collector.emit(showSurvey)
            }
        }
    }
}
