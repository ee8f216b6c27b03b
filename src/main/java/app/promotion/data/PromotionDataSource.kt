/*
 * Stores one boolean promo flag in a preferences DataStore file and exposes it as a flow.
 * hasShownFlow wraps the store's data stream in a custom Flow and collector pair that turn each
 * preferences snapshot into the flag. A missing key reads as false. setHasShownAuroraPushPromo
 * only ever writes true, so once stored the flag stays true as far as this class goes.
 */
package app.promotion.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionDataSource(context: Context) {

    private val Context.dataStore by preferencesDataStore(name = "promotion_setting")

    private val dataStore = context.dataStore

    private val hasShownKey = booleanPreferencesKey(name = "HAS_SHOWN_AURORA_PUSH_PROMO")

    val hasShownFlow: Flow<Boolean> =
        HasShownFlow(dataStore.data)

    /**
     * edit suspends until the write is persisted. Collectors of hasShownFlow then get a new
     * snapshot with the flag true.
     */
    suspend fun setHasShownAuroraPushPromo() =
        dataStore.edit {
            it.set(hasShownKey, true)
        }

    /**
     * Each collect call subscribes to the upstream preferences flow again, so every collector gets
     * its own mapped stream.
     */
    private inner class HasShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            val collectorAdapter = HasShownCollector(collector)
            upstream.collect(collectorAdapter)
        }

    }

    // Turns each preferences snapshot into the stored flag, false when it was never set.
    private inner class HasShownCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val hasShown = value[hasShownKey] ?: false
            collector.emit(hasShown)
        }
    }

}
