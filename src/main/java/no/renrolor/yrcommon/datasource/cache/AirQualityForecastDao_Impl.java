/*
 * Room data access for cached air-quality forecasts in the air_quality table, where each row holds
 * a location id, a language, an expiration date and a forecast DTO. Dates pass through
 * DateConverters as longs, and the DTO passes through DtoTypeConverters as a string, both on write
 * and on read. insert writes or overwrites a row, and invalidate deletes rows that expired before
 * a given time. get suspends while reading at most one unexpired row for a location and language.
 * The insert and delete statements are built once in the constructor and reused by every call.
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

import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.AirQualityForecastDb;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AirQualityForecastDao_Impl implements AirQualityForecastDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AirQualityForecastDb> __insertionAdapterOfAirQualityForecastDb;

  private final DateConverters __dateConverters = new DateConverters();

  private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfInvalidateAirQualityForecast;

  public AirQualityForecastDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's values to placeholders 1 to 4, in the column order of the INSERT text
    // below. A null property, or a null converter result, is written as SQL NULL.
    this.__insertionAdapterOfAirQualityForecastDb = new EntityInsertionAdapter<AirQualityForecastDb>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final AirQualityForecastDb value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        final Long _tmp = __dateConverters.fromDate(value.getExpiresHeader());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (value.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLanguage());
        }
        final String _tmp_1 = __dtoTypeConverters.fromAirQualityForecastDto(value.getDto());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing one on a unique or primary key
        // replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `air_quality` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfInvalidateAirQualityForecast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM air_quality WHERE expiration_date < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAirQualityForecast(final AirQualityForecastDb airQualityForecast) {
    // Each insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped,
    // and endTransaction in the finally rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirQualityForecastDb.insert(airQualityForecast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes only rows whose expiration_date is strictly below the bound time. For example, with
  // stored values 100 and 200 and currentTime converting to 150, only the 100 row is deleted. A
  // NULL bound or a NULL expiration compares as unknown in SQL, so those rows stay.
  @Override
  public void invalidateAirQualityForecast(final Date currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInvalidateAirQualityForecast.acquire();
    final Long _tmp = __dateConverters.fromDate(currentTime);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    // The outer finally returns the shared statement even when the delete or the transaction
    // throws, so later calls can acquire it again.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInvalidateAirQualityForecast.release(_stmt);
    }
  }

  @Override
  public Object getAirQualityForecast(final String locationId, final String language,
      final Date currentTime, final Continuation<? super AirQualityForecastDb> $completion) {
    // IS, unlike =, lets a null locationId or language match rows that hold NULL in that column.
    // The strict > means a row expiring exactly at currentTime is neither returned here nor
    // deleted by invalidate.
    final String _sql = "SELECT * FROM air_quality WHERE location_id IS ? AND expiration_date > ? AND language IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read goes through CoroutinesRoom.execute, so the caller suspends instead of blocking.
    // Passing false means no transaction is opened around the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AirQualityForecastDb>() {
      @Override
      public AirQualityForecastDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query uses SELECT *, so each column index is looked up by name; a missing column
          // throws instead of a wrong position being read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfExpiresHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
          final AirQualityForecastDb _result;
          // Only the first row is read, and the query does not fix which row comes first when
          // several match. An empty cursor makes the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresHeader)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresHeader);
            }
            final Date _tmpExpiresHeader;
            _tmpExpiresHeader = __dateConverters.toDate(_tmp_1);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDto)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDto);
            }
            final AirQualityForecastWrapperDto _tmpDto;
            _tmpDto = __dtoTypeConverters.toAirQualityForecastDto(_tmp_2);
            _result = new AirQualityForecastDb(_tmpId,_tmpExpiresHeader,_tmpLanguage,_tmpDto);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query statement released whether the mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No converter instances have to be supplied from outside, because the two used here are built
  // as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
