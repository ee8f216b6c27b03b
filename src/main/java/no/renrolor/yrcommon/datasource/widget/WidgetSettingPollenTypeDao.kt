/*
 * Room access to widget_setting_pollen_type, one row per widgetId. get returns null when there is
 * no row, and getFlow emits null then. insert overwrites any row with the same widgetId.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetSettingPollenTypeDao {

    @Query("SELECT * FROM widget_setting_pollen_type where widgetId = :widgetId")
    suspend fun get(widgetId: Int): WidgetSettingPollenTypeDb?

    @Query("SELECT * FROM widget_setting_pollen_type where widgetId = :widgetId")
    fun getFlow(widgetId: Int): Flow<WidgetSettingPollenTypeDb?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pollenTypeType: WidgetSettingPollenTypeDb)
}
