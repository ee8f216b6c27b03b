/*
 * Builds and manages the SQLite database behind YrDatabase through Room: it declares eight data
 * tables, checks their shape after a migration, empties them on request and hands out DAO objects.
 * createOpenHelper puts the create, drop, open and validation steps into a RoomOpenHelper delegate
 * and passes that delegate to the configured SQLite helper factory. The same table set is spelled
 * out in createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables, so adding or changing a table means keeping all five consistent. Each DAO getter
 * builds its object on first use and caches it in a volatile field that all threads share.
 */
package no.renrolor.yrcommon.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.weather.source.AutoTextDataSource;
import app.weather.source.CacheDao;
import app.weather.source.DatabaseManagementDao;
import app.weather.source.ForecastDao;
import app.weather.source.LocationRepository;
import app.weather.source.MoonDao;
import app.weather.source.NotificationsRepository;
import app.weather.source.NowcastDao;
import no.renrolor.yrcommon.datasource.cache.AutoTextDaoImpl;
import no.renrolor.yrcommon.datasource.cache.CelestialDataDaoImpl;
import no.renrolor.yrcommon.datasource.cache.DatabaseManagementDaoImpl;
import no.renrolor.yrcommon.datasource.cache.ForecastDaoImpl;
import no.renrolor.yrcommon.datasource.cache.HistoryDao;
import no.renrolor.yrcommon.datasource.cache.LocationDaoImpl;
import no.renrolor.yrcommon.datasource.cache.NotificationsDaoImpl;
import no.renrolor.yrcommon.datasource.cache.NowcastDaoImpl;
import no.renrolor.yrcommon.datasource.cache.SearchDaoImpl;

/**
 * Implementation of {@link YrDatabase}
 */
public final class YrDatabase_Impl extends YrDatabase {
  /**
   * Cached DAO, null until its getter first runs; volatile so that a thread reading it outside the
   * lock sees a fully built object. Each field below follows the same pattern with its own getter.
   */
  private volatile HistoryDao historyDao;

  private volatile ForecastDao forecastDao;

  private volatile LocationRepository locationDao;

  private volatile NowcastDao nowcastDao;

  private volatile NotificationsRepository notificationDao;

  private volatile CacheDao celestialDataDao;

  private volatile MoonDao searchDao;

  private volatile AutoTextDataSource autoTextDao;

  private volatile DatabaseManagementDao extraDao;

