/*
 * Caches aurora forecasts in the SQLite table aurora through Room, each row holding a location id,
 * a language, an expiry time and the forecast serialised to a string. Writes go through a reusable
 * insert adapter that turns the Date into a Long and the wrapper object into a string before
 * binding, and reads reverse both conversions to rebuild AuroraForecastDb objects. The keyed read
 * is a suspending call that returns only a row whose expiry lies after the given time, while the
 * bulk read returns every row with no expiry filter. Expired rows stay in the table until
 * invalidateAuroraForecast deletes those older than a cutoff.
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

import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.AuroraForecastDb;

public final class AuroraForecastDao_Impl implements AuroraForecastDao {
    /**
     * Database every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Built once per DAO and reused for every insert, binding one AuroraForecastDb per call.
     */
    private final EntityInsertionAdapter<AuroraForecastDb> __insertionAdapterOfAuroraForecastDb;
    /**
     * Single DELETE statement shared across calls; each call must acquire, bind, execute and then
     * release it so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfInvalidateAuroraForecast;
    /**
     * Used by both the write path and the read paths, so a Date stored by bind comes back through
     * the matching toDate in the reads.
     */
    private final DateConverters __dateConverters = new DateConverters();
    private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();

    public AuroraForecastDao_Impl(final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAuroraForecastDb = new EntityInsertionAdapter<AuroraForecastDb>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that clashes on a unique or
                // primary key constraint and then inserts, so a repeated insert overwrites instead
                // of throwing.
                return "INSERT OR REPLACE INTO `aurora` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(final SupportSQLiteStatement stmt, final AuroraForecastDb value) {
                AuroraForecastWrapperDto _tmp;
                // Placeholders are 1-based and follow the column list above: 1 location_id, 2
                // language, 3 expiration_date, 4 dto. A null field binds SQL NULL instead of
                // failing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLanguage());
                }
                // If the converter yields null the column gets NULL, and such a row can never pass
                // the expiration_date > ? filter in getAuroraForecast.
                final Long _tmp2 = AuroraForecastDao_Impl.this.__dateConverters.fromDate(value.getExpiresHeaders());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp2.longValue());
                }
                _tmp = value.getDto();
                // Stored as the converter's string form; both read methods turn it back with
                // toAuroraForecastWrapperDto.
                final String _tmp_1 = AuroraForecastDao_Impl.this.__dtoTypeConverters.fromAuroraForecastWrapperDto(_tmp);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfInvalidateAuroraForecast = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Strictly less than, so a row whose expiry equals the cutoff survives: expiry
                // 1000 with cutoff 1000 is kept, with cutoff 1001 it is deleted.
                return "DELETE FROM aurora WHERE expiration_date < ?";
            }
        };
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
    public void insertAuroraForecast(final AuroraForecastDb response) {
        // Blocking call; Room rejects it when made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAuroraForecastDb.insert(response);
            // Unless success is marked, endTransaction in the finally rolls the insert back, so an
            // exception thrown by insert skips this line and undoes the write.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
    public void invalidateAuroraForecast(final Date lastOkTime) {
        this.__db.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens, and the outer finally returns the
        // statement even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfInvalidateAuroraForecast.acquire();
        final Long _tmp = this.__dateConverters.fromDate(lastOkTime);
        // A null cutoff binds NULL; in SQLite expiration_date < NULL is never true, so nothing is
        // deleted.
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp.longValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                // The returned count of deleted rows is discarded.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfInvalidateAuroraForecast.release(_stmt);
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
    public Object getAuroraForecast(final String locationId, final String language, final Date currentTime, final Continuation<? super AuroraForecastDb> $completion) {
        // IS rather than = lets a null argument match rows whose column is NULL, so a null
        // language finds rows stored with NULL language. SQLite matches column names without
        // regard to case, so location_Id refers to location_id. The 3 is the placeholder count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM aurora WHERE location_Id is ? AND expiration_date > ? AND language IS ?", 3);
        if (locationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locationId);
        }
        // Expiry must be strictly later than currentTime: a stored 1000 is returned for
        // currentTime 999 but not for 1000. A null currentTime binds NULL, which no row can pass,
        // so the call yields null.
        final Long _tmp = this.__dateConverters.fromDate(currentTime);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp.longValue());
        }
        if (language == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, language);
        }
        // The false argument runs the query outside a transaction. As the Object return type of a
        // suspending function requires, the method returns either the row or Kotlin's suspension
        // marker.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<AuroraForecastDb>() {
            @Override // java.util.concurrent.Callable
            public AuroraForecastDb call() throws Exception {
                AuroraForecastWrapperDto _tmpDto2;
                AuroraForecastDb _result = null;
                // Runs when the coroutine invokes the Callable; the statement bound above is
                // consumed here and released in the finally, so it is good for one execution only.
                Cursor _cursor = DBUtil.query(AuroraForecastDao_Impl.this.__db, _statement, false, null);
                try {
                    // Throws if the result lacks the column, so a renamed column fails here
                    // instead of filling the wrong fields.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    int _cursorIndexOfExpiresHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
                    // Only the first matching row is read; with no ORDER BY, SQLite decides which
                    // of several matches comes first. No match leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        final String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                        final Long _tmp = _cursor.isNull(_cursorIndexOfExpiresHeaders) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresHeaders));
                        // A NULL expiry stays null through the converter, and the entity is built
                        // in its constructor order: id, language, expiry, dto.
                        final Date _tmpExpiresHeaders = AuroraForecastDao_Impl.this.__dateConverters.toDate(_tmp);
                        final String _tmp_1 = _cursor.isNull(_cursorIndexOfDto) ? null : _cursor.getString(_cursorIndexOfDto);
                        _tmpDto2 = AuroraForecastDao_Impl.this.__dtoTypeConverters.toAuroraForecastWrapperDto(_tmp_1);
                        _result = new AuroraForecastDb(_tmpId, _tmpLanguage, _tmpExpiresHeaders, _tmpDto2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
    public List<AuroraForecastDb> getAllAuroraForecasts() {
        AuroraForecastWrapperDto _tmpDto;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM aurora", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfExpiresHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
            final int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
            // Sized to the row count up front so adding rows never grows the list.
            final List<AuroraForecastDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _item_tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                final Long _tmp = _cursor.isNull(_cursorIndexOfExpiresHeaders) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresHeaders));
                final Date _item_tmpExpiresHeaders = this.__dateConverters.toDate(_tmp);
                final String _tmp_1 = _cursor.isNull(_cursorIndexOfDto) ? null : _cursor.getString(_cursorIndexOfDto);
                _tmpDto = this.__dtoTypeConverters.toAuroraForecastWrapperDto(_tmp_1);
                AuroraForecastDb _item = new AuroraForecastDb(_item_tmpId, _item_tmpLanguage, _item_tmpExpiresHeaders, _tmpDto);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because no converter instance has to be supplied from outside; both converters are
     * created in this class's own field initialisers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
