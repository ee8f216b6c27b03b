package app.weather.source

import androidx.room.Dao

/**
 * Declares no queries or inserts, so it reads and writes nothing.
 */
@Dao
interface NotificationsRepository
