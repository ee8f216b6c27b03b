/*
 * Supplies the concrete widget database: it creates, validates and tracks four tables
 * (widget_setting, widget_setting_pollen_type, custom_name, widget_favorite) and hands out one
 * data-access object per area. createOpenDelegate carries schema version 4 and an identity hash.
 * For a new file, createAllTables builds the tables and records the hash; on later opens,
 * onValidateSchema compares each table's live shape with the expected one. The same four table
 * names feed the invalidation tracker and clearAllTables, so flows over any of them re-run after
 * writes and a clear covers all of them.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.widget.store.CustomNamesDao
import app.widget.store.PollenTypeDao
import app.widget.store.WidgetDao
import app.widget.store.WidgetFavoritesDao
import kotlin.reflect.KClass

class YrWidgetDatabase_Impl : YrWidgetDatabase() {
  /**
   * Each DAO is created on first request and then reused. Kotlin's default lazy is synchronized,
   * so concurrent first calls still share one instance bound to this database.
   */
  private val widgetSettingDaoLazy: Lazy<WidgetDao> = lazy { WidgetSettingDaoImpl(this) }

  private val widgetSettingPollenTypeDaoLazy: Lazy<PollenTypeDao> = lazy {
      PollenTypeDaoImpl(this)
  }

  private val customNameDaoLazy: Lazy<CustomNamesDao> = lazy { CustomNameDaoImpl(this) }

  private val widgetFavoriteDaoLazy: Lazy<WidgetFavoritesDao> = lazy {
      WidgetFavoriteDaoImpl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the same literal written into room_master_table row 42 in createAllTables,
    // so the two must change together. The second hash is passed through as-is.
    val _openDelegate = object : RoomOpenDelegate(4, "f13ad3d243590d7773ee7df5b00f828e", "3af546f524b7d3934139c7fa11c641bb") {
      override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS keeps each statement harmless when the table is already there.
        // widget_setting.custom_name is the only nullable column in the schema, matching the false
        // nullability flag checked in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_setting` (`id` INTEGER NOT NULL, `location_id` TEXT NOT NULL, `transparency` INTEGER NOT NULL, `color_theme` TEXT NOT NULL, `custom_name` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_setting_pollen_type` (`id` INTEGER NOT NULL, `pollen_type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_name` (`location_id` TEXT NOT NULL, `custom_name` TEXT NOT NULL, PRIMARY KEY(`location_id`))")
        // These indexes cover the same column as each table's primary key. onValidateSchema
        // expects them by exact name, so renaming one here alone would fail validation.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_name_location_id` ON `custom_name` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_favorite` (`location_id` TEXT NOT NULL, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_widget_favorite_location_id` ON `widget_favorite` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // room_master_table keeps a single row with id 42 holding the identity hash. OR REPLACE
        // overwrites that row rather than adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f13ad3d243590d7773ee7df5b00f828e')")
      }

      // Drops only the four entity tables; room_master_table is left in place.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `widget_setting`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_setting_pollen_type`")
        connection.execSQL("DROP TABLE IF EXISTS `custom_name`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_favorite`")
      }

      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Registers this connection with the invalidation tracker, so later writes to tracked
        // tables can notify flows such as the custom-name stream.
        internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
        // Runs after migrations to remove FTS synchronization triggers; none of the four tables
        // here is declared as FTS.
        dropFtsSyncTriggers(connection)
      }

      // Tables are checked in a fixed order, and the first mismatch ends the method with a failure
      // whose message prints the expected and the found TableInfo. Only when all four match is the
      // result valid, with no message.
      override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsWidgetSetting: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument is NOT NULL and the fourth is the column's position in the primary
        // key: 1 for id and 0 for columns outside it. That is why custom_name below passes false
        // and 0.
        _columnsWidgetSetting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSetting.put("location_id", TableInfo.Column("location_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSetting.put("transparency", TableInfo.Column("transparency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSetting.put("color_theme", TableInfo.Column("color_theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSetting.put("custom_name", TableInfo.Column("custom_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetSetting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgetSetting: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWidgetSetting: TableInfo = TableInfo("widget_setting", _columnsWidgetSetting, _foreignKeysWidgetSetting, _indicesWidgetSetting)
        val _existingWidgetSetting: TableInfo = TableInfo.read(connection, "widget_setting")
        if (!_infoWidgetSetting.equals(_existingWidgetSetting)) {
          return ValidationResult(false, """
              |widget_setting(no.renrolor.yrcommon.datasource.widget.WidgetSettingDb).
              | Expected:
              |""".trimMargin() + _infoWidgetSetting + """
              |
              | Found:
              |""".trimMargin() + _existingWidgetSetting)
        }
        val _columnsWidgetSettingPollenType: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWidgetSettingPollenType.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWidgetSettingPollenType.put("pollen_type", TableInfo.Column("pollen_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetSettingPollenType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgetSettingPollenType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWidgetSettingPollenType: TableInfo = TableInfo("widget_setting_pollen_type", _columnsWidgetSettingPollenType, _foreignKeysWidgetSettingPollenType, _indicesWidgetSettingPollenType)
        val _existingWidgetSettingPollenType: TableInfo = TableInfo.read(connection, "widget_setting_pollen_type")
        if (!_infoWidgetSettingPollenType.equals(_existingWidgetSettingPollenType)) {
          return ValidationResult(false, """
              |widget_setting_pollen_type(no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDb).
              | Expected:
              |""".trimMargin() + _infoWidgetSettingPollenType + """
              |
              | Found:
              |""".trimMargin() + _existingWidgetSettingPollenType)
        }
        val _columnsCustomName: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCustomName.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomName.put("custom_name", TableInfo.Column("custom_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomName: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCustomName: MutableSet<TableInfo.Index> = mutableSetOf()
        // The index must match on name, uniqueness (false here), columns and ASC order exactly as
        // read back from the file.
        _indicesCustomName.add(TableInfo.Index("index_custom_name_location_id", false, listOf("location_id"), listOf("ASC")))
        val _infoCustomName: TableInfo = TableInfo("custom_name", _columnsCustomName, _foreignKeysCustomName, _indicesCustomName)
        val _existingCustomName: TableInfo = TableInfo.read(connection, "custom_name")
        if (!_infoCustomName.equals(_existingCustomName)) {
          return ValidationResult(false, """
              |custom_name(no.renrolor.yrcommon.datasource.widget.CustomNameDb).
              | Expected:
              |""".trimMargin() + _infoCustomName + """
              |
              | Found:
              |""".trimMargin() + _existingCustomName)
        }
        val _columnsWidgetFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWidgetFavorite.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWidgetFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWidgetFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWidgetFavorite.add(TableInfo.Index("index_widget_favorite_location_id", false, listOf("location_id"), listOf("ASC")))
        val _infoWidgetFavorite: TableInfo = TableInfo("widget_favorite", _columnsWidgetFavorite, _foreignKeysWidgetFavorite, _indicesWidgetFavorite)
        val _existingWidgetFavorite: TableInfo = TableInfo.read(connection, "widget_favorite")
        if (!_infoWidgetFavorite.equals(_existingWidgetFavorite)) {
          return ValidationResult(false, """
              |widget_favorite(no.renrolor.yrcommon.datasource.widget.WidgetFavoriteDb).
              | Expected:
              |""".trimMargin() + _infoWidgetFavorite + """
              |
              | Found:
              |""".trimMargin() + _existingWidgetFavorite)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS shadow tables or views. Only the four listed
    // table names are watched, and they must match the names DAOs pass to their flows.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_setting",
        "widget_setting_pollen_type", "custom_name", "widget_favorite")
  }

  override fun clearAllTables() {
    // The false flag tells the clear there are no foreign keys to handle, which fits the empty
    // foreign-key sets validated above.
    super.performClear(false, "widget_setting", "widget_setting_pollen_type", "custom_name",
        "widget_favorite")
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so this method and
   * createAutoMigrations both return empty collections.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun getWidgetSettingDao(): WidgetDao = widgetSettingDaoLazy.value

  override fun getWidgetSettingPollenTypeDao(): PollenTypeDao = widgetSettingPollenTypeDaoLazy.value

  override fun getCustomNameDao(): CustomNamesDao = customNameDaoLazy.value

  override fun getWidgetFavoriteDao(): WidgetFavoritesDao = widgetFavoriteDaoLazy.value

  /**
   * Maps each DAO interface to the converter classes its implementation reports. The custom-name
   * and favorite DAOs report empty lists.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(WidgetDao::class, WidgetSettingDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PollenTypeDao::class, PollenTypeDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CustomNamesDao::class, CustomNameDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(WidgetFavoritesDao::class, WidgetFavoriteDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }
}
