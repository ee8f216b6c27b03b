/*
 * Caches auto text in the SQLite table auto_text through Room, storing a location id, an expiry
 * time, a language and the text object serialised to a string. An insert adapter converts and
 * binds each AutoTextDb for an insert-or-replace, a shared DELETE statement removes rows whose
 * expiry lies before a cutoff, and a suspending read returns one row for a location and language
 * only if it has not yet expired. The converter pair held as fields links the two directions, so
 * values written by the adapter are decoded by the same converters in the read.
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

import no.renrolor.yr.domain.dto.AutoTextDto;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.AutoTextDb;

public final class AutoTextDao_Impl implements AutoTextDao {
    /**
     * Database that owns every transaction and query issued here.
     */
    private final RoomDatabase __db;
    /**
     * Reused for every insert, binding one AutoTextDb per call.
     */
    private final EntityInsertionAdapter<AutoTextDb> __insertionAdapterOfAutoTextDb;
    /**
     * Compiled once and shared; each use is acquire, bind, execute, release.
     */
    private final SharedSQLiteStatement __preparedStmtOfInvalidateAutoTextCache;
    /**
     * Used by both bind and the read, so a stored Date comes back through the matching toDate.
     */
    private final DateConverters __dateConverters = new DateConverters();
    private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();

    public AutoTextDao_Impl(final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAutoTextDb = new EntityInsertionAdapter<AutoTextDb>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Column order differs from the aurora table: expiration_date is second and
                // language third, and the bind indexes below must keep to this order. OR REPLACE
                // makes a constraint clash overwrite the old row.
                return "INSERT OR REPLACE INTO `auto_text` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(final SupportSQLiteStatement stmt, final AutoTextDb value) {
                AutoTextDto _tmp;
                // Indexes 1 to 4 map to location_id, expiration_date, language and dto; a null
                // value binds SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // A null converted expiry stores NULL, which can never satisfy expiration_date > ?
                // in getAutoText.
                final Long _tmp2 = AutoTextDao_Impl.this.__dateConverters.fromDate(value.getExpiresHeader());
                if (_tmp2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp2.longValue());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                _tmp = value.getDto();
                // Written in string form and decoded by toAutoTextDto on read.
                final String _tmp_1 = AutoTextDao_Impl.this.__dtoTypeConverters.fromAutoTextDto(_tmp);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfInvalidateAutoTextCache = new SharedSQLiteStatement(db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Strict comparison: with cutoff 500, expiry 499 is deleted and expiry 500 stays.
                return "DELETE FROM auto_text WHERE expiration_date < ?";
            }
        };
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AutoTextDao
    public void insertAutoText(final AutoTextDb autoTextDto) {
        // Blocking call; Room rejects it from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAutoTextDb.insert(autoTextDto);
            // An exception thrown by insert skips this, so endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AutoTextDao
    public void invalidateAutoTextCache(final Date lastOkTime) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfInvalidateAutoTextCache.acquire();
        // A null cutoff binds NULL, which makes the comparison never true, so nothing is deleted.
        final Long _tmp = this.__dateConverters.fromDate(lastOkTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp.longValue());
        }
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Runs even if the transaction throws, returning the statement for the next caller.
            this.__preparedStmtOfInvalidateAutoTextCache.release(_stmt);
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.AutoTextDao
    public Object getAutoText(final String locationId, final String language, final Date currentTime, final Continuation<? super AutoTextDb> $completion) {
        // IS makes a null locationId or language match rows holding NULL there; expiry must be
        // strictly after currentTime, so expiry 1000 is found at currentTime 999 but not at 1000.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auto_text WHERE location_id IS ? AND expiration_date > ? AND language IS ?", 3);
        if (locationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locationId);
        }
        // If currentTime converts to null the placeholder is NULL, no row passes, and the result
        // is null.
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
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Not in a transaction (false). Returns the row or Kotlin's suspension marker, as a
        // suspending function's Object return requires.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<AutoTextDb>() {
            @Override // java.util.concurrent.Callable
            public AutoTextDb call() throws Exception {
                AutoTextDto _tmpDto2;
                AutoTextDb _result = null;
                // Runs inside the Callable; the statement bound above is released in the finally,
                // so it serves this one query only.
                Cursor _cursor = DBUtil.query(AutoTextDao_Impl.this.__db, _statement, false, null);
                try {
                    // Throws if a column is absent instead of reading wrong data.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    int _cursorIndexOfExpiresHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
                    // Reads only the first match, and SQLite picks which one when several match;
                    // no match returns null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                        final Long _tmp = _cursor.isNull(_cursorIndexOfExpiresHeader) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpiresHeader));
                        final Date _tmpExpiresHeader = AutoTextDao_Impl.this.__dateConverters.toDate(_tmp);
                        final String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                        final String _tmp_1 = _cursor.isNull(_cursorIndexOfDto) ? null : _cursor.getString(_cursorIndexOfDto);
                        _tmpDto2 = AutoTextDao_Impl.this.__dtoTypeConverters.toAutoTextDto(_tmp_1);
                        // Constructor order is id, expiry, language, dto, mirroring the table's
                        // column order rather than the aurora entity's.
                        _result = new AutoTextDb(_tmpId, _tmpExpiresHeader, _tmpLanguage, _tmpDto2);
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
     * No externally supplied converters; both are created in this class's field initialisers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
