/*
 * Gives widget settings that are never null: a missing row falls back to a migrated setting or to
 * a default built from the newest history entry. Only the flow read writes that fallback back
 * through the DAO; the one-shot read just returns it. The pollen type falls back to Alder and is
 * never saved here.
 */
package no.renrolor.yrcommon.datasource.widget

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.bo.pollen.PollenTypesBO
import no.renrolor.yrcommon.datasource.cache.HistoryDao

class WidgetSettingDataSource @Inject constructor(
    private val widgetSettingDao: WidgetSettingDao,
    private val historyDao: HistoryDao,
    private val pollenTypeDao: WidgetSettingPollenTypeDao,
    private val widgetSettingsMigration: WidgetSettingsMigration,
) {

    fun getAllWidgetSettingFlow(): Flow<List<WidgetSettingDb>> =
        widgetSettingDao.getAllFlow().flowOn(Dispatchers.IO)

    /**
     * The default is returned without being stored, unlike in getWidgetSettingFlow.
     */
    suspend fun getWidgetSetting(widgetId: Int): WidgetSettingDb =
        widgetSettingDao.get(widgetId) ?: defaultWidgetSetting(widgetId)

    // Missing settings are migrated from the old storage if possible, otherwise defaulted, and then persisted.
    fun getWidgetSettingFlow(widgetId: Int): Flow<WidgetSettingDb> =
        widgetSettingDao.getFlow(widgetId).map {
            // Inserting the migrated or default row changes the table, so Room emits again with
            // the stored row. If migrate returns null, the default is used instead.
            it ?: widgetSettingsMigration.migrate(widgetId)?.also { widget ->
                insert(widget)
            } ?: defaultWidgetSetting(widgetId).also { widget ->
                insert(widget)
            }
        }

    // Uses the most recent history location, or a fixed fallback location id.
    private suspend fun defaultWidgetSetting(widgetId: Int) =
        WidgetSettingDb(
            widgetId = widgetId,
            locationId = historyDao.getAll().firstOrNull()?.id ?: "1-72837",
            transparency = 0,
            colorTheme = WidgetThemeDb.FollowSystem,
        )

    /**
     * Any existing row with the same widgetId is overwritten.
     */
    suspend fun insert(setting: WidgetSettingDb) {
        widgetSettingDao.insert(setting)
    }

    suspend fun delete(setting: WidgetSettingDb) {
        widgetSettingDao.delete(setting)
    }

    /**
     * The elvis covers both a missing row and a null pollenType, returning Alder's typeId in
     * either case.
     */
    suspend fun getPollenType(widgetId: Int): String? =
        pollenTypeDao.get(widgetId)?.pollenType ?: PollenTypesBO.Alder.typeId

    fun getPollenTypeFlow(widgetId: Int): Flow<WidgetSettingPollenTypeDb> =
        pollenTypeDao.getFlow(widgetId).map {
            // The Alder row exists only in memory and is emitted again until savePollenType writes
            // a real one.
            it ?: WidgetSettingPollenTypeDb(widgetId, PollenTypesBO.Alder.typeId)
        }

    suspend fun savePollenType(widgetId: Int, pollenType: String) {
        pollenTypeDao.insert(WidgetSettingPollenTypeDb(widgetId, pollenType))
    }

}
