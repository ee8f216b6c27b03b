/*
 * Defines the app's Room database and the ordered chain of schema migrations that moves an
 * installed database from version 1 to 20. create() opens the file "yr-db" and registers every
 * migration. When the stored version is older than the declared one, Room runs the matching steps
 * in ascending order, each on the SupportSQLiteDatabase it passes in. Most steps add one cache
 * table keyed by a location or search string, holding a nullable dto text column and a nullable
 * expiration_date, plus an index on that key. Other steps rebuild or alter the history table, add
 * a column to location, or clear cached aurora payloads.
 */
package no.renrolor.yrcommon.datasource.cache

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.weather.source.AirQualityDao
import app.weather.source.AreaMarkerDataSource
import app.weather.source.AuroraDao
import app.weather.source.AutoTextDataSource
import app.weather.source.BathingSpotsDao
import app.weather.source.CacheDao
import app.weather.source.DatabaseManagementDao
import app.weather.source.EventDao
import app.weather.source.ForecastDao
import app.weather.source.LocationRepository
import app.weather.source.MapDao
import app.weather.source.MapTileRepository
import app.weather.source.MoonDao
import app.weather.source.NotificationsRepository
import app.weather.source.NowcastDao
import app.weather.source.ObservationDao
import app.weather.source.RadarDao
import app.weather.source.SearchDao
import app.weather.source.SettingsDao
import app.weather.source.SymbolDao
import app.weather.source.TextDao
import logging.Logger

/**
 * Room's generated subclass implements this abstract class. That subclass is the object
 * Room.databaseBuilder returns from create(), and it supplies every abstract accessor below.
 */
