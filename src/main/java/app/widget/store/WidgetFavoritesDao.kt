/*
 * Room access to the widget_favorites table: read every row once, delete every row, and insert
 * rows that replace any with a clashing key.
 */
package app.widget.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WidgetFavoritesDao {

    @Query("SELECT * FROM widget_favorites")
    suspend fun getAllWidgetFavorites(): List<WidgetFavorite>

    @Query("DELETE FROM widget_favorites")
    suspend fun deleteAllWidgetFavorites()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWidgetFavorites(vararg widgetFavorites: WidgetFavorite)

}
