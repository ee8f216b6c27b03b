/*
 * Room access to the widget_setting table, keyed by widgetId, with one-shot and observable reads,
 * an insert that overwrites and a delete.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetSettingDao {
    /**
     * Room re-emits the whole list, sorted by widgetId, each time the table changes.
     */
    @Query("Select * from widget_setting order by widgetId")
    fun getAllFlow(): Flow<List<WidgetSettingDb>>

    @Query("SELECT * FROM widget_setting where widgetId = :widgetId")
    suspend fun get(widgetId: Int): WidgetSettingDb?

    @Query("SELECT * FROM widget_setting where widgetId = :widgetId")
    fun getFlow(widgetId: Int): Flow<WidgetSettingDb?>

    /**
     * REPLACE makes inserting an existing widgetId overwrite that row, so this also serves as
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(widget: WidgetSettingDb): Unit

    @Delete
    suspend fun delete(setting: WidgetSettingDb)
}
