/*
 * Caches search results keyed by the exact search_string, which stay valid while min_valid_before
 * is after validBefore. Every method here is a suspend function, so Room runs the queries off the
 * caller's thread; invalidateSearchCache clears all entries.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.SearchDb

@Dao
interface SearchDao {

    @Query("SELECT * FROM search WHERE search_string = :searchString AND min_valid_before > :validBefore")
    suspend fun getSearch(searchString: String, validBefore: Date): SearchDb?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun insertSearch(search: SearchDb)

    @Query("DELETE FROM search")
    suspend fun invalidateSearchCache()
}