abstract class YrDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO or repository bound to this database instance, so every one of
     * them reads and writes the same SQLite file.
     */
    abstract val forecastDao: ForecastDao
    abstract val mapTileRepository: MapTileRepository
    abstract val eventDao: EventDao
    abstract val locationRepository: LocationRepository
    abstract val notificationsRepository: NotificationsRepository
    abstract val nowcastDao: NowcastDao
    abstract val searchDao: SearchDao
    abstract val settingsDao: SettingsDao
    abstract val areaMarkerDataSource: AreaMarkerDataSource
    abstract val mapDao: MapDao
    abstract val observationDao: ObservationDao
    abstract val airQualityDao: AirQualityDao
    abstract val cacheDao: CacheDao
    abstract val autoTextDataSource: AutoTextDataSource
    abstract val textDao: TextDao
    abstract val databaseManagementDao: DatabaseManagementDao
    abstract val moonDao: MoonDao
    abstract val auroraDao: AuroraDao
    abstract val bathingSpotsDao: BathingSpotsDao
    abstract val symbolDao: SymbolDao
    abstract val radarDao: RadarDao

    /**
     * Each migration object holds no mutable state, so one shared instance per step is enough for
     * every database this class creates.
     */
    companion object {
        /**
         * Each name gives the versions of one step: MIGRATION_1_2 runs only when the stored schema
         * is at version 1 and Room needs version 2 or later.
         */
        val MIGRATION_1_2 = Migration1To2()
        val MIGRATION_2_3 = Migration2To3()
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 = Migration4To5()
        val MIGRATION_5_6 = Migration5To6()
        val MIGRATION_6_7 = Migration6To7()
        val MIGRATION_7_8 = Migration7To8()
        val MIGRATION_8_9 = Migration8To9()
        val MIGRATION_9_10 = Migration9To10()
        val MIGRATION_10_11 = Migration10To11()
        val MIGRATION_11_12 = Migration11To12()
        val MIGRATION_12_13 = Migration12To13()
        val MIGRATION_13_14 = Migration13To14()
        val MIGRATION_14_15 = Migration14To15()
        val MIGRATION_15_16 = Migration15To16()
        val MIGRATION_16_17 = Migration16To17()
        val MIGRATION_17_18 = Migration17To18()
        val MIGRATION_18_19 = Migration18To19()
        val MIGRATION_19_20 = Migration19To20()

        /**
         * Room keys migrations by their start and end versions, so the order of this list does not
         * matter. A user on version 5 gets steps 5→6, 6→7 and so on up to 19→20. On a fresh
         * install Room builds the schema directly and runs none of these steps. No destructive
         * fallback is configured, so a stored version with no path to the target makes opening the
         * database throw. Each call builds a new database object.
         */
        fun create(context: Context) = Room.databaseBuilder(context, YrDatabase::class.java, "yr-db")
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_11_12,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19,
                MIGRATION_19_20,
            ).build()
    }

    /**
     * Reduces the history table to id, history_order, time_added and favorite, keeping those
     * values for every existing row.
     */
    class Migration1To2 : Migration(1, 2) {
        /**
         * Holds the name of the staging table, which exists only between the copy and the rename
         * below.
         */
        private val TEMP_TABLE = "historyTemp"

        /**
         * Uses create, copy, drop, rename because SQLite's ALTER TABLE cannot drop columns on
         * older versions. The new primary key on id means a duplicate id already in history would
         * make the INSERT throw and abort the migration.
         */
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuild the history table with only the kept columns
            Logger.i("Migrate start")
            // IF NOT EXISTS lets this step succeed even when a historyTemp table is already
            // present. Any rows already in it remain and then take part in the copy.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                        "`$TEMP_TABLE` (`id`  TEXT NOT NULL," +
                        " `history_order` INTEGER NOT NULL," +
                        " `time_added` INTEGER NOT NULL," +
                        " `favorite` INTEGER NOT NULL," +
                        "PRIMARY KEY(`id`))"
            )
            Logger.i("Migrate 2")

            // The copy has to finish before history is dropped. If the order were reversed, every
            // saved row would be lost.
            db.execSQL("INSERT INTO $TEMP_TABLE (" +
                    "id, history_order, time_added, favorite" +
                    ") SELECT id, history_order, time_added, favorite " +
                    "FROM history")
            Logger.i("Migrate 3")
            // Dropping history frees the name, which the rename below needs.
            db.execSQL("DROP TABLE history")
            Logger.i("Migrate 4")
            // After the rename, history has the reduced four-column shape. Migration13To14 later
            // assumes this shape when it adds location_type.
            db.execSQL(
                "ALTER TABLE $TEMP_TABLE RENAME TO history"
            )

            Logger.i("Migrate done")
        }
    }

    /**
     * Creates seven cache tables: forecast, location, celestial_data, nowcast, notifications,
     * auto_text and search. Each has a text primary key, a nullable dto text column and a
     * single-column index on its key.
     */
    class Migration2To3 : Migration(2, 3) {
        /**
         * These fields are column-name constants. forecastLocationId and celestialLocationId both
         * equal "location_id", so every table here shares that key column name.
         */
        private val forecastDto = "dto"
        private val forecastLocationId = "location_id"
        private val celestialLocationId = "location_id"
        private val celestialDto = "dto"
        /**
         * This value is the "language" column. Only location, notifications and auto_text get it
         * in this step, and it is NOT NULL there.
         */
        private val locationIdLangauge = "language"
        /**
         * This value is the "expiration_date" column, a nullable INTEGER. The location table is
         * created without it, and Migration4To5 adds it later.
         */
        private val locationExpiration = "expiration_date"

        override fun migrate(db: SupportSQLiteDatabase) {
            // CREATE TABLES
            Logger.i("Creating table: `forecast`")
            // Builds the statement as `forecast` (`location_id` TEXT NOT NULL, `dto` TEXT,
            // `expiration_date` INTEGER, PRIMARY KEY(`location_id`)).
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `forecast` " +
                        "(`$forecastLocationId` TEXT NOT NULL, " +
                        "`$forecastDto` TEXT, " +
                        "`$locationExpiration` INTEGER, " + "PRIMARY KEY(`$forecastLocationId`))"
            )
            Logger.i("Creating index on: `forecast`")

            // The index has no IF NOT EXISTS, so an index already named index_forecast_location_id
            // makes this statement throw. The same holds for each CREATE INDEX in these
            // migrations.
            db.execSQL(
                "CREATE  INDEX `index_forecast_location_id` ON `forecast` (`$forecastLocationId`)"
            )


            Logger.i(StringBuilder().append("Creating table: `").append("location")
                .append("`").toString())

            // The StringBuilder produces `location` (`location_id` TEXT NOT NULL, `language` TEXT
            // NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`)), a table with no expiration column
            // at this version.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("location")
                    .append("` (`").append("location_id").append("` TEXT NOT NULL, ")
                    .append("`$locationIdLangauge` TEXT NOT NULL, ").append("`").append("dto")
                    .append("` TEXT, ").append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )

            Logger.i(StringBuilder().append("Creating index on: `").append("location").append("`").toString())

            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_location_location_id` ON `")
                    .append("location").append("` (`").append("location_id").append("`)")
                    .toString()
            )


            Logger.i("Creating table: `celestial_data`")
            // The celestial_data table has the same shape as forecast and is keyed by location_id.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `celestial_data` " +
                        "(`$celestialLocationId` TEXT NOT NULL, " +
                        "`$celestialDto` TEXT, " +
                        "`$locationExpiration` INTEGER, " +
                        "PRIMARY KEY(`$celestialLocationId`))"
            )

            Logger.i("Creating index on: `celestial_data`")
            db.execSQL(
                "CREATE  INDEX `index_celestial_data_location_id` ON `celestial_data` (`$celestialLocationId`)"
            )

            Logger.i("Creating table: `nowcast`")
            // The nowcast table has the same column set as forecast, spelled out literally instead
            // of through the field constants.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("nowcast")
                    .append("` (`").append("location_id").append("` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )

            Logger.i("Creating index on: `nowcast`")
            db.execSQL(StringBuilder().append("CREATE  INDEX `index_nowcast_location_id` ON `")
                .append("nowcast").append("` (`").append("location_id").append("`)").toString()
            )

            Logger.i("Creating table: `notifications`")
            // The notifications table orders its columns as location_id, language,
            // expiration_date, dto. The other tables use different orders.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("notifications")
                    .append("` (`")
                    .append("location_id").append("` TEXT NOT NULL, ")
                    .append("`$locationIdLangauge` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )

            Logger.i("Creating index on: `notifications`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_notifications_location_id` ON `")
                    .append("notifications").append("` (`").append("location_id").append("`)")
                    .toString()
            )

            Logger.i("Creating table: `auto_text`")
            // The auto_text table puts expiration_date before language. This order is fixed into
            // the stored table definition.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("auto_text").append("` (`")
                    .append("location_id").append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`$locationIdLangauge` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )

            Logger.i("Creating index on: `auto_text`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_auto_text_location_id` ON `")
                    .append("auto_text").append("` (`").append("location_id").append("`)")
                    .toString()
            )

            Logger.i("Creating table: `search`")
            // The search table is keyed by search_string instead of location_id, so each distinct
            // query string gets one cached row.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("search")
                    .append("` (`")
                    .append("search_string").append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("search_string").append("`))")
                    .toString()
            )

            Logger.i("Creating index on: `search`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_search_search_string` ON `")
                    .append("search").append("` (`").append("search_string").append("`)")
                    .toString()
            )
        }
    }

    /**
     * Adds the area_marker_tile table, keyed by tile_key, and the area_marker table, keyed by the
     * camel-case column locationId. Each gets an index on its key.
     */
    class Migration3To4 : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // CREATE TABLES
            Logger.i("Creating table: `area_marker_tile`")
            // The stored table is `area_marker_tile` (`tile_key` TEXT NOT NULL, `dto` TEXT,
            // `expiration_date` INTEGER, PRIMARY KEY(`tile_key`)).
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `area_marker_tile` " +
                        "(`tile_key` TEXT NOT NULL, " +
                        "`dto` TEXT, " +
                        "`expiration_date` INTEGER, " +
                        "PRIMARY KEY(`tile_key`))"
            )

            Logger.i("Creating index on: `area_marker_tile`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_area_marker_tile_tile_key` ON `")
                    .append("area_marker_tile").append("` (`")
                    .append("tile_key").append("`)").toString()
            )

            Logger.i("Creating table: `area_marker`")
            // This key column is spelled locationId, unlike the location_id used by every other
            // location-keyed table. Queries against area_marker must use this spelling.
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("area_marker").append("` (`")
                    .append(
                        "locationId"
                    ).append("` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("PRIMARY KEY(`").append("locationId").append("`))")
                    .toString()
            )

            Logger.i("Creating index on: `area_marker`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_area_marker_locationId` ON `")
                    .append("area_marker").append("` (`").append("locationId").append("`)")
                    .toString()
            )
        }
    }

    /**
     * Brings the location table from step 2→3 in line with the other cache tables by giving it an
     * expiration column.
     */
    class Migration4To5 : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: `location`")
            // ALTER TABLE ADD COLUMN with no default leaves expiration_date NULL for every row
            // that already exists.
            db.execSQL(
                StringBuilder().append("ALTER TABLE `").append("location").append("` ADD COLUMN `")
                    .append("expiration_date").append("` INTEGER").toString()
            )
        }
    }

    /**
     * Adds two map-tile tables with identical shapes. They hold raw image bytes instead of a dto
     * and use expiry_date instead of expiration_date. Neither gets a separate index.
     */
    class Migration5To6 : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // CREATE TABLES
            Logger.i("Creating table: `base_map_tile`")
            // The composite primary key (x, y, zoom) allows one row per tile coordinate and zoom
            // level. For example, tiles (3, 5, 10) and (3, 5, 11) are separate rows. bytes is NOT
            // NULL, so a tile cannot be stored without content.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `base_map_tile` " +
                        "(`x` INTEGER NOT NULL, " +
                        "`y` INTEGER NOT NULL, " +
                        "`zoom` INTEGER NOT NULL, " +
                        "`bytes` BLOB NOT NULL, " +
                        "`expiry_date` INTEGER, " +
                        "PRIMARY KEY(`x`, `y`, `zoom`))"
            )


            Logger.i("Creating table: `overlay_map_tile`")
            // The overlay_map_tile table has the same definition as base_map_tile but is kept as a
            // separate table, so base and overlay tiles with the same coordinates do not collide.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `overlay_map_tile` " +
                        "(`x` INTEGER NOT NULL, " +
                        "`y` INTEGER NOT NULL, " +
                        "`zoom` INTEGER NOT NULL, " +
                        "`bytes` BLOB NOT NULL, " +
                        "`expiry_date` INTEGER, " +
                        "PRIMARY KEY(`x`, `y`, `zoom`))"
            )
        }
    }

    /**
     * Adds the observations table, keyed by location_id with dto and expiration_date columns.
     */
    class Migration6To7 : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: `observations`")
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("observations").append("` (`")
                    .append(
                        "location_id"
                    ).append("` TEXT NOT NULL, ").append("`").append("dto").append("` TEXT, ")
                    .append("`").append("expiration_date").append("` INTEGER, ").append("PRIMARY KEY(`")
                    .append("location_id").append("`))").toString()
            )

            Logger.i("Creating index on: `observations`")
            // The index name uses the singular "observation" while the table is "observations".
            // Code that refers to this index must use the name exactly as written here.
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_observation_location_id` ON `")
                    .append("observations").append("` (`").append("location_id").append("`)")
                    .toString()
            )
        }
    }

    /**
     * Adds air_quality with the same four-column shape as notifications, including the NOT NULL
     * language column.
     */
    class Migration7To8 : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: `air_quality`")
            // Produces `air_quality` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER,
            // `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`)).
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("air_quality")
                    .append("` (`").append("location_id")
                    .append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`language` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )
            Logger.i("Creating index on: `air_quality`")
            db.execSQL(StringBuilder().append("CREATE  INDEX `index_air_quality_location_id` ON `")
                .append("air_quality").append("` (`").append("location_id").append("`)").toString()
            )
        }
    }

    /**
     * Adds pollen with exactly the same columns and column order as air_quality, plus an index on
     * location_id.
     */
    class Migration8To9 : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: `pollen`")
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("pollen")
                    .append("` (`").append("location_id")
                    .append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`language` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )
            Logger.i("Creating index on: `pollen`")
            db.execSQL(StringBuilder().append("CREATE  INDEX `index_pollen_location_id` ON `")
                .append("pollen").append("` (`").append("location_id").append("`)").toString()
            )
        }
    }

    /**
     * Adds water_temperatures with the same columns and column order as air_quality, plus an index
     * on location_id.
     */
    class Migration9To10 : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: `water_temperatures`")
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("water_temperatures")
                    .append("` (`").append("location_id")
                    .append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`language` TEXT NOT NULL, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )
            Logger.i("Creating index on: `water_temperatures`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_water_temperatures_location_id` ON `")
                    .append("water_temperatures").append("` (`").append("location_id")
                    .append("`)")
                    .toString()
            )
        }
    }

    /**
     * Adds the tide table, which is keyed by location_id and, unlike the tables from steps 7→8 to
     * 9→10, has no language column.
     */
    class Migration10To11 : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: 'tide'")
            // Produces `tide` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT,
            // PRIMARY KEY(`location_id`)).
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("tide")
                    .append("` (`").append("location_id")
                    .append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )
            Logger.i("Creating index on: `tide`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_tide_location_id` ON `")
                    .append("tide").append("` (`").append("location_id")
                    .append("`)")
                    .toString()
            )
        }
    }

    /**
     * Adds the aurora table with a NOT NULL language column. Migration19To20 later clears its dto
     * values.
     */
    class Migration11To12 : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: 'aurora'")
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("aurora")
                    .append("` (`").append("location_id")
                    .append("` TEXT NOT NULL, ")
                    .append("`").append("language").append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("location_id").append("`))")
                    .toString()
            )
            Logger.i("Creating index on: `aurora`")
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_aurora_location_id` ON `")
                    .append("aurora").append("` (`").append("location_id")
                    .append("`)")
                    .toString()
            )
        }
    }

    /**
     * Adds the webcams table, keyed by location_id with language, expiration_date and dto columns,
     * plus an index on the key.
     */
    class Migration12To13 : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Logger.i("Creating table: 'webcams")
            // From this step on, the statements are plain string literals rather than
            // StringBuilder chains. They follow the same table pattern as before.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `webcams` " +
                        "(`location_id` TEXT NOT NULL, " +
                        "`language` TEXT NOT NULL, " +
                        "`expiration_date` INTEGER, " +
                        "`dto` TEXT, " +
                        "PRIMARY KEY(`location_id`))"
            )
            Logger.i("Creating index on: `webcams`")
            db.execSQL(
                "CREATE INDEX `index_webcams_location_id` ON `webcams` (`location_id`)"
            )
        }
    }

    /**
     * Adds location_type to the history table in the four-column form produced by Migration1To2.
     */
    class Migration13To14 : Migration(13, 14) {

        override fun migrate(db: SupportSQLiteDatabase) {

            // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL column. Every
            // existing history row receives that default value for location_type.
            db.execSQL(
                "ALTER TABLE `history` " +
                        "ADD COLUMN `location_type` TEXT NOT NULL DEFAULT \"DEFAULT\""
            )
        }
    }

    /**
     * Adds the warnings table, keyed by location_id with a NOT NULL language column, plus an index
     * on the key.
     */
    class Migration14To15 : Migration(14, 15) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i("Creating table: warnings")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `warnings` " +
                    "(`location_id` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`expiration_date` INTEGER, " +
                    "`dto` TEXT, " +
                    "PRIMARY KEY(`location_id`))"
            )
            Logger.i("Creating index on: warnings")
            db.execSQL(
                "CREATE INDEX `index_warnings_location_id` " +
                    "ON `warnings` (`location_id`)"
            )
        }
    }

    /**
     * Adds sub_seasonal, keyed by location_id with no language column, so cached rows are not
     * separated by language.
     */
    class Migration15To16 : Migration(15, 16) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i("Creating table: sub_seasonal")
            // The stored table is `sub_seasonal` (`location_id` TEXT NOT NULL, `expiration_date`
            // INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`)).
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `sub_seasonal` " +
                    "(`location_id` TEXT NOT NULL, " +
                    "`expiration_date` INTEGER, " +
                    "`dto` TEXT, " +
                    "PRIMARY KEY(`location_id`))"
            )
            Logger.i("Creating index on: sub_seasonal")
            db.execSQL(
                "CREATE INDEX `index_sub_seasonal_location_id` " +
                    "ON `sub_seasonal` (`location_id`)"
            )
        }
    }

    /**
     * Adds celestial_data_multiple_days, a separate table from the celestial_data table created in
     * step 2→3. It has the same shape and key.
     */
    class Migration16To17 : Migration(16, 17) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i("Creating table: celestial_data_multiple_days")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `celestial_data_multiple_days` " +
                    "(`location_id` TEXT NOT NULL, " +
                    "`expiration_date` INTEGER, " +
                    "`dto` TEXT, " +
                    "PRIMARY KEY(`location_id`))"
            )
            Logger.i("Creating index on: celestial_data_multiple_days")
            db.execSQL(
                "CREATE INDEX `index_celestial_data_multiple_days_location_id` " +
                    "ON `celestial_data_multiple_days` (`location_id`)"
            )
        }
    }

    /**
     * Adds celestial_data_single_day, which has a NOT NULL language column. Its companion table
     * from step 16→17 has none.
     */
    class Migration17To18 : Migration(17, 18) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i("Creating table: celestial_data_single_day")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `celestial_data_single_day` " +
                    "(`location_id` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`expiration_date` INTEGER, " +
                    "`dto` TEXT, " +
                    "PRIMARY KEY(`location_id`))"
            )
            Logger.i("Creating index on: celestial_data_single_day")
            db.execSQL(
                "CREATE INDEX `index_celestial_data_single_day_location_id` " +
                    "ON `celestial_data_single_day` (`location_id`)"
            )
        }
    }

    /**
     * Adds bathing_spots, keyed by search_string like the search table from step 2→3 rather than
     * by location_id.
     */
    class Migration18To19 : Migration(18, 19) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i(StringBuilder().append("Creating table: ").append("bathing_spots").toString())
            // Produces `bathing_spots` (`search_string` TEXT NOT NULL, `expiration_date` INTEGER,
            // `dto` TEXT, PRIMARY KEY(`search_string`)).
            db.execSQL(
                StringBuilder().append("CREATE TABLE IF NOT EXISTS `").append("bathing_spots").append("` ")
                    .append("(`").append("search_string").append("` TEXT NOT NULL, ")
                    .append("`").append("expiration_date").append("` INTEGER, ")
                    .append("`").append("dto").append("` TEXT, ")
                    .append("PRIMARY KEY(`").append("search_string").append("`))").toString()
            )
            Logger.i(StringBuilder().append("Creating index on: `").append("bathing_spots").append("`").toString())
            db.execSQL(
                StringBuilder().append("CREATE  INDEX `index_bathing_spots_search_string` ON `")
                    .append("bathing_spots").append("` (`").append("search_string")
                    .append("`)")
                    .toString()
            )
        }
    }

    /**
     * Changes only data, not schema: it keeps every aurora row but empties its cached payload.
     */
    class Migration19To20 : Migration(19, 20) {

        override fun migrate(db: SupportSQLiteDatabase) {

            Logger.i(StringBuilder().append("Updating table: ").append("aurora").toString())
            // Every aurora row keeps its location_id, language and expiration_date, but dto
            // becomes NULL. Readers of this table therefore get no cached payload for any location
            // until a new dto is written.
            db.execSQL("UPDATE aurora SET dto = null")
        }
    }

}
