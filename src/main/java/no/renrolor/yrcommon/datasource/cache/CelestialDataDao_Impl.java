/*
 * Caches two kinds of celestial event data for a location in two SQLite tables through Room:
 * celestial_data holds a single-entry object and celestial_data_multiple_days a multi-day one,
 * each row with a location id, the object serialised to a string and an expiry time. Each table
 * has its own insert-or-replace adapter and its own suspending read that returns a row only while
 * its expiry lies after the given time. Both tables share one pair of converters, turning the Date
 * into a Long and each object into a string on write and back on read. There is no delete path, so
 * expired rows stay stored but are filtered out by the reads.
 */
package no.renrolor.yrcommon.datasource.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import no.renrolor.yr.domain.dto.CelestialEventsDto;
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto;
import no.renrolor.yrcommon.datasource.cache.converters.DateConverters;
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters;
import no.renrolor.yrcommon.datasource.database.CelestialDataDb;
import no.renrolor.yrcommon.datasource.database.CelestialDataMultipleDaysDb;

public final class CelestialDataDao_Impl implements CelestialDataDao {
    /**
     * Database that both adapters and both queries run against.
     */
    private final RoomDatabase __db;
    /**
     * Writes single-entry rows into celestial_data.
     */
    private final EntityInsertionAdapter<CelestialDataDb> __insertionAdapterOfCelestialDataDb;
    /**
     * Writes multi-day rows into the separate celestial_data_multiple_days table; the two tables
     * never mix.
     */
    private final EntityInsertionAdapter<CelestialDataMultipleDaysDb> __insertionAdapterOfCelestialDataMultipleDaysDb;
    /**
     * One instance serves both tables, with a separate method pair for each object type.
     */
    private final DtoTypeConverters __dtoTypeConverters = new DtoTypeConverters();
    private final DateConverters __dateConverters = new DateConverters();

