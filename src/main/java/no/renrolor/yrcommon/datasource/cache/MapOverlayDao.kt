/*
 * Caches map overlay tiles in two Room tables, baseoverlay and outlineoverlay, each looked up by
 * tile x, y and zoom. A read returns a tile only while its min_valid_before is later than the time
 * passed in. The clear queries drop expired rows or whole tables. Callers supply the clock, so
 * reads and cleanup use the same time source.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

import no.renrolor.yrcommon.datasource.database.BaseMapOverlay
import no.renrolor.yrcommon.datasource.database.OutlineMapOverlayDb

@Dao
interface MapOverlayDao {

    /**
     * The two insertOverlay overloads choose the table by argument type, and a row that clashes on
     * a key replaces the stored one.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertOverlay(overlay: BaseMapOverlay)

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertOverlay(overlay: OutlineMapOverlayDb)

    @Query("SELECT * FROM baseoverlay WHERE x = :x AND y = :y AND zoom = :zoom AND min_valid_before > :currentTime")
    fun getBaseMapOverlay(x: Int, y: Int, zoom: Int, currentTime: Date): BaseMapOverlay?

    @Query("SELECT * FROM outlineoverlay WHERE x = :x AND y = :y AND zoom = :zoom AND min_valid_before > :currentTime")
    fun getOutlineMapOverlay(x: Int, y: Int, zoom: Int, currentTime: Date): OutlineMapOverlayDb?

    @Query("DELETE FROM baseoverlay WHERE min_valid_before < :currentTime")
    fun clearExpiredBaseOverlays(currentTime: Date)

    @Query("DELETE FROM outlineoverlay WHERE min_valid_before < :currentTime")
    fun clearExpiredOutlineOverlays(currentTime: Date)

    @Query("DELETE FROM baseoverlay")
    fun clearAllMapOverlays()

    @Query("DELETE FROM outlineoverlay")
    fun clearAllOutlineOverlays()
}
