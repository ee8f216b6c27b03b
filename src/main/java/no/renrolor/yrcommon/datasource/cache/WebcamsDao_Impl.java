/*
 * Implements WebcamsDao with Room over a `webcams` table whose rows hold a location id, language,
 * expiry time and serialized DTO. Inserts and deletes run synchronously on the calling thread
 * inside a transaction, while the two reads run as suspending calls through CoroutinesRoom. Dates
 * and DTOs pass through the two converter fields in both directions, so a row written by
 * insertWebcams is read back through the same conversions. Expiry filtering compares
 * expiration_date with a caller-supplied time in two methods and with SQLite's own clock in
 * getAllWebcams.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import no.renrolor.yr.domain.dto.webcams.WebcamsDto;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.WebcamsDb;

@SuppressWarnings("unchecked")
public final class WebcamsDao_Impl implements WebcamsDao {
  /**
   * Database that every statement and query here runs against; the insertion adapter and the
   * delete statement share it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebcamsDb> __insertionAdapterOfWebcamsDb;

  private final DateConverters __dateConverters = new DateConverters();

  private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfInvalidateWebcamsCache;

  public WebcamsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a WebcamsDb to the four placeholders in the column order of the INSERT below; each
    // null field is bound as SQL NULL instead of being passed to bindString or bindLong.
    this.__insertionAdapterOfWebcamsDb = new EntityInsertionAdapter<WebcamsDb>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, WebcamsDb value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLanguage());
        }
        final Long _tmp;
        // Expiry date and DTO are stored in their converted forms, a long and a string; a null
        // result from either converter becomes a NULL column.
        _tmp = __dateConverters.fromDate(value.getExpirationDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dtoTypeConverters.fromWebcamDto(value.getDto());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one on a unique constraint
        // replace it instead of failing, so caching the same entry again overwrites it.
        return "INSERT OR REPLACE INTO `webcams` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)";
      }
    };
    // Compiled once and reused across calls through acquire and release.
    this.__preparedStmtOfInvalidateWebcamsCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM webcams WHERE expiration_date < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertWebcams(final WebcamsDb webcams) {
    // Fails fast if the calling thread is inside a suspending Room transaction, where this
    // blocking call does not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebcamsDb.insert(webcams);
      // Marked successful only if the insert returns without throwing; otherwise endTransaction
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void invalidateWebcamsCache(final Date currentTime) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it is released in the outer finally so the next call can reuse
    // it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateWebcamsCache.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // Only rows strictly older than currentTime are removed; a row whose expiry equals currentTime
    // survives here yet is also skipped by the strict greater-than in getWebcams. If the converter
    // yields null, `expiration_date < NULL` is never true and nothing is deleted.
    _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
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
      __preparedStmtOfInvalidateWebcamsCache.release(_stmt);
    }
  }

  @Override
  public Object getWebcams(final String locationId, final String language, final Date currentTime,
      final Continuation<? super WebcamsDb> $completion) {
    // IS rather than = lets a null locationId or language match rows whose column is NULL; with
    // language null, rows stored without a language are found, where = would match none.
    final String _sql = "SELECT * FROM webcams WHERE location_id IS ? AND expiration_date > ? AND language IS ?";
    // Pooled query sized for three arguments; it is released in call()'s finally after the cursor
    // closes, so every argument must be bound before execute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    final Long _tmp;
    _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Lets cancellation of the coroutine abort the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; the callable's result, or its
    // exception, resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WebcamsDb>() {
      @Override
      public WebcamsDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so nothing depends on the column order of SELECT *; a
          // missing column throws.
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
          final WebcamsDb _result;
          // Only the first matching row is read. No match gives null, and if several match, the
          // one the cursor yields first wins, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            // Each column is first read into a nullable local so that a NULL column reaches the
            // converter and the constructor as null rather than 0.
            _tmpExpirationDate = __dateConverters.toDate(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDto);
            }
            final WebcamsDto _tmpDto;
            _tmpDto = __dtoTypeConverters.toWebcamDto(_tmp_2);
            _result = new WebcamsDb(_tmpLocationId,_tmpLanguage,_tmpExpirationDate,_tmpDto);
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

  @Override
  public Object getAllWebcams(final Continuation<? super List<WebcamsDb>> $completion) {
    // Expiry is checked against SQLite's clock, not a caller time: strftime('%s','now') gives Unix
    // seconds and times 1000 gives milliseconds, so expiration_date must hold epoch milliseconds.
    // LIMIT 45 caps the list, and with no ORDER BY the query does not fix which 45 rows come back.
    final String _sql = "SELECT * FROM webcams WHERE expiration_date > (strftime('%s', 'now') * 1000) LIMIT 45";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WebcamsDb>>() {
      @Override
      public List<WebcamsDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<WebcamsDb> _result = new ArrayList<WebcamsDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WebcamsDb _item;
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            final Date _tmpExpirationDate;
            _tmpExpirationDate = __dateConverters.toDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDto)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDto);
            }
            final WebcamsDto _tmpDto;
            _tmpDto = __dtoTypeConverters.toWebcamDto(_tmp_1);
            _item = new WebcamsDb(_tmpLocationId,_tmpLanguage,_tmpExpirationDate,_tmpDto);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because both converters are created as fields of this class rather than supplied through
   * Room.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
