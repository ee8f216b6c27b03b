/*
 * Defines the app's Room database: eight entity classes become tables, and DtoTypeConverters is
 * registered for all of them. Room opens the "yr-db" file and compares its stored version with 3.
 * An older file is upgraded step by step, first migration1_2 and then migration2_3. When the
 * version is already 3, neither migration runs. The abstract DAO getters are implemented by Room
 * at build time, and they are the only way other code reaches the tables.
 */
package no.renrolor.yrcommon.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.weather.source.AutoTextDataSource
import app.weather.source.CacheDao
import app.weather.source.DatabaseManagementDao
import app.weather.source.ForecastDao
import app.weather.source.LocationRepository
import app.weather.source.MoonDao
import app.weather.source.NotificationsRepository
import app.weather.source.NowcastDao
import no.renrolor.yrcommon.datasource.cache.HistoryDao
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters
import no.renrolor.yrcommon.domain.AutoText
import no.renrolor.yrcommon.domain.CelestialData
import no.renrolor.yrcommon.domain.Forecast
import no.renrolor.yrcommon.domain.History
import no.renrolor.yrcommon.domain.Location
import no.renrolor.yrcommon.domain.Notifications
import no.renrolor.yrcommon.domain.Nowcast
import no.renrolor.yrcommon.domain.Search
import timber.log.Timber

/**
 * Any change to this entity list or to an entity's fields needs a higher version and a matching
 * Migration, or Room rejects the existing file when it opens it. With exportSchema false, no
 * schema JSON is written for this database.
 */
@Database(
    entities = [
        Location::class,
        Notifications::class,
        Forecast::class,
        Search::class,
        AutoText::class,
        History::class,
        CelestialData::class,
        Nowcast::class
    ], version = 3, exportSchema = false
)
/**
 * Registered at database level, so the converters apply to every entity and DAO declared here.
 */
