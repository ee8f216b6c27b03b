/*
 * Implements the Room database for this app's cache. It hands out one DAO per cache area, creates
 * and drops the SQLite tables behind them, and checks an existing file's schema against the
 * expected one. Each DAO property reads a lazy holder whose factory passes this database to the
 * DAO constructor, so a DAO is built on first use and then reused. Room drives the open path
 * through the delegate from createOpenDelegate: createAllTables on a new file, onValidateSchema to
 * compare schemas, and onOpen to start the invalidation tracker. The table list is repeated in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker,
 * and these copies must be kept in step.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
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
import kotlin.reflect.KClass

/**
 * Callers see this class as YrDatabase, whose abstract DAO properties it overrides alongside
 * Room's lifecycle hooks. Holder and factory names do not always match the DAO type they produce.
 * When tracing a property back to its implementation, follow the declared type and the factory
 * call rather than the field name.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class YrDatabase_Impl : YrDatabase() {
  /**
   * Backs eventDao and builds a HistoryDao. Kotlin's lazy with no mode argument synchronizes the
   * first call. If two threads read eventDao at once, createHistoryDao still runs once and both
   * get the same instance for the life of this database object.
   */
  private val lazyHistoryRepository: Lazy<EventDao> = lazy {
    createHistoryDao()
  }

  /**
   * Backs forecastDao with a ForecastDaoImpl built on first access.
   */
  private val lazyForecastDao: Lazy<ForecastDao> = lazy {
    createForecastDao()
  }

  /**
   * Backs locationRepository, a LocationRepository whose instance is a LocationDaoImpl.
   */
  private val lazyLocationRepository: Lazy<LocationRepository> = lazy {
    createLocationDao()
  }

  /**
   * Backs cacheDao. The CacheDao it yields is the CelestialDataDaoImpl from
   * createCelestialDataDao, and the converter map pairs the same two types.
   */
  private val lazyCelestialDataDao: Lazy<CacheDao> = lazy {
    createCelestialDataDao()
  }

  /**
   * Backs nowcastDao with a NowcastDaoImpl.
   */
  private val lazyNowcastDao: Lazy<NowcastDao> = lazy {
    createNowcastDao()
  }

  /**
   * Backs notificationsRepository with a NotificationsDaoImpl.
   */
  private val lazyNotificationsRepository: Lazy<NotificationsRepository> = lazy {
    createNotificationsDao()
  }

  /**
   * Backs autoTextDataSource with an AutoTextDaoImpl.
   */
  private val lazyAutoTextDataSource: Lazy<AutoTextDataSource> = lazy {
    createAutoTextDao()
  }

  /**
   * Backs the moonDao property, not searchDao. Its factory builds a SearchDaoImpl, and the
   * converter map stores that implementation's converters under MoonDao::class. The holder type,
   * the factory and the map entry have to change together.
   */
  private val lazySearchDao: Lazy<MoonDao> = lazy {
    createSearchDao()
  }

  /**
   * Backs databaseManagementDao with a DatabaseManagementDaoImpl.
   */
  private val lazyDatabaseManagementDao: Lazy<DatabaseManagementDao> = lazy {
    createDatabaseManagementDao()
  }

  /**
   * Backs areaMarkerDataSource with an AreaMarkerDaoImpl.
   */
  private val lazyAreaMarkerDataSource: Lazy<AreaMarkerDataSource> = lazy {
    createAreaMarkerDao()
  }

  /**
   * Backs mapTileRepository with a MapTileDaoImpl.
   */
  private val lazyMapTileRepository: Lazy<MapTileRepository> = lazy {
    createMapTileDao()
  }

  /**
   * Backs observationDao with an ObservationsDaoImpl.
   */
  private val lazyObservationDao: Lazy<ObservationDao> = lazy {
    createObservationsDao()
  }

  /**
   * Backs airQualityDao with an AirQualityDaoImpl.
   */
  private val lazyAirQualityDao: Lazy<AirQualityDao> = lazy {
    createAirQualityDao()
  }

  /**
   * Backs settingsDao. The SettingsDao it yields is the PollenDaoImpl from createPollenDao.
   */
  private val lazyPollenDao: Lazy<SettingsDao> = lazy {
    createPollenDao()
  }

  /**
   * Backs symbolDao. The SymbolDao it yields is a WaterTemperaturesCacheDaoImpl.
   */
  private val lazyWaterTemperaturesCacheDao: Lazy<SymbolDao> = lazy {
    createWaterTemperaturesCacheDao()
  }

  /**
   * Backs textDao. The TextDao it yields is a TideDaoImpl.
   */
  private val lazyTideDao: Lazy<TextDao> = lazy {
    createTideDao()
  }

  /**
   * Backs auroraDao with an AuroraDaoImpl.
   */
  private val lazyAuroraDao: Lazy<AuroraDao> = lazy {
    createAuroraDao()
  }

  /**
   * Backs radarDao. The RadarDao it yields is a WebcamsCacheDaoImpl.
   */
  private val lazyWebcamsCacheDao: Lazy<RadarDao> = lazy {
    createWebcamsCacheDao()
  }

  /**
   * Backs mapDao. The MapDao it yields is a WarningsCacheDaoImpl.
   */
  private val lazyWarningsCacheDao: Lazy<MapDao> = lazy {
    createWarningsCacheDao()
  }

  /**
   * Backs the searchDao property. The SearchDao it yields is a SubSeasonalDaoImpl, so searchDao
   * and moonDao come from different holders.
   */
  private val lazySubSeasonalDao: Lazy<SearchDao> = lazy {
    createSubSeasonalDao()
  }

  /**
   * Backs bathingSpotsDao with a BathingSpotsDaoImpl.
   */
  private val lazyBathingSpotsDao: Lazy<BathingSpotsDao> = lazy {
    createBathingSpotsDao()
  }

  /**
   * Each overriding getter reads .value from its holder. The first read runs the factory and later
   * reads return the cached DAO, so repeated property access does not create new DAO objects.
   */
  override val forecastDao: ForecastDao
    get() = lazyForecastDao.value

  override val mapTileRepository: MapTileRepository
    get() = lazyMapTileRepository.value

  /**
   * eventDao reads lazyHistoryRepository, the holder that builds a HistoryDao.
   */
  override val eventDao: EventDao
    get() = lazyHistoryRepository.value

  override val locationRepository: LocationRepository
    get() = lazyLocationRepository.value

  override val notificationsRepository: NotificationsRepository
    get() = lazyNotificationsRepository.value

  override val nowcastDao: NowcastDao
    get() = lazyNowcastDao.value

  /**
   * searchDao reads lazySubSeasonalDao, not lazySearchDao; lazySearchDao backs moonDao.
   */
  override val searchDao: SearchDao
    get() = lazySubSeasonalDao.value

  /**
   * settingsDao is served by the holder named for pollen.
   */
  override val settingsDao: SettingsDao
    get() = lazyPollenDao.value

  override val areaMarkerDataSource: AreaMarkerDataSource
    get() = lazyAreaMarkerDataSource.value

  /**
   * mapDao is served by the holder named for warnings.
   */
  override val mapDao: MapDao
    get() = lazyWarningsCacheDao.value

  override val observationDao: ObservationDao
    get() = lazyObservationDao.value

  override val airQualityDao: AirQualityDao
    get() = lazyAirQualityDao.value

  /**
   * cacheDao is served by the holder named for celestial data.
   */
  override val cacheDao: CacheDao
    get() = lazyCelestialDataDao.value

  override val autoTextDataSource: AutoTextDataSource
    get() = lazyAutoTextDataSource.value

  /**
   * textDao is served by the holder named for tide.
   */
  override val textDao: TextDao
    get() = lazyTideDao.value

  override val databaseManagementDao: DatabaseManagementDao
    get() = lazyDatabaseManagementDao.value

  /**
   * moonDao is served by lazySearchDao and so receives a SearchDaoImpl.
   */
  override val moonDao: MoonDao
    get() = lazySearchDao.value

  override val auroraDao: AuroraDao
    get() = lazyAuroraDao.value

  override val bathingSpotsDao: BathingSpotsDao
    get() = lazyBathingSpotsDao.value

  /**
   * symbolDao is served by the holder named for water temperatures.
   */
  override val symbolDao: SymbolDao
    get() = lazyWaterTemperaturesCacheDao.value

  /**
   * radarDao is served by the holder named for webcams.
   */
  override val radarDao: RadarDao
    get() = lazyWebcamsCacheDao.value

  /**
   * Builds the delegate Room uses to create, validate and open this schema. RoomOpenDelegate takes
   * the schema version, the identity hash and a legacy identity hash, and the version given here
   * is 20. A new delegate object is returned on each call.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash literal is the same string that createAllTables writes into
    // room_master_table. When an existing file is opened, Room compares the stored hash with these
    // values and rejects a file whose hash matches neither. Any change to one copy of the literal
    // needs the same change to the other.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(20,
        "dcfef391fe69cb801b7b99709458e910", "17467113372d3c04b4fd3dc6ab91ddee") {
      // Creates the schema on a new file. IF NOT EXISTS makes each statement a no-op for an object
      // that already exists, so a rerun does not fail, but it also leaves the columns of an
      // existing table unchanged. Names, types and NOT NULL flags here must match the TableInfo
      // built in onValidateSchema exactly, or validation rejects the file this method just built.
      override fun createAllTables(connection: SQLiteConnection) {
        // history is the one table without a dto and expiration pair. Its text id is the sole
        // primary key, and the three integer columns and location_type are non-null, so inserts
        // must supply each of them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `history_order` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `location_type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Most cache tables share one shape: a text key, a nullable dto TEXT and a nullable
        // expiration_date INTEGER. Because the key is the primary key, a table holds at most one
        // row per location_id. A second write for the same id replaces the first or fails,
        // depending on the DAO's conflict rule.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `forecast` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        // This is a separate non-unique index on the primary-key column. Validation expects it
        // under this exact name, so removing or renaming it here without the same change in
        // onValidateSchema fails validation on new files.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_forecast_location_id` ON `forecast` (`location_id`)")
        // location adds a non-null language column that is not part of the key. Storing the same
        // location_id in a second language collides with the first row instead of adding another.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `location` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_location_location_id` ON `location` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `celestial_data` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_celestial_data_location_id` ON `celestial_data` (`location_id`)")
        // The single-day celestial table carries a language column, but the multiple-days table
        // created next does not. Queries written for one cannot assume the other's columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `celestial_data_single_day` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_celestial_data_single_day_location_id` ON `celestial_data_single_day` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `celestial_data_multiple_days` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_celestial_data_multiple_days_location_id` ON `celestial_data_multiple_days` (`location_id`)")
        // nowcast follows the same key, dto and expiration_date layout as forecast.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `nowcast` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nowcast_location_id` ON `nowcast` (`location_id`)")
        // The column order here is location_id, language, expiration_date, dto, unlike forecast.
        // Validation compares columns through a name-keyed map, so order does not affect it.
        // Positional reads such as SELECT * still see the order written here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_location_id` ON `notifications` (`location_id`)")
        // auto_text uses the same four columns as notifications, with language non-null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_text` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_text_location_id` ON `auto_text` (`location_id`)")
        // search is keyed by search_string instead of location_id, giving one cached row per exact
        // query text. SQLite's default BINARY comparison treats texts that differ only in letter
        // case as different keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search` (`search_string` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`search_string`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_search_search_string` ON `search` (`search_string`)")
        // observations uses the plain key, dto and expiration_date layout, with no language
        // column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `observations` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_observations_location_id` ON `observations` (`location_id`)")
        // area_marker spells its key column locationId in camel case, unlike the location_id used
        // elsewhere. The column, the index name and the validation entries all depend on this
        // exact spelling.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `area_marker` (`locationId` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`locationId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_area_marker_locationId` ON `area_marker` (`locationId`)")
        // area_marker_tile is keyed by tile_key text rather than by numeric coordinates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `area_marker_tile` (`tile_key` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`tile_key`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_area_marker_tile_tile_key` ON `area_marker_tile` (`tile_key`)")
        // The tile tables key rows by the composite (x, y, zoom), so (3, 5, 4) and (3, 5, 5) are
        // separate rows while a repeat of (3, 5, 4) collides. bytes is a non-null BLOB, and the
        // nullable expiry column is named expiry_date, not expiration_date. No extra index is
        // created for either tile table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `base_map_tile` (`x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `zoom` INTEGER NOT NULL, `bytes` BLOB NOT NULL, `expiry_date` INTEGER, PRIMARY KEY(`x`, `y`, `zoom`))")
        // overlay_map_tile repeats base_map_tile's layout column for column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `overlay_map_tile` (`x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `zoom` INTEGER NOT NULL, `bytes` BLOB NOT NULL, `expiry_date` INTEGER, PRIMARY KEY(`x`, `y`, `zoom`))")
        // air_quality, pollen and water_temperatures share the column order location_id,
        // expiration_date, language, dto.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `air_quality` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_air_quality_location_id` ON `air_quality` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pollen` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pollen_location_id` ON `pollen` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `water_temperatures` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_water_temperatures_location_id` ON `water_temperatures` (`location_id`)")
        // tide has no language column, unlike the tables around it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tide` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tide_location_id` ON `tide` (`location_id`)")
        // aurora, webcams and warnings place language before expiration_date.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `aurora` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_aurora_location_id` ON `aurora` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `webcams` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_webcams_location_id` ON `webcams` (`location_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `warnings` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_warnings_location_id` ON `warnings` (`location_id`)")
        // sub_seasonal uses the basic key, dto and expiration_date layout.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sub_seasonal` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sub_seasonal_location_id` ON `sub_seasonal` (`location_id`)")
        // bathing_spots is keyed by search_string like the search table, so it is cached per query
        // text rather than per location.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bathing_spots` (`search_string` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`search_string`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bathing_spots_search_string` ON `bathing_spots` (`search_string`)")
        // This is Room's bookkeeping table. It is created after the entity tables and is absent
        // from dropAllTables, so it outlives a drop and recreate. The INSERT OR REPLACE below then
        // overwrites the row with id 42 with the current identity hash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcfef391fe69cb801b7b99709458e910')")
      }

      // Drops the 24 entity tables in the order they are created. SQLite drops a table's indices
      // with the table, which is why no DROP INDEX statements are needed. room_master_table is
      // left in place.
      override fun dropAllTables(connection: SQLiteConnection) {
        // A table added to createAllTables also needs a line here. Otherwise a drop and recreate
        // leaves the old table behind, and the following CREATE TABLE IF NOT EXISTS keeps its old
        // columns.
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `forecast`")
        connection.execSQL("DROP TABLE IF EXISTS `location`")
        connection.execSQL("DROP TABLE IF EXISTS `celestial_data`")
        connection.execSQL("DROP TABLE IF EXISTS `celestial_data_single_day`")
        connection.execSQL("DROP TABLE IF EXISTS `celestial_data_multiple_days`")
        connection.execSQL("DROP TABLE IF EXISTS `nowcast`")
        connection.execSQL("DROP TABLE IF EXISTS `notifications`")
        connection.execSQL("DROP TABLE IF EXISTS `auto_text`")
        connection.execSQL("DROP TABLE IF EXISTS `search`")
        connection.execSQL("DROP TABLE IF EXISTS `observations`")
        connection.execSQL("DROP TABLE IF EXISTS `area_marker`")
        connection.execSQL("DROP TABLE IF EXISTS `area_marker_tile`")
        connection.execSQL("DROP TABLE IF EXISTS `base_map_tile`")
        connection.execSQL("DROP TABLE IF EXISTS `overlay_map_tile`")
        connection.execSQL("DROP TABLE IF EXISTS `air_quality`")
        connection.execSQL("DROP TABLE IF EXISTS `pollen`")
        connection.execSQL("DROP TABLE IF EXISTS `water_temperatures`")
        connection.execSQL("DROP TABLE IF EXISTS `tide`")
        connection.execSQL("DROP TABLE IF EXISTS `aurora`")
        connection.execSQL("DROP TABLE IF EXISTS `webcams`")
        connection.execSQL("DROP TABLE IF EXISTS `warnings`")
        connection.execSQL("DROP TABLE IF EXISTS `sub_seasonal`")
        connection.execSQL("DROP TABLE IF EXISTS `bathing_spots`")
      }

      // Nothing extra runs after first creation, because the hash row has already been written by
      // createAllTables.
      override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on each open of an existing or new file, not only after creation, so observers are
      // wired up either way.
      override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to this connection so writes to the tracked tables are
        // reported to observers.
        internalInitInvalidationTracker(connection)
      }

      // No step runs before migrations, so any data preparation a version change needs has to live
      // in the Migration objects themselves.
      override fun onPreMigrate(connection: SQLiteConnection) {
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers after migrations. The tracker's shadow-table map
        // is empty, so no FTS table here depends on such triggers.
        dropFtsSyncTriggers(connection)
      }

      // Checks each table in creation order: it builds the expected TableInfo and compares it with
      // what read finds on the connection. It returns at the first mismatch, so the report names
      // one table even if several differ, and success requires all 24 to match. Foreign-key sets
      // stay empty throughout, matching the CREATE statements, which declare none.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // for columns outside it), default value and origin. Here id is primary-key column 1, and
        // no column has a default, as in the CREATE statement.
        _columnsHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("history_order", TableInfo.Column("history_order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("time_added", TableInfo.Column("time_added", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("favorite", TableInfo.Column("favorite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHistory.put("location_type", TableInfo.Column("location_type", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets describe history as it is created: no foreign keys and
        // no secondary index.
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory,
            _indicesHistory)
        // read inspects the table as it exists on this connection. For a table that is not there,
        // it yields a TableInfo with no columns, which cannot equal the expected description.
        val _existingHistory: TableInfo = read(connection, "history")
        // equals compares name, column map, foreign keys and indices. Columns are keyed by name,
        // so their declaration order in SQL plays no part.
        if (!_infoHistory.equals(_existingHistory)) {
          // The failure message gives the table name, the entity class in parentheses, then
          // Expected and Found blocks holding the two TableInfo strings. trimMargin strips the
          // indentation up to each bar, so the text starts at the table name.
          return RoomOpenDelegate.ValidationResult(false, """
              |history(no.renrolor.yrcommon.datasource.database.HistoryDb).
              | Expected:
              |""".trimMargin() + _infoHistory + """
              |
              | Found:
              |""".trimMargin() + _existingHistory)
        }
        // If an existing forecast table declared expiration_date NOT NULL, read would report
        // notNull true where this map expects false. equals would then fail, and validation would
        // stop here, leaving every later table unchecked.
        val _columnsForecast: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsForecast.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForecast.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsForecast.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysForecast: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesForecast: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, column list and per-column order. false matches
        // the plain CREATE INDEX, which is not UNIQUE, and ASC matches its default ascending
        // order.
        _indicesForecast.add(TableInfo.Index("index_forecast_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoForecast: TableInfo = TableInfo("forecast", _columnsForecast,
            _foreignKeysForecast, _indicesForecast)
        val _existingForecast: TableInfo = read(connection, "forecast")
        if (!_infoForecast.equals(_existingForecast)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |forecast(no.renrolor.yrcommon.datasource.database.ForecastDb).
              | Expected:
              |""".trimMargin() + _infoForecast + """
              |
              | Found:
              |""".trimMargin() + _existingForecast)
        }
        // location expects language to be non-null. An existing file whose language column allows
        // null fails at this table.
        val _columnsLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLocation.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLocation.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLocation: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLocation.add(TableInfo.Index("index_location_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoLocation: TableInfo = TableInfo("location", _columnsLocation, _foreignKeysLocation,
            _indicesLocation)
        val _existingLocation: TableInfo = read(connection, "location")
        if (!_infoLocation.equals(_existingLocation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |location(no.renrolor.yrcommon.datasource.database.LocationDb).
              | Expected:
              |""".trimMargin() + _infoLocation + """
              |
              | Found:
              |""".trimMargin() + _existingLocation)
        }
        val _columnsCelestialData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCelestialData.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialData.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialData.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCelestialData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCelestialData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCelestialData.add(TableInfo.Index("index_celestial_data_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoCelestialData: TableInfo = TableInfo("celestial_data", _columnsCelestialData,
            _foreignKeysCelestialData, _indicesCelestialData)
        val _existingCelestialData: TableInfo = read(connection, "celestial_data")
        if (!_infoCelestialData.equals(_existingCelestialData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |celestial_data(no.renrolor.yrcommon.datasource.database.CelestialDataDb).
              | Expected:
              |""".trimMargin() + _infoCelestialData + """
              |
              | Found:
              |""".trimMargin() + _existingCelestialData)
        }
        // The single-day table expects four columns, including a non-null language.
        val _columnsCelestialDataSingleDay: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCelestialDataSingleDay.put("location_id", TableInfo.Column("location_id", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialDataSingleDay.put("language", TableInfo.Column("language", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialDataSingleDay.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialDataSingleDay.put("expiration_date", TableInfo.Column("expiration_date",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCelestialDataSingleDay: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCelestialDataSingleDay: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCelestialDataSingleDay.add(TableInfo.Index("index_celestial_data_single_day_location_id",
            false, listOf("location_id"), listOf("ASC")))
        val _infoCelestialDataSingleDay: TableInfo = TableInfo("celestial_data_single_day",
            _columnsCelestialDataSingleDay, _foreignKeysCelestialDataSingleDay,
            _indicesCelestialDataSingleDay)
        val _existingCelestialDataSingleDay: TableInfo = read(connection,
            "celestial_data_single_day")
        if (!_infoCelestialDataSingleDay.equals(_existingCelestialDataSingleDay)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |celestial_data_single_day(no.renrolor.yrcommon.datasource.database.CelestialDataSingleDayDb).
              | Expected:
              |""".trimMargin() + _infoCelestialDataSingleDay + """
              |
              | Found:
              |""".trimMargin() + _existingCelestialDataSingleDay)
        }
        // The multiple-days table expects only three columns, with no language, matching its
        // CREATE statement.
        val _columnsCelestialDataMultipleDays: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCelestialDataMultipleDays.put("location_id", TableInfo.Column("location_id", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialDataMultipleDays.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCelestialDataMultipleDays.put("expiration_date", TableInfo.Column("expiration_date",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCelestialDataMultipleDays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCelestialDataMultipleDays: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCelestialDataMultipleDays.add(TableInfo.Index("index_celestial_data_multiple_days_location_id",
            false, listOf("location_id"), listOf("ASC")))
        val _infoCelestialDataMultipleDays: TableInfo = TableInfo("celestial_data_multiple_days",
            _columnsCelestialDataMultipleDays, _foreignKeysCelestialDataMultipleDays,
            _indicesCelestialDataMultipleDays)
        val _existingCelestialDataMultipleDays: TableInfo = read(connection,
            "celestial_data_multiple_days")
        if (!_infoCelestialDataMultipleDays.equals(_existingCelestialDataMultipleDays)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |celestial_data_multiple_days(no.renrolor.yrcommon.datasource.database.CelestialDataMultipleDaysDb).
              | Expected:
              |""".trimMargin() + _infoCelestialDataMultipleDays + """
              |
              | Found:
              |""".trimMargin() + _existingCelestialDataMultipleDays)
        }
        val _columnsNowcast: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNowcast.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNowcast.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNowcast.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNowcast: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNowcast: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNowcast.add(TableInfo.Index("index_nowcast_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoNowcast: TableInfo = TableInfo("nowcast", _columnsNowcast, _foreignKeysNowcast,
            _indicesNowcast)
        val _existingNowcast: TableInfo = read(connection, "nowcast")
        if (!_infoNowcast.equals(_existingNowcast)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |nowcast(no.renrolor.yrcommon.datasource.database.NowcastDb).
              | Expected:
              |""".trimMargin() + _infoNowcast + """
              |
              | Found:
              |""".trimMargin() + _existingNowcast)
        }
        // Entries go into a map, so the order in which columns are put here need not follow the
        // CREATE statement's order.
        val _columnsNotifications: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifications.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotifications.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotifications: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifications: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesNotifications.add(TableInfo.Index("index_notifications_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoNotifications: TableInfo = TableInfo("notifications", _columnsNotifications,
            _foreignKeysNotifications, _indicesNotifications)
        val _existingNotifications: TableInfo = read(connection, "notifications")
        if (!_infoNotifications.equals(_existingNotifications)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notifications(no.renrolor.yrcommon.datasource.database.NotificationsDb).
              | Expected:
              |""".trimMargin() + _infoNotifications + """
              |
              | Found:
              |""".trimMargin() + _existingNotifications)
        }
        val _columnsAutoText: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAutoText.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoText.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoText.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutoText.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutoText: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoText: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAutoText.add(TableInfo.Index("index_auto_text_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoAutoText: TableInfo = TableInfo("auto_text", _columnsAutoText,
            _foreignKeysAutoText, _indicesAutoText)
        val _existingAutoText: TableInfo = read(connection, "auto_text")
        if (!_infoAutoText.equals(_existingAutoText)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |auto_text(no.renrolor.yrcommon.datasource.database.AutoTextDb).
              | Expected:
              |""".trimMargin() + _infoAutoText + """
              |
              | Found:
              |""".trimMargin() + _existingAutoText)
        }
        // search is keyed by search_string at primary-key position 1, with its index on that same
        // column.
        val _columnsSearch: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearch.put("search_string", TableInfo.Column("search_string", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearch.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearch: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSearch.add(TableInfo.Index("index_search_search_string", false,
            listOf("search_string"), listOf("ASC")))
        val _infoSearch: TableInfo = TableInfo("search", _columnsSearch, _foreignKeysSearch,
            _indicesSearch)
        val _existingSearch: TableInfo = read(connection, "search")
        if (!_infoSearch.equals(_existingSearch)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |search(no.renrolor.yrcommon.datasource.database.SearchDb).
              | Expected:
              |""".trimMargin() + _infoSearch + """
              |
              | Found:
              |""".trimMargin() + _existingSearch)
        }
        val _columnsObservations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsObservations.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsObservations.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsObservations.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysObservations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesObservations: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesObservations.add(TableInfo.Index("index_observations_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoObservations: TableInfo = TableInfo("observations", _columnsObservations,
            _foreignKeysObservations, _indicesObservations)
        val _existingObservations: TableInfo = read(connection, "observations")
        if (!_infoObservations.equals(_existingObservations)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |observations(no.renrolor.yrcommon.datasource.database.YrObservationDb).
              | Expected:
              |""".trimMargin() + _infoObservations + """
              |
              | Found:
              |""".trimMargin() + _existingObservations)
        }
        // The expected key column is locationId, spelled as in the CREATE statement. A file built
        // with location_id for this table would fail here.
        val _columnsAreaMarker: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAreaMarker.put("locationId", TableInfo.Column("locationId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaMarker.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaMarker.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAreaMarker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAreaMarker: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAreaMarker.add(TableInfo.Index("index_area_marker_locationId", false,
            listOf("locationId"), listOf("ASC")))
        val _infoAreaMarker: TableInfo = TableInfo("area_marker", _columnsAreaMarker,
            _foreignKeysAreaMarker, _indicesAreaMarker)
        val _existingAreaMarker: TableInfo = read(connection, "area_marker")
        if (!_infoAreaMarker.equals(_existingAreaMarker)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |area_marker(no.renrolor.yrcommon.datasource.database.AreaMarkerDb).
              | Expected:
              |""".trimMargin() + _infoAreaMarker + """
              |
              | Found:
              |""".trimMargin() + _existingAreaMarker)
        }
        // area_marker_tile expects tile_key as its only key column, with a matching index.
        val _columnsAreaMarkerTile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAreaMarkerTile.put("tile_key", TableInfo.Column("tile_key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaMarkerTile.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAreaMarkerTile.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAreaMarkerTile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAreaMarkerTile: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAreaMarkerTile.add(TableInfo.Index("index_area_marker_tile_tile_key", false,
            listOf("tile_key"), listOf("ASC")))
        val _infoAreaMarkerTile: TableInfo = TableInfo("area_marker_tile", _columnsAreaMarkerTile,
            _foreignKeysAreaMarkerTile, _indicesAreaMarkerTile)
        val _existingAreaMarkerTile: TableInfo = read(connection, "area_marker_tile")
        if (!_infoAreaMarkerTile.equals(_existingAreaMarkerTile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |area_marker_tile(no.renrolor.yrcommon.datasource.database.AreaMarkerTileDb).
              | Expected:
              |""".trimMargin() + _infoAreaMarkerTile + """
              |
              | Found:
              |""".trimMargin() + _existingAreaMarkerTile)
        }
        // x, y and zoom carry primary-key positions 1, 2 and 3, mirroring PRIMARY KEY(`x`, `y`,
        // `zoom`). Reordering the key in either place changes the recorded positions and fails
        // validation.
        val _columnsBaseMapTile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBaseMapTile.put("x", TableInfo.Column("x", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBaseMapTile.put("y", TableInfo.Column("y", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBaseMapTile.put("zoom", TableInfo.Column("zoom", "INTEGER", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        // bytes is expected as a non-null BLOB and expiry_date as a nullable INTEGER, the one
        // expiry column name that differs from the other tables.
        _columnsBaseMapTile.put("bytes", TableInfo.Column("bytes", "BLOB", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBaseMapTile.put("expiry_date", TableInfo.Column("expiry_date", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBaseMapTile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // An empty index set matches createAllTables, which creates no index for the tile tables.
        val _indicesBaseMapTile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBaseMapTile: TableInfo = TableInfo("base_map_tile", _columnsBaseMapTile,
            _foreignKeysBaseMapTile, _indicesBaseMapTile)
        val _existingBaseMapTile: TableInfo = read(connection, "base_map_tile")
        if (!_infoBaseMapTile.equals(_existingBaseMapTile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |base_map_tile(no.renrolor.yrcommon.datasource.database.BaseMapOverlay).
              | Expected:
              |""".trimMargin() + _infoBaseMapTile + """
              |
              | Found:
              |""".trimMargin() + _existingBaseMapTile)
        }
        // overlay_map_tile is checked with the same composite key and columns as base_map_tile.
        val _columnsOverlayMapTile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOverlayMapTile.put("x", TableInfo.Column("x", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOverlayMapTile.put("y", TableInfo.Column("y", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOverlayMapTile.put("zoom", TableInfo.Column("zoom", "INTEGER", true, 3, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOverlayMapTile.put("bytes", TableInfo.Column("bytes", "BLOB", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOverlayMapTile.put("expiry_date", TableInfo.Column("expiry_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOverlayMapTile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOverlayMapTile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOverlayMapTile: TableInfo = TableInfo("overlay_map_tile", _columnsOverlayMapTile,
            _foreignKeysOverlayMapTile, _indicesOverlayMapTile)
        val _existingOverlayMapTile: TableInfo = read(connection, "overlay_map_tile")
        if (!_infoOverlayMapTile.equals(_existingOverlayMapTile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |overlay_map_tile(no.renrolor.yrcommon.datasource.database.OutlineMapOverlayDb).
              | Expected:
              |""".trimMargin() + _infoOverlayMapTile + """
              |
              | Found:
              |""".trimMargin() + _existingOverlayMapTile)
        }
        // air_quality, pollen and water_temperatures are checked with four columns, a non-null
        // language among them.
        val _columnsAirQuality: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAirQuality.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirQuality.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirQuality.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAirQuality.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAirQuality: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirQuality: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAirQuality.add(TableInfo.Index("index_air_quality_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoAirQuality: TableInfo = TableInfo("air_quality", _columnsAirQuality,
            _foreignKeysAirQuality, _indicesAirQuality)
        val _existingAirQuality: TableInfo = read(connection, "air_quality")
        if (!_infoAirQuality.equals(_existingAirQuality)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |air_quality(no.renrolor.yrcommon.datasource.database.AirQualityForecastDb).
              | Expected:
              |""".trimMargin() + _infoAirQuality + """
              |
              | Found:
              |""".trimMargin() + _existingAirQuality)
        }
        val _columnsPollen: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPollen.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPollen.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPollen.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPollen.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPollen: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPollen: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesPollen.add(TableInfo.Index("index_pollen_location_id", false, listOf("location_id"),
            listOf("ASC")))
        val _infoPollen: TableInfo = TableInfo("pollen", _columnsPollen, _foreignKeysPollen,
            _indicesPollen)
        val _existingPollen: TableInfo = read(connection, "pollen")
        if (!_infoPollen.equals(_existingPollen)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pollen(no.renrolor.yrcommon.datasource.database.PollenForecastDb).
              | Expected:
              |""".trimMargin() + _infoPollen + """
              |
              | Found:
              |""".trimMargin() + _existingPollen)
        }
        val _columnsWaterTemperatures: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWaterTemperatures.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterTemperatures.put("expiration_date", TableInfo.Column("expiration_date",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterTemperatures.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterTemperatures.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaterTemperatures: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWaterTemperatures: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWaterTemperatures.add(TableInfo.Index("index_water_temperatures_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoWaterTemperatures: TableInfo = TableInfo("water_temperatures",
            _columnsWaterTemperatures, _foreignKeysWaterTemperatures, _indicesWaterTemperatures)
        val _existingWaterTemperatures: TableInfo = read(connection, "water_temperatures")
        if (!_infoWaterTemperatures.equals(_existingWaterTemperatures)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |water_temperatures(no.renrolor.yrcommon.datasource.database.WaterTemperaturesDb).
              | Expected:
              |""".trimMargin() + _infoWaterTemperatures + """
              |
              | Found:
              |""".trimMargin() + _existingWaterTemperatures)
        }
        // tide expects three columns and no language.
        val _columnsTide: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTide.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTide.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTide.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTide: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTide: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTide.add(TableInfo.Index("index_tide_location_id", false, listOf("location_id"),
            listOf("ASC")))
        val _infoTide: TableInfo = TableInfo("tide", _columnsTide, _foreignKeysTide, _indicesTide)
        val _existingTide: TableInfo = read(connection, "tide")
        if (!_infoTide.equals(_existingTide)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tide(no.renrolor.yrcommon.datasource.database.TideForecastDb).
              | Expected:
              |""".trimMargin() + _infoTide + """
              |
              | Found:
              |""".trimMargin() + _existingTide)
        }
        // aurora, webcams and warnings each expect the four-column layout with a non-null
        // language.
        val _columnsAurora: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAurora.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAurora.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAurora.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAurora.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAurora: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAurora: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesAurora.add(TableInfo.Index("index_aurora_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoAurora: TableInfo = TableInfo("aurora", _columnsAurora, _foreignKeysAurora,
            _indicesAurora)
        val _existingAurora: TableInfo = read(connection, "aurora")
        if (!_infoAurora.equals(_existingAurora)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |aurora(no.renrolor.yrcommon.datasource.database.AuroraForecastDb).
              | Expected:
              |""".trimMargin() + _infoAurora + """
              |
              | Found:
              |""".trimMargin() + _existingAurora)
        }
        val _columnsWebcams: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWebcams.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWebcams.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWebcams.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWebcams.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWebcams: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWebcams: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWebcams.add(TableInfo.Index("index_webcams_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoWebcams: TableInfo = TableInfo("webcams", _columnsWebcams, _foreignKeysWebcams,
            _indicesWebcams)
        val _existingWebcams: TableInfo = read(connection, "webcams")
        if (!_infoWebcams.equals(_existingWebcams)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |webcams(no.renrolor.yrcommon.datasource.database.WebcamsDb).
              | Expected:
              |""".trimMargin() + _infoWebcams + """
              |
              | Found:
              |""".trimMargin() + _existingWebcams)
        }
        val _columnsWarnings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWarnings.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWarnings.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWarnings.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWarnings.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWarnings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWarnings: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesWarnings.add(TableInfo.Index("index_warnings_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoWarnings: TableInfo = TableInfo("warnings", _columnsWarnings, _foreignKeysWarnings,
            _indicesWarnings)
        val _existingWarnings: TableInfo = read(connection, "warnings")
        if (!_infoWarnings.equals(_existingWarnings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |warnings(no.renrolor.yrcommon.datasource.database.WarningsDb).
              | Expected:
              |""".trimMargin() + _infoWarnings + """
              |
              | Found:
              |""".trimMargin() + _existingWarnings)
        }
        // sub_seasonal expects the three-column layout keyed by location_id.
        val _columnsSubSeasonal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubSeasonal.put("location_id", TableInfo.Column("location_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubSeasonal.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSubSeasonal.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubSeasonal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSubSeasonal: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSubSeasonal.add(TableInfo.Index("index_sub_seasonal_location_id", false,
            listOf("location_id"), listOf("ASC")))
        val _infoSubSeasonal: TableInfo = TableInfo("sub_seasonal", _columnsSubSeasonal,
            _foreignKeysSubSeasonal, _indicesSubSeasonal)
        val _existingSubSeasonal: TableInfo = read(connection, "sub_seasonal")
        if (!_infoSubSeasonal.equals(_existingSubSeasonal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sub_seasonal(no.renrolor.yrcommon.datasource.database.SubSeasonalDb).
              | Expected:
              |""".trimMargin() + _infoSubSeasonal + """
              |
              | Found:
              |""".trimMargin() + _existingSubSeasonal)
        }
        // bathing_spots is the last table checked. It is keyed by search_string like search, with
        // a matching index.
        val _columnsBathingSpots: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBathingSpots.put("search_string", TableInfo.Column("search_string", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBathingSpots.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBathingSpots.put("dto", TableInfo.Column("dto", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBathingSpots: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBathingSpots: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBathingSpots.add(TableInfo.Index("index_bathing_spots_search_string", false,
            listOf("search_string"), listOf("ASC")))
        val _infoBathingSpots: TableInfo = TableInfo("bathing_spots", _columnsBathingSpots,
            _foreignKeysBathingSpots, _indicesBathingSpots)
        val _existingBathingSpots: TableInfo = read(connection, "bathing_spots")
        if (!_infoBathingSpots.equals(_existingBathingSpots)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |bathing_spots(no.renrolor.yrcommon.datasource.database.BathingSpotsDb).
              | Expected:
              |""".trimMargin() + _infoBathingSpots + """
              |
              | Found:
              |""".trimMargin() + _existingBathingSpots)
        }
        // Reached only when all 24 comparisons matched; a true result with no message is the
        // success case.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Deletes the rows of the 24 entity tables, listed as in createAllTables, but keeps the tables
   * themselves and room_master_table. The false argument tells Room there are no foreign keys to
   * handle, consistent with the empty foreign-key sets used in validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "history", "forecast", "location", "celestial_data",
        "celestial_data_single_day", "celestial_data_multiple_days", "nowcast", "notifications",
        "auto_text", "search", "observations", "area_marker", "area_marker_tile", "base_map_tile",
        "overlay_map_tile", "air_quality", "pollen", "water_temperatures", "tide", "aurora", "webcams",
        "warnings", "sub_seasonal", "bathing_spots")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // An empty shadow-table map means no table is treated as a full-text-search shadow of another.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // No views are declared, so no view name has to be expanded into the base tables it reads.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the 24 tables named here are observed. A query over a table missing from this list
    // would not be told when that table changes, so new tables must be added here as well.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history", "forecast",
        "location", "celestial_data", "celestial_data_single_day", "celestial_data_multiple_days",
        "nowcast", "notifications", "auto_text", "search", "observations", "area_marker",
        "area_marker_tile", "base_map_tile", "overlay_map_tile", "air_quality", "pollen",
        "water_temperatures", "tide", "aurora", "webcams", "warnings", "sub_seasonal",
        "bathing_spots")
  }

  /**
   * Maps each DAO type to the converter classes its implementation declares, so Room can check
   * that the needed converters were supplied. Keys use the type a property exposes, and values
   * come from the class the matching factory builds. For example, SettingsDao::class pairs with
   * PollenDaoImpl, just as lazyPollenDao does.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // A fresh map is built on each call, so callers cannot change a shared instance.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // EventDao takes its converters from HistoryDao's companion, the class createHistoryDao
    // builds.
    _typeConvertersMap.put(EventDao::class, HistoryDao.Companion.getRequiredConverters())
    _typeConvertersMap.put(ForecastDao::class, ForecastDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(LocationRepository::class,
        LocationDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(CacheDao::class,
        CelestialDataDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(NowcastDao::class, NowcastDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(NotificationsRepository::class,
        NotificationsDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AutoTextDataSource::class,
        AutoTextDaoImpl.Companion.getRequiredConverters())
    // MoonDao is paired with SearchDaoImpl, matching the lazySearchDao holder and its factory.
    _typeConvertersMap.put(MoonDao::class, SearchDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(DatabaseManagementDao::class,
        DatabaseManagementDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AreaMarkerDataSource::class,
        AreaMarkerDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(MapTileRepository::class,
        MapTileDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(ObservationDao::class,
        ObservationsDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AirQualityDao::class,
        AirQualityDaoImpl.Companion.getRequiredConverters())
    // SettingsDao, SymbolDao and TextDao are paired with the pollen, water-temperature and tide
    // implementations that their holders build.
    _typeConvertersMap.put(SettingsDao::class, PollenDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(SymbolDao::class,
        WaterTemperaturesCacheDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(TextDao::class, TideDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(AuroraDao::class, AuroraDaoImpl.Companion.getRequiredConverters())
    // RadarDao and MapDao are paired with the webcams and warnings cache implementations, as in
    // their holders.
    _typeConvertersMap.put(RadarDao::class,
        WebcamsCacheDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(MapDao::class,
        WarningsCacheDaoImpl.Companion.getRequiredConverters())
    // SearchDao is paired with SubSeasonalDaoImpl, the class behind the searchDao property.
    _typeConvertersMap.put(SearchDao::class,
        SubSeasonalDaoImpl.Companion.getRequiredConverters())
    _typeConvertersMap.put(BathingSpotsDao::class,
        BathingSpotsDaoImpl.Companion.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared. A new empty set is returned on each call, so Room has no
   * spec classes to create.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no auto migrations are applied and the specs map passed in is never
   * read.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The factories are called only by the lazy holders, and each passes this database instance to
   * the implementation's constructor. Their return types are the concrete classes, widened to each
   * holder's declared interface type.
   */
  private fun createHistoryDao(): HistoryDao = HistoryDao(this)

  private fun createForecastDao(): ForecastDaoImpl = ForecastDaoImpl(this)

  private fun createLocationDao(): LocationDaoImpl = LocationDaoImpl(this)

  private fun createCelestialDataDao(): CelestialDataDaoImpl = CelestialDataDaoImpl(this)

  private fun createNowcastDao(): NowcastDaoImpl = NowcastDaoImpl(this)

  private fun createNotificationsDao(): NotificationsDaoImpl = NotificationsDaoImpl(this)

  private fun createAutoTextDao(): AutoTextDaoImpl = AutoTextDaoImpl(this)

  /**
   * Builds the SearchDaoImpl that lazySearchDao stores as the MoonDao behind moonDao.
   */
  private fun createSearchDao(): SearchDaoImpl = SearchDaoImpl(this)

  private fun createDatabaseManagementDao(): DatabaseManagementDaoImpl = DatabaseManagementDaoImpl(this)

  private fun createAreaMarkerDao(): AreaMarkerDaoImpl = AreaMarkerDaoImpl(this)

  private fun createMapTileDao(): MapTileDaoImpl = MapTileDaoImpl(this)

  private fun createObservationsDao(): ObservationsDaoImpl = ObservationsDaoImpl(this)

  private fun createAirQualityDao(): AirQualityDaoImpl = AirQualityDaoImpl(this)

  /**
   * Builds the PollenDaoImpl that is exposed as settingsDao.
   */
  private fun createPollenDao(): PollenDaoImpl = PollenDaoImpl(this)

  private fun createWaterTemperaturesCacheDao(): WaterTemperaturesCacheDaoImpl = WaterTemperaturesCacheDaoImpl(this)

  private fun createTideDao(): TideDaoImpl = TideDaoImpl(this)

  private fun createAuroraDao(): AuroraDaoImpl = AuroraDaoImpl(this)

  private fun createWebcamsCacheDao(): WebcamsCacheDaoImpl = WebcamsCacheDaoImpl(this)

  private fun createWarningsCacheDao(): WarningsCacheDaoImpl = WarningsCacheDaoImpl(this)

  /**
   * Builds the SubSeasonalDaoImpl that is exposed as searchDao.
   */
  private fun createSubSeasonalDao(): SubSeasonalDaoImpl = SubSeasonalDaoImpl(this)

  /**
   * Builds the BathingSpotsDaoImpl behind bathingSpotsDao, whose converter entry is the last one
   * added to the map.
   */
  private fun createBathingSpotsDao(): BathingSpotsDaoImpl = BathingSpotsDaoImpl(this)
}
