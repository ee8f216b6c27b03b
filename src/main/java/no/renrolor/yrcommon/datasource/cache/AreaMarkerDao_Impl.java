/*
 * Room data access for cached map area markers, kept in two tables. area_marker holds marker DTOs
 * by location id, and area_marker_tile holds wrapper DTOs by tile key, and every row in both
 * carries an expiration date. Each table has an insert that overwrites clashing rows, an
 * invalidate that deletes rows expired before a given time, and a suspending get that returns one
 * unexpired row or null. DTOs are stored as strings through DtoTypeConverters, and dates as longs
 * through DateConverters. The two insert adapters and two delete statements are created once in
 * the constructor and shared by all calls.
 */
package no.renrolor.yrcommon.datasource.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import no.renrolor.yr.domain.dto.map.AreaMarkerDto;
import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.AreaMarkerDb;
import no.renrolor.yrcommon.datasource.database.AreaMarkerTileDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaMarkerDao_Impl implements AreaMarkerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaMarkerDb> __insertionAdapterOfAreaMarkerDb;

  private final EntityInsertionAdapter<AreaMarkerTileDb> __insertionAdapterOfAreaMarkerTileDb;

  private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();

  private final DateConverters __dateConverters = new DateConverters();

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAreaMarkerCache;

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAreaMarkerTileCache;

  public AreaMarkerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds locationId, dto and expiration_date to placeholders 1 to 3, in the order the INSERT
    // text names them; null values and null converter results become SQL NULL. The column here is
    // spelled locationId, not location_id as in air_quality, and the SELECT below must use the
    // same spelling.
    this.__insertionAdapterOfAreaMarkerDb = new EntityInsertionAdapter<AreaMarkerDb>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final AreaMarkerDb value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        final String _tmp = __dtoTypeConverters.fromAreaMarkerDto(value.getDto());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __dateConverters.fromDate(value.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE turns a clash on a unique or primary key into an overwrite, so storing a
        // marker again replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `area_marker` (`locationId`,`dto`,`expiration_date`) VALUES (?,?,?)";
      }
    };
    // Binds in the same order as the marker adapter, but column 1 is tile_key, and the DTO goes
    // through fromAreaMarkerDtoWrapper, the type that getAreaMarkerTile reads back.
    this.__insertionAdapterOfAreaMarkerTileDb = new EntityInsertionAdapter<AreaMarkerTileDb>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final AreaMarkerTileDb value) {
        if (value.getTileKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTileKey());
        }
        final String _tmp = __dtoTypeConverters.fromAreaMarkerDtoWrapper(value.getDto());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Long _tmp_1 = __dateConverters.fromDate(value.getExpirationDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `area_marker_tile` (`tile_key`,`dto`,`expiration_date`) VALUES (?,?,?)";
      }
    };
    // Each table has its own delete statement, so each can be pruned alone. The strict < keeps any
    // row whose expiration equals the bound.
    this.__preparedStmtOfInvalidateAreaMarkerCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_marker WHERE expiration_date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfInvalidateAreaMarkerTileCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_marker_tile WHERE expiration_date < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAreaMarker(final AreaMarkerDb areaMarker) {
    // Each insert runs in its own transaction. An exception skips setTransactionSuccessful, and
    // the finally then rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaMarkerDb.insert(areaMarker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAreaMarkerTile(final AreaMarkerTileDb areaMarkerTile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaMarkerTileDb.insert(areaMarkerTile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes expired markers. For example, with stored values 100 and 300 and currentTime
  // converting to 200, the 100 row is removed and the 300 row kept. A NULL bound matches nothing
  // in SQL, so a null conversion deletes no rows.
  @Override
  public void invalidateAreaMarkerCache(final Date currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAreaMarkerCache.acquire();
    final Long _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    // The outer finally returns the shared statement even if the delete throws, so the next call
    // can acquire it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInvalidateAreaMarkerCache.release(_stmt);
    }
  }

  // Follows the same steps as invalidateAreaMarkerCache, but on area_marker_tile; calling one
  // never prunes the other table.
  @Override
  public void invalidateAreaMarkerTileCache(final Date currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAreaMarkerTileCache.acquire();
    final Long _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInvalidateAreaMarkerTileCache.release(_stmt);
    }
  }

  @Override
  public Object getAreaMarker(final String locationId, final Date currentTime,
      final Continuation<? super AreaMarkerDb> $completion) {
    // IS matches a null locationId against NULL cells, which = would not do. The strict > means a
    // row expiring exactly at currentTime is neither returned here nor deleted by
    // invalidateAreaMarkerCache.
    final String _sql = "SELECT * FROM area_marker WHERE locationId IS ? AND expiration_date > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final Long _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs through CoroutinesRoom.execute with no transaction (false), so the caller
    // suspends instead of blocking.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AreaMarkerDb>() {
      @Override
      public AreaMarkerDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each index is looked up by name, and a
          // missing column throws.
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final AreaMarkerDb _result;
          // Only the first matching row becomes the result. An empty cursor makes the suspended
          // call return null.
          if (_cursor.moveToFirst()) {
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpDto;
            if (_cursor.isNull(_cursorIndexOfDto)) {
              _tmpDto = null;
            } else {
              _tmpDto = _cursor.getString(_cursorIndexOfDto);
            }
            final AreaMarkerDto _tmpDto_1;
            // The DTO string is decoded even when the column held NULL, so toAreaMarkerDto decides
            // what a missing DTO becomes.
            _tmpDto_1 = __dtoTypeConverters.toAreaMarkerDto(_tmpDto);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = __dateConverters.toDate(_tmp_1);
            _result = new AreaMarkerDb(_tmpLocationId,_tmpDto_1,_tmpExpirationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether the mapping succeeds or
          // throws, so each statement is used for a single call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAreaMarkerTile(final String tileKey, final Date currentTime,
      final Continuation<? super AreaMarkerTileDb> $completion) {
    // Looks up one tile by tile_key under the same rules as getAreaMarker: IS for null keys and a
    // strict > on expiration.
    final String _sql = "SELECT * FROM area_marker_tile WHERE tile_key IS ? AND expiration_date > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tileKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tileKey);
    }
    _argIndex = 2;
    final Long _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AreaMarkerTileDb>() {
      @Override
      public AreaMarkerTileDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "tile_key");
          final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final AreaMarkerTileDb _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTileKey;
            if (_cursor.isNull(_cursorIndexOfTileKey)) {
              _tmpTileKey = null;
            } else {
              _tmpTileKey = _cursor.getString(_cursorIndexOfTileKey);
            }
            final String _tmpDto;
            if (_cursor.isNull(_cursorIndexOfDto)) {
              _tmpDto = null;
            } else {
              _tmpDto = _cursor.getString(_cursorIndexOfDto);
            }
            final AreaMarkerDtoWrapper _tmpDto_1;
            // Decodes to AreaMarkerDtoWrapper, the type that the tile insert adapter writes with
            // fromAreaMarkerDtoWrapper.
            _tmpDto_1 = __dtoTypeConverters.toAreaMarkerDtoWrapper(_tmpDto);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = __dateConverters.toDate(_tmp_1);
            _result = new AreaMarkerTileDb(_tmpTileKey,_tmpDto_1,_tmpExpirationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty, because the DTO and date converters are built as fields here, so none have to be
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
