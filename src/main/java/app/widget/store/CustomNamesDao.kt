/*
 * Room access to the custom name table: observe all rows, delete every row, or insert rows.
 */
package app.widget.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomNamesDao {

    /**
     * The Flow emits the full list again after each change to the table.
     */
    @Query("SELECT * FROM widget_custom_names")
    fun getAllCustomNames(): Flow<List<CustomNameDb>>

    @Query("DELETE FROM widget_custom_names")
    suspend fun deleteAllCustomNames()

    /**
     * REPLACE overwrites a row whose locationId already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomNames(vararg customNames: CustomNameDb)
}
