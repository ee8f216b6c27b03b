/*
 * Stores one on/off flag for the temperature-map promotion in a Preferences DataStore and exposes
 * it as a Flow. Reads default to true when the key is absent. setShowPromotion writes the same
 * key, and the flow then emits the new value.
 */
package no.renrolor.yrcommon.datasource.promotion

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
class PromotionDataSource @Inject constructor(context: Context) {

    private val Context.promotionDataStore: DataStore<Preferences> by preferencesDataStore(name = "promotion_setting")

    private val dataStore = context.promotionDataStore

    /**
     * This one key is read by showPromotionFlow and written by setShowPromotion, so both must keep
     * using it.
     */
    internal val showPromotionId =
        booleanPreferencesKey(name = "SHOW_TEMPERATURE_MAP_PROMO")

    // The promotion is shown until it has been explicitly turned off
    private val showPromotionFlow: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[showPromotionId] ?: true
        }

    fun getShowPromotionFlow() = showPromotionFlow

    suspend fun setShowPromotion(show: Boolean) {
        // edit applies the change as one transaction and suspends until it is persisted;
        // collectors of getShowPromotionFlow then receive the new value.
        dataStore.edit { settings ->
            settings[showPromotionId] = show
        }
    }
}