    public CelestialDataDao_Impl(final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfCelestialDataDb = new EntityInsertionAdapter<CelestialDataDb>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Column order here is location_id, dto, expiration_date, unlike the other caches
                // where expiry precedes dto; bind indexes follow it. OR REPLACE overwrites a row
                // that clashes on a unique or primary key.
                return "INSERT OR REPLACE INTO `celestial_data` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(final SupportSQLiteStatement stmt, final CelestialDataDb value) {
                CelestialEventsDto _tmp;
                // Index 1 is location_id; a null id binds SQL NULL.
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
                _tmp = value.getDto();
                // Index 2 takes the string form, which getCelestialData decodes with
                // toCelestialEventsDto.
                final String _tmp_1 = CelestialDataDao_Impl.this.__dtoTypeConverters.fromCelestialEventsDto(_tmp);
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                // Index 3 is the expiry; a null converted value stores NULL, and such a row is
                // never returned by getCelestialData.
                final Long _tmp2 = CelestialDataDao_Impl.this.__dateConverters.fromDate(value.getExpirationDate());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp2.longValue());
                }
            }
        };
        this.__insertionAdapterOfCelestialDataMultipleDaysDb = new EntityInsertionAdapter<CelestialDataMultipleDaysDb>(db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // Same shape as celestial_data but a different table, so the two reads never see
                // each other's rows.
                return "INSERT OR REPLACE INTO `celestial_data_multiple_days` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(final SupportSQLiteStatement stmt, final CelestialDataMultipleDaysDb value) {
                CelestialEventsMultipleDaysDto _tmp;
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
                _tmp = value.getDto();
                // Uses the multi-day converter; pairing it with the single-entry decoder on read
                // would not match the stored form.
                final String _tmp_1 = CelestialDataDao_Impl.this.__dtoTypeConverters.fromCelestialEventsMultipleDaysDto(_tmp);
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                // A null converted expiry stores NULL, and such a row never passes the expiry
                // filter in getCelestialDataMultipleDays.
                final Long _tmp2 = CelestialDataDao_Impl.this.__dateConverters.fromDate(value.getExpirationDate());
                if (_tmp2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp2.longValue());
                }
            }
        };
    }

    @Override // no.renrolor.yrcommon.datasource.cache.CelestialDataDao
    public void insertCelestialData(final CelestialDataDb celestialDataDto) {
        // Blocking insert; Room rejects it from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCelestialDataDb.insert(celestialDataDto);
            // If insert throws, this is skipped and endTransaction rolls the row back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.CelestialDataDao
    public void insertCelestialDataMultipleDays(final CelestialDataMultipleDaysDb celestialDataMultipleDaysDto) {
        // Same transaction pattern as the single-entry insert, applied to the multi-day table.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCelestialDataMultipleDaysDb.insert(celestialDataMultipleDaysDto);
            // Skipped on an exception, in which case endTransaction undoes the insert.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // no.renrolor.yrcommon.datasource.cache.CelestialDataDao
    public Object getCelestialData(final String locationId, final Date currentTime, final Continuation<? super CelestialDataDb> $completion) {
        // Two placeholders. IS lets a null locationId match rows with NULL location_id. Expiry
        // must be strictly after currentTime: a stored 2000 is found at 1999 but not at 2000.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM celestial_data WHERE location_id IS ? AND expiration_date > ?", 2);
        if (locationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locationId);
        }
        // A null currentTime binds NULL; no row passes and the result is null.
        final Long _tmp = this.__dateConverters.fromDate(currentTime);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp.longValue());
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction (false). The Object return is either the row or Kotlin's
        // suspension marker.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<CelestialDataDb>() {
            @Override // java.util.concurrent.Callable
            public CelestialDataDb call() throws Exception {
                CelestialDataDb _result = null;
                // Executes inside the Callable; the statement bound above is released in the
                // finally and used only once.
                Cursor _cursor = DBUtil.query(CelestialDataDao_Impl.this.__db, _statement, false, null);
                try {
                    // Throws if a column is missing instead of reading the wrong field.
                    int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
                    int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    // Only the first match is read, with SQLite choosing among several; no match
                    // returns null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
                        final String _tmp = _cursor.isNull(_cursorIndexOfDto) ? null : _cursor.getString(_cursorIndexOfDto);
                        final CelestialEventsDto _tmpDto = CelestialDataDao_Impl.this.__dtoTypeConverters.toCelestialEventsDto(_tmp);
                        final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpirationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpirationDate));
                        final Date _tmpExpirationDate = CelestialDataDao_Impl.this.__dateConverters.toDate(_tmp_1);
                        // Built in constructor order location id, dto, expiry, the same order as
                        // the table's columns.
                        _result = new CelestialDataDb(_tmpLocationId, _tmpDto, _tmpExpirationDate);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // no.renrolor.yrcommon.datasource.cache.CelestialDataDao
    public Object getCelestialDataMultipleDays(final String locationId, final Date currentTime, final Continuation<? super CelestialDataMultipleDaysDb> $completion) {
        // Identical filter to getCelestialData but on the multi-day table: null locationId matches
        // NULL through IS, and expiry must be strictly after currentTime.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM celestial_data_multiple_days WHERE location_id IS ? AND expiration_date > ?", 2);
        if (locationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, locationId);
        }
        // A null converted time binds NULL, so nothing matches and null is returned.
        final Long _tmp = this.__dateConverters.fromDate(currentTime);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp.longValue());
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Non-transactional read; returns the row or the suspension marker.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<CelestialDataMultipleDaysDb>() {
            @Override // java.util.concurrent.Callable
            public CelestialDataMultipleDaysDb call() throws Exception {
                CelestialDataMultipleDaysDb _result = null;
                // Runs inside the Callable and releases the statement in the finally, so the
                // statement serves one query.
                Cursor _cursor = DBUtil.query(CelestialDataDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
                    int _cursorIndexOfDto = CursorUtil.getColumnIndexOrThrow(_cursor, "dto");
                    int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration_date");
                    // First matching row only; null when nothing is unexpired for that location.
                    if (_cursor.moveToFirst()) {
                        final String _tmpLocationId = _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
                        final String _tmp = _cursor.isNull(_cursorIndexOfDto) ? null : _cursor.getString(_cursorIndexOfDto);
                        // Decoded with the multi-day converter, matching how the insert adapter
                        // encoded it.
                        final CelestialEventsMultipleDaysDto _tmpDto = CelestialDataDao_Impl.this.__dtoTypeConverters.toCelestialEventsMultipleDaysDto(_tmp);
                        final Long _tmp_1 = _cursor.isNull(_cursorIndexOfExpirationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfExpirationDate));
                        final Date _tmpExpirationDate = CelestialDataDao_Impl.this.__dateConverters.toDate(_tmp_1);
                        _result = new CelestialDataMultipleDaysDb(_tmpLocationId, _tmpDto, _tmpExpirationDate);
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
     * No converter instances need to be passed in from outside; the shared pair is created in this
     * class's field initialisers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
