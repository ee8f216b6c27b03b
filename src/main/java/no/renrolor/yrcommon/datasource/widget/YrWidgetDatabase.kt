/*
 * Defines the Room database for widget data, exposing its DAOs and the steps that bring an
 * existing file up to the current schema. build opens the file "yr-widget-db_3" and registers
 * three migrations, and Room applies them in sequence to a database found at an older version. The
 * last migration rebuilds widget_setting and checks which columns the old table actually has, so
 * it works on tables that skipped earlier columns.
 */
package no.renrolor.yrcommon.datasource.widget

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.widget.store.ColorTheme
import app.widget.store.CustomNamesDao
import app.widget.store.PollenTypeDao
import app.widget.store.WidgetFavoritesDao
import app.widget.store.WidgetDao
import timber.log.Timber

abstract class YrWidgetDatabase : RoomDatabase() {

    abstract fun getWidgetSettingDao(): WidgetDao
    abstract fun getCustomNameDao(): CustomNamesDao
    abstract fun getWidgetFavoriteDao(): WidgetFavoritesDao
    abstract fun getWidgetSettingPollenTypeDao(): PollenTypeDao

    /**
     * Stores a theme as its enum name; reading accepts either the name or the id.
     */
    class Converters {
        fun themeToString(theme: ColorTheme): String {
            return theme.name
        }

        // Matches on enum name or id, falls back to following the system theme.
        fun stringToTheme(name: String): ColorTheme {
            // Any text that matches no entry, for example a theme that no longer exists, becomes
            // FollowSystem instead of throwing.
            return ColorTheme.entries.firstOrNull { it.name == name || it.id == name } ?: ColorTheme.FollowSystem
        }
    }

    class Migration1To2 : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Timber.i("Creating table: widget_setting")
            // If the column already exists, SQLite rejects the ALTER; the exception is only
            // logged, so the upgrade carries on.
            try {
                db.execSQL("ALTER TABLE `widget_setting` ADD COLUMN `custom_name` TEXT")
            } catch (e: Exception) {
                Timber.w("Could not add custom_name in 1-2, might already exist")
            }
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            Timber.i("Creating table: custom_name")
            // IF NOT EXISTS on both the table and the index makes this step harmless when the
            // objects are already present.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `custom_name` (`location_id` TEXT NOT NULL, `custom_name` TEXT NOT NULL, PRIMARY KEY(`location_id`))"
            )
            Timber.i("Creating index on: custom_name")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_name_location_id` ON `custom_name` (`location_id`)")
        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `widget_favorite` (`location_id` TEXT NOT NULL, PRIMARY KEY(`location_id`))"
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_widget_favorite_location_id` ON `widget_favorite` (`location_id`)")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `widget_setting_pollen_type` (`id` INTEGER NOT NULL, `pollen_type` TEXT NOT NULL, PRIMARY KEY(`id`))"
            )
            // Rebuild widget_setting, filling in defaults for columns the old table may lack.
            val newTable = "widget_setting" + "_new"
            db.execSQL(
                "CREATE TABLE `$newTable` (`color_theme` TEXT NOT NULL, `custom_name` TEXT, `id` INTEGER NOT NULL, `location_id` TEXT NOT NULL, `transparency` INTEGER NOT NULL, PRIMARY KEY(`id`))"
            )
            // table_info lists one row per existing column, and the name column holds each
            // column's name; if that column cannot be found, the set stays empty and all three
            // optional columns get defaults.
            val cursor = db.query("PRAGMA table_info(`widget_setting`)")
            val columns = mutableSetOf<String>()
            val nameIndex = cursor.getColumnIndex("name")
            if (nameIndex != -1) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(nameIndex))
                }
            }
            // The cursor is closed before the copy so it is not left open while the table is
            // dropped.
            cursor.close()
            // For an old table with only id and location_id, this becomes SELECT 'FollowSystem',
            // NULL, id, location_id, 0. id and location_id are copied unconditionally, so the old
            // table must have them.
            db.execSQL(
                "INSERT INTO `$newTable` (`color_theme`, `custom_name`, `id`, `location_id`, `transparency`) SELECT " +
                    (if (!columns.contains("color_theme")) "'FollowSystem'" else "color_theme") + ", " +
                    (if (!columns.contains("custom_name")) "NULL" else "custom_name") + ", id, location_id, " +
                    (if (!columns.contains("transparency")) "0" else "transparency") + " FROM `widget_setting`"
            )
            // The drop must come after the copy and before the rename, since the new table cannot
            // take the name while the old table still holds it.
            db.execSQL("DROP TABLE `widget_setting`")
            db.execSQL("ALTER TABLE `$newTable` RENAME TO `widget_setting`")
        }
    }

    companion object {
        fun build(context: Context): YrWidgetDatabase {
            val databaseBuilder = Room.databaseBuilder(
                context = context,
                klass = YrWidgetDatabase::class.java,
                name = "yr-widget-db_3"
            )

            return databaseBuilder
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .build()
        }

        @JvmField
        val MIGRATION_1_2 = Migration1To2()

        @JvmField
        val MIGRATION_2_3 = Migration2To3()

        @JvmField
        val MIGRATION_3_4 = Migration3To4()
    }
}
