/*
 * Room queries on widget settings rows looked up by widget id. They give one-shot and observed
 * single-row reads, a stream of all rows, and two inserts that differ in how they handle
 * conflicts.
 */
package app.widget.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetDao {

    /**
     * Uses Room's default ABORT strategy, so inserting a row whose key already exists throws.
     */
    @Insert
    suspend fun insertWidget(widget: WidgetSettingDb)

    /**
     * REPLACE overwrites any row whose key clashes with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWidgetSetting(setting: WidgetSettingDb)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM widget_settings WHERE id = :widgetId LIMIT 1")
    suspend fun getWidget(widgetId: Int): WidgetSettingDb?

    @Query("SELECT * FROM widget_settings WHERE id = :widgetId LIMIT 1")
    fun observeWidget(widgetId: Int): Flow<WidgetSettingDb?>

    @Query("SELECT * FROM widget_settings")
    fun getAllWidgets(): Flow<List<WidgetSettingDb>>
}
