/*
 * Provides a lookup that skips expired notifications and an insert that replaces conflicting rows.
 */
package app.weather.source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cache2.NotificationsDb
import java.util.Date

/**
 * Cached notifications per location and language.
 */
@Dao
interface NotificationsRepository {

    /**
     * expiration_date must be strictly after currentTime, so a row expiring exactly now is already
     * skipped; with several live rows and no ORDER BY, Room returns whichever comes first.
     */
    @Query("SELECT * FROM notifications WHERE location_id IS :locationId AND language IS :language AND expiration_date > :currentTime")
    suspend fun getNotifications(locationId: String, language: String, currentTime: Date): NotificationsDb?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifications(notifications: NotificationsDb)
}
