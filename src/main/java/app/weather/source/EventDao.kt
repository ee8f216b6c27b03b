/*
 * Reads and writes history rows in the Room table HistoryDb. The Flow methods re-run their query
 * and emit a fresh list whenever the table changes; the others are one-shot suspend calls.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.cache2.HistoryDb
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDao {

    /**
     * Emits a list of at most one row, the most recently updated.
     */
    @Transaction
    @Query("SELECT * FROM HistoryDb ORDER BY updateTime DESC LIMIT 1")
    fun historyFlow(): Flow<List<HistoryDb>>

    /**
     * COUNT(id) skips rows whose id is null.
     */
    @Query("SELECT COUNT(id) FROM HistoryDb")
    suspend fun count(): Long

    @Query("SELECT * FROM HistoryDb")
    suspend fun getAll(): List<HistoryDb>

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a row whose key already exists
     * throws.
     */
    @Insert
    suspend fun update(history: HistoryDb)

    /**
     * Has no ORDER BY, so the list comes in whatever order SQLite returns.
     */
    @Query("SELECT * FROM HistoryDb")
    fun historyFlowDesc(): Flow<List<HistoryDb>>

    @Query("SELECT * FROM HistoryDb")
    fun recentFlow(): Flow<List<HistoryDb>>

    @Query("SELECT * FROM HistoryDb")
    fun sortedFlow(): Flow<List<HistoryDb>>

    @Update
    suspend fun delete(vararg history: HistoryDb): Int

    @Query("SELECT * FROM HistoryDb")
    fun unsortedFlow(): Flow<List<HistoryDb>>

    @Transaction
    @Query("SELECT * FROM HistoryDb WHERE id = :id ORDER BY updateTime DESC LIMIT 1")
    suspend fun findById(id: String): HistoryDb?

    @Query("SELECT * FROM HistoryDb")
    suspend fun getAllDesc(): List<HistoryDb>

    /**
     * Room takes lastUpdateTime from the first returned row, and the result is null when the table
     * is empty.
     */
    @Query("SELECT lastUpdateTime FROM HistoryDb")
    suspend fun getMaxOrder(): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg histories: HistoryDb)
}