@TypeConverters(DtoTypeConverters::class)
abstract class YrDatabase : RoomDatabase() {
    /**
     * Holds the migrations so getInstance can pass them to the builder.
     */
    companion object {
        /**
         * Rebuilds history by copying it, dropping the old table and renaming the copy, because
         * SQLite cannot redefine a table's columns or primary key in place. Only id,
         * history_order, time_added and favorite survive; any other column in the version 1 table
         * is discarded.
         */
        private val migration1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Timber.i("Migrate start")

                // Exists only while this migration runs, and the final rename takes it away.
                val tempTableName = "historyTemp"

                // Create temporary table
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `${tempTableName}` " +
                            "(`id`  TEXT NOT NULL, " +
                            "`history_order` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL," +
                            "PRIMARY KEY(`id`))"
                )
                // If an old row has NULL in any copied column, the NOT NULL constraints make the
                // insert fail. Two rows with the same id break the primary key, and the migration
                // throws. The target column list is written out so each value lands in the right
                // column.
                Timber.i("Migrate 2")
                // Copy the data
                database.execSQL(
                    "INSERT INTO ${tempTableName} (id, history_order, time_added, favorite) " +
                            "SELECT id, history_order, time_added, favorite " +
                            "FROM history"
                )
                // Must follow the copy; dropping first would lose every history row.
                Timber.i("Migrate 3")
                // Remove the old table
                database.execSQL(
                    "DROP TABLE history"
                )
                // The rename gives the rebuilt table the name the History entity maps to, so
                // Room's post-migration schema check finds it.
                Timber.i("Migrate 4")
                // Change the table name to the correct one
                database.execSQL(
                    "ALTER TABLE $tempTableName RENAME TO history"
                )
                Timber.i("Migrate done")
            }
        }

        /**
         * Adds seven cache tables and leaves history as migration1_2 left it.
         */
        private val migration2_3 = object : Migration(2, 3) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // Each name here needs a branch in both when blocks below. Neither when has an
                // else, so a name with no branch is skipped without any error.
                val tables = listOf(
                    "forecast",
                    "location",
                    "celestial_data",
                    "nowcast",
                    "notifications",
                    "auto_text",
                    "search"
                )

                // Create each table, then its index
                for (table in tables) {
                    Timber.i("Creating table: `${table}`")
                    // For example, "forecast" gets a table keyed by location_id with nullable dto
                    // and expiration_date columns. After migration Room compares these definitions
                    // with the entities, so each must match its entity exactly.
                    when (table) {
                        "forecast" -> {
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`dto` TEXT, " +
                                        "`expiration_date` INTEGER, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "location" -> {
                            // location has a required language column and no expiration_date,
                            // unlike forecast.
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`language` TEXT NOT NULL, " +
                                        "`dto` TEXT, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "celestial_data" -> {
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`dto` TEXT, " +
                                        "`expiration_date` INTEGER, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "nowcast" -> {
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`dto` TEXT, " +
                                        "`expiration_date` INTEGER, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "notifications" -> {
                            // Same columns as auto_text, declared in a different order.
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`language` TEXT NOT NULL, " +
                                        "`expiration_date` INTEGER, " +
                                        "`dto` TEXT, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "auto_text" -> {
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`location_id` TEXT NOT NULL, " +
                                        "`expiration_date` INTEGER, " +
                                        "`language` TEXT NOT NULL, " +
                                        "`dto` TEXT, PRIMARY KEY(`location_id`))"
                            )
                        }
                        "search" -> {
                            // search is the one table keyed by search_string rather than
                            // location_id.
                            database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `${table}` " +
                                        "(`search_string` TEXT NOT NULL, " +
                                        "`expiration_date` INTEGER, " +
                                        "`dto` TEXT, PRIMARY KEY(`search_string`))"
                            )
                        }
                    }

                    // Runs right after the same table is created, within the same loop pass. The
                    // index names follow Room's index_<table>_<column> pattern, which Room checks
                    // when it validates the schema.
                    Timber.i("Creating index on: `${table}`")
                    when (table) {
                        "forecast" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_forecast_location_id` ON `forecast` (`location_id`)"
                            )
                        }
                        "location" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_location_location_id` ON `location` (`location_id`)"
                            )
                        }
                        "celestial_data" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_celestial_data_location_id` ON `celestial_data` (`location_id`)"
                            )
                        }
                        "nowcast" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_nowcast_location_id` ON `nowcast` (`location_id`)"
                            )
                        }
                        "notifications" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_notifications_location_id` ON `notifications` (`location_id`)"
                            )
                        }
                        "auto_text" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_auto_text_location_id` ON `auto_text` (`location_id`)"
                            )
                        }
                        "search" -> {
                            database.execSQL(
                                "CREATE  INDEX `index_search_search_string` ON `search` (`search_string`)"
                            )
                        }
                    }
                }
            }
        }

        /**
         * Builds a new database object on every call, so a caller that wants one shared connection
         * must keep the returned instance. When a version 1 file opens, Room chains migration1_2
         * and then migration2_3. No destructive fallback is configured, so a missing migration
         * path makes Room throw instead of wiping the data.
         */
        fun getInstance(context: Context): YrDatabase {
            return Room.databaseBuilder(context, YrDatabase::class.java, "yr-db")
                .addMigrations(migration1_2, migration2_3).build()
        }
    }

    /**
     * Room generates the body of each abstract getter. Callers get the table operations that each
     * DAO type declares.
     */
    abstract fun getHistoryDao(): HistoryDao

    abstract fun getForecastDao(): ForecastDao
    abstract fun getLocationDao(): LocationRepository
    abstract fun getNowcastDao(): NowcastDao
    abstract fun getNotificationDao(): NotificationsRepository
    abstract fun getCelestialDataDao(): CacheDao
    abstract fun getSearchDao(): MoonDao
    abstract fun getAutoTextDao(): AutoTextDataSource
    abstract fun getExtraDao(): DatabaseManagementDao
}
