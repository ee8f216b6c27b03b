/*
 * Stores one boolean survey setting in a Preferences DataStore file named "survey_setting". The
 * value is read through showSurveyFlow and written with setShowSurvey, and each write is emitted
 * again by the flow.
 */
package no.renrolor.yrcommon.datasource.survey

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SurveyDataSource @Inject constructor(
    context: Context
) {

    private val Context.surveyDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "survey_setting"
    )

    val dataStore = context.surveyDataStore

    private val showSurveyId = booleanPreferencesKey("SHOW_SURVEY_ID")

    // The survey is shown until it has been explicitly turned off
    val showSurveyFlow: Flow<Boolean> = dataStore.data.map { it[showSurveyId] ?: true }

    suspend fun setShowSurvey(show: Boolean) {
        // edit runs the change as an atomic read-modify-write and suspends until it has been
        // persisted.
        dataStore.edit {
            it[showSurveyId] = show
        }
    }
}