  /**
   * Returns the helper through which the database file is opened; create, open and validation
   * events are routed to the delegate defined inline here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is handed to Room here, together with the two hash strings passed after the
    // anonymous delegate class.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // history is keyed by a text id and keeps order, time added and a favorite flag, all NOT
        // NULL. Every other table stores its payload as a nullable text dto, and all of them
        // except location also carry a nullable integer expiration_date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` TEXT NOT NULL, `history_order` INTEGER NOT NULL, `time_added` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `forecast` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))");
        // Each table apart from history gets a non-unique index on its primary key column;
        // validateMigration expects exactly these index names, so renaming one here needs the same
        // change there.
        _db.execSQL("CREATE  INDEX `index_forecast_location_id` ON `forecast` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))");
        _db.execSQL("CREATE  INDEX `index_location_location_id` ON `location` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `celestial_data` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))");
        _db.execSQL("CREATE  INDEX `index_celestial_data_location_id` ON `celestial_data` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nowcast` (`location_id` TEXT NOT NULL, `dto` TEXT, `expiration_date` INTEGER, PRIMARY KEY(`location_id`))");
        _db.execSQL("CREATE  INDEX `index_nowcast_location_id` ON `nowcast` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`location_id` TEXT NOT NULL, `language` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`location_id`))");
        _db.execSQL("CREATE  INDEX `index_notifications_location_id` ON `notifications` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auto_text` (`location_id` TEXT NOT NULL, `expiration_date` INTEGER, `language` TEXT NOT NULL, `dto` TEXT, PRIMARY KEY(`location_id`))");
        _db.execSQL("CREATE  INDEX `index_auto_text_location_id` ON `auto_text` (`location_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`search_string` TEXT NOT NULL, `expiration_date` INTEGER, `dto` TEXT, PRIMARY KEY(`search_string`))");
        _db.execSQL("CREATE  INDEX `index_search_search_string` ON `search` (`search_string`)");
        // room_master_table holds a single row with id 42; INSERT OR REPLACE keeps it at one row,
        // and its identity_hash equals the first hash passed to the open helper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5bd6c58c537ccd4e226b30175eef7da4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the eight data tables; room_master_table is not touched here.
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `forecast`");
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `celestial_data`");
        _db.execSQL("DROP TABLE IF EXISTS `nowcast`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `auto_text`");
        _db.execSQL("DROP TABLE IF EXISTS `search`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; otherwise each callback runs in
        // list order by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set up before the registered
        // callbacks run, so a callback that queries or observes tables finds them ready.
        YrDatabase_Impl.this.mDatabase = _db;
        YrDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table an expected TableInfo is built from columns, foreign keys and indices and
        // compared with what TableInfo.read finds on disk; the first mismatch throws with both
        // descriptions. The last Column argument is the primary key position: 1 for the single key
        // column, 0 for the others.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsHistory.put("history_order", new TableInfo.Column("history_order", "INTEGER", true, 0));
        _columnsHistory.put("time_added", new TableInfo.Column("time_added", "INTEGER", true, 0));
        _columnsHistory.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        // history expects no indices, so any index a migration creates on it would fail this
        // check.
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle history(no.renrolor.yrcommon.domain.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsForecast = new HashMap<String, TableInfo.Column>(3);
        _columnsForecast.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        _columnsForecast.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        _columnsForecast.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForecast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForecast = new HashSet<TableInfo.Index>(1);
        // The false flag marks the index as non-unique, matching the plain CREATE INDEX in
        // createAllTables.
        _indicesForecast.add(new TableInfo.Index("index_forecast_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoForecast = new TableInfo("forecast", _columnsForecast, _foreignKeysForecast, _indicesForecast);
        final TableInfo _existingForecast = TableInfo.read(_db, "forecast");
        if (!_infoForecast.equals(_existingForecast)) {
          throw new IllegalStateException("Migration didn't properly handle forecast(no.renrolor.yrcommon.domain.Forecast).\n"
                  + " Expected:\n" + _infoForecast + "\n"
                  + " Found:\n" + _existingForecast);
        }
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsLocation.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        // language is expected NOT NULL, so a migration that leaves this column nullable fails the
        // comparison.
        _columnsLocation.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsLocation.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(1);
        _indicesLocation.add(new TableInfo.Index("index_location_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle location(no.renrolor.yrcommon.domain.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsCelestialData = new HashMap<String, TableInfo.Column>(3);
        _columnsCelestialData.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        _columnsCelestialData.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        _columnsCelestialData.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCelestialData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCelestialData = new HashSet<TableInfo.Index>(1);
        _indicesCelestialData.add(new TableInfo.Index("index_celestial_data_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoCelestialData = new TableInfo("celestial_data", _columnsCelestialData, _foreignKeysCelestialData, _indicesCelestialData);
        final TableInfo _existingCelestialData = TableInfo.read(_db, "celestial_data");
        if (!_infoCelestialData.equals(_existingCelestialData)) {
          throw new IllegalStateException("Migration didn't properly handle celestial_data(no.renrolor.yrcommon.domain.CelestialData).\n"
                  + " Expected:\n" + _infoCelestialData + "\n"
                  + " Found:\n" + _existingCelestialData);
        }
        final HashMap<String, TableInfo.Column> _columnsNowcast = new HashMap<String, TableInfo.Column>(3);
        _columnsNowcast.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        _columnsNowcast.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        _columnsNowcast.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNowcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNowcast = new HashSet<TableInfo.Index>(1);
        _indicesNowcast.add(new TableInfo.Index("index_nowcast_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoNowcast = new TableInfo("nowcast", _columnsNowcast, _foreignKeysNowcast, _indicesNowcast);
        final TableInfo _existingNowcast = TableInfo.read(_db, "nowcast");
        if (!_infoNowcast.equals(_existingNowcast)) {
          throw new IllegalStateException("Migration didn't properly handle nowcast(no.renrolor.yrcommon.domain.Nowcast).\n"
                  + " Expected:\n" + _infoNowcast + "\n"
                  + " Found:\n" + _existingNowcast);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(4);
        _columnsNotifications.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        _columnsNotifications.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsNotifications.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        _columnsNotifications.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(1);
        _indicesNotifications.add(new TableInfo.Index("index_notifications_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          throw new IllegalStateException("Migration didn't properly handle notifications(no.renrolor.yrcommon.domain.Notifications).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoText = new HashMap<String, TableInfo.Column>(4);
        _columnsAutoText.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1));
        // These columns are declared in a different order than in notifications, but the map is
        // keyed by name, so only names and attributes matter to the comparison.
        _columnsAutoText.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        _columnsAutoText.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsAutoText.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoText = new HashSet<TableInfo.Index>(1);
        _indicesAutoText.add(new TableInfo.Index("index_auto_text_location_id", false, Arrays.asList("location_id")));
        final TableInfo _infoAutoText = new TableInfo("auto_text", _columnsAutoText, _foreignKeysAutoText, _indicesAutoText);
        final TableInfo _existingAutoText = TableInfo.read(_db, "auto_text");
        if (!_infoAutoText.equals(_existingAutoText)) {
          throw new IllegalStateException("Migration didn't properly handle auto_text(no.renrolor.yrcommon.domain.AutoText).\n"
                  + " Expected:\n" + _infoAutoText + "\n"
                  + " Found:\n" + _existingAutoText);
        }
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(3);
        // search is keyed by the search text rather than by a location id, and its index covers
        // that column.
        _columnsSearch.put("search_string", new TableInfo.Column("search_string", "TEXT", true, 1));
        _columnsSearch.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0));
        _columnsSearch.put("dto", new TableInfo.Column("dto", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(1);
        _indicesSearch.add(new TableInfo.Index("index_search_search_string", false, Arrays.asList("search_string")));
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(_db, "search");
        if (!_infoSearch.equals(_existingSearch)) {
          throw new IllegalStateException("Migration didn't properly handle search(no.renrolor.yrcommon.domain.Search).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
      }
    }, "5bd6c58c537ccd4e226b30175eef7da4", "2f0bac1813ca840c9b9a3e731e4818d0");
    // The RoomOpenHelper is installed as the SQLite callback, so create, upgrade and open events
    // reach the delegate above; the file name comes from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The concrete helper comes from the configuration's factory, so whoever builds the
    // configuration chooses the storage backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose changes are reported to observers; a table left out here would change
    // without notifying anyone.
    return new InvalidationTracker(this, "history","forecast","location","celestial_data","nowcast","notifications","auto_text","search");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so either every table is emptied or, if one
      // statement throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `forecast`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `celestial_data`");
      _db.execSQL("DELETE FROM `nowcast`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `auto_text`");
      _db.execSQL("DELETE FROM `search`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even after an exception, and the checkpoint and the
      // VACUUM step then run in either case.
      super.endTransaction();
      // A FULL WAL checkpoint writes logged pages back into the main file; the cursor is closed at
      // once because only that side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer transaction that endTransaction left open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads that both saw null from building two DAOs. Every getter
    // below repeats this for its own field and locks on the database object.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          // Each DAO receives this database instance and, once stored, is handed out for as long
          // as this object lives.
          historyDao = new HistoryDao(this);
        }
        return historyDao;
      }
    }
  }

  @Override
  public ForecastDao getForecastDao() {
    if (forecastDao != null) {
      return forecastDao;
    } else {
      synchronized(this) {
        if(forecastDao == null) {
          forecastDao = new ForecastDaoImpl(this);
        }
        return forecastDao;
      }
    }
  }

  @Override
  public LocationRepository getLocationDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new LocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }

  @Override
  public NowcastDao getNowcastDao() {
    if (nowcastDao != null) {
      return nowcastDao;
    } else {
      synchronized(this) {
        if(nowcastDao == null) {
          nowcastDao = new NowcastDaoImpl(this);
        }
        return nowcastDao;
      }
    }
  }

  @Override
  public NotificationsRepository getNotificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationsDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public CacheDao getCelestialDataDao() {
    if (celestialDataDao != null) {
      return celestialDataDao;
    } else {
      synchronized(this) {
        if(celestialDataDao == null) {
          celestialDataDao = new CelestialDataDaoImpl(this);
        }
        return celestialDataDao;
      }
    }
  }

  @Override
  public MoonDao getSearchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new SearchDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  @Override
  public AutoTextDataSource getAutoTextDao() {
    if (autoTextDao != null) {
      return autoTextDao;
    } else {
      synchronized(this) {
        if(autoTextDao == null) {
          autoTextDao = new AutoTextDaoImpl(this);
        }
        return autoTextDao;
      }
    }
  }

  @Override
  public DatabaseManagementDao getExtraDao() {
    if (extraDao != null) {
      return extraDao;
    } else {
      synchronized(this) {
        if(extraDao == null) {
          // Like the other DAOs, this one is created at most once per database object, because the
          // null check and the assignment happen under the same lock.
          extraDao = new DatabaseManagementDaoImpl(this);
        }
        return extraDao;
      }
    }
  }
}
