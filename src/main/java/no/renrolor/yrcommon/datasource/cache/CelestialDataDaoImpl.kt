/*
 * Caches celestial event data for a location in three SQLite tables through Room: a general table,
 * a single-day table keyed also by language, and a multiple-day table. Writes go through insert
 * adapters that turn the DTO into JSON text and the expiration Date into epoch milliseconds, then
 * run INSERT OR REPLACE inside a blocking write transaction. Reads run a suspending read-only
 * query that returns a row only when its stored expiration is later than the supplied current
 * time. Each row is then rebuilt through the same two converters, so stored rows stay readable
 * only while serialization and parsing remain symmetric.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.CacheDao
import app.cache2.CelestialDataDb
import app.cache2.CelestialDataMultipleDaysDb
import app.cache2.CelestialDataSingleDayDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto

/**
 * Every method borrows a connection from the given RoomDatabase for the length of one call and
 * keeps no connection or statement between calls.
 */
public class CelestialDataDaoImpl(private val database: RoomDatabase) : CacheDao {
    /**
     * Converts each of the three DTO types to nullable JSON text for the dto column and back. It
     * is shared by all insert adapters and queries.
     */
    private val dtoConverter: DtoJsonMapper = DtoJsonMapper()

    /**
     * Maps Date to epoch milliseconds and back. It is used both for the stored expiration_date
     * column and for the currentTime argument, so the expiry check compares two millisecond longs.
     */
    private val dateConverter: DateMillisConverter = DateMillisConverter()

    /**
     * Binds a CelestialDataDb to the placeholders in column order. With OR REPLACE, inserting a
     * row whose key conflicts with a stored row deletes the old row instead of failing.
     */
    private val celestialDataInsertAdapter = object : EntityInsertAdapter<CelestialDataDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `celestial_data` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CelestialDataDb) {
            statement.bindText(1, entity.locationId)
            val _tmp: CelestialEventsDto? = entity.dto
            val _tmp_1: String? = dtoConverter.serializeCelestialEvents(_tmp)
            // A null serialized DTO is stored as SQL NULL rather than as text.
            if (_tmp_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp_1)
            }
            val _tmp_2: Date? = entity.expirationDate
            // A null expiration becomes NULL in the column. Such a row never passes the
            // `expiration_date > ?` filter in the queries, because comparing NULL yields NULL,
            // which WHERE treats as false.
            val _tmp_3: Long? = dateConverter.toMillis(_tmp_2)
            if (_tmp_3 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmp_3)
            }
        }
    }

    /**
     * The language column sits second, so the DTO binds at position 3 and the expiration at
     * position 4, one later than in the other two adapters.
     */
    private val celestialDataSingleDayInsertAdapter = object : EntityInsertAdapter<CelestialDataSingleDayDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `celestial_data_single_day` (`location_id`,`language`,`dto`,`expiration_date`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CelestialDataSingleDayDb) {
            statement.bindText(1, entity.locationId)
            statement.bindText(2, entity.language)
            val _tmp: CelestialEventsSingleDayDto? = entity.dto
            val _tmp_1: String? = dtoConverter.serializeCelestialEventsSingleDay(_tmp)
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
            val _tmp_2: Date? = entity.expirationDate
            val _tmp_3: Long? = dateConverter.toMillis(_tmp_2)
            if (_tmp_3 == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmp_3)
            }
        }
    }

    /**
     * Same column layout and null handling as the celestial_data adapter, but it uses the
     * multiple-days serializer and table.
     */
    private val celestialDataMultipleDaysInsertAdapter = object : EntityInsertAdapter<CelestialDataMultipleDaysDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `celestial_data_multiple_days` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CelestialDataMultipleDaysDb) {
            statement.bindText(1, entity.locationId)
            val _tmp: CelestialEventsMultipleDaysDto? = entity.dto
            val _tmp_1: String? = dtoConverter.serializeCelestialEventsMultipleDays(_tmp)
            if (_tmp_1 == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp_1)
            }
            val _tmp_2: Date? = entity.expirationDate
            val _tmp_3: Long? = dateConverter.toMillis(_tmp_2)
            if (_tmp_3 == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmp_3)
            }
        }
    }

    /**
     * Returns the unexpired row for locationId, or null when none exists. The check is strict: a
     * row stored with expiration 5000 and queried with currentTime 5000 is treated as expired, and
     * the call returns null.
     */
    override suspend fun getCelestialData(locationId: String, currentTime: Date): CelestialDataDb? {
        return performSuspending(
            database, true, false,
            { connection ->
                val _sql: String = "SELECT * FROM celestial_data WHERE location_id IS ? AND expiration_date > ?"
                // In the SQL, `IS` behaves like `=` for non-null values and also treats NULL as
                // equal to NULL. Read-only and not in a transaction, per the flags passed to
                // performSuspending.
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                // The finally block closes the prepared statement even when binding, column lookup
                // or parsing throws.
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, locationId)
                    _argIndex = 2
                    val _tmp: Date = currentTime
                    val _tmp_1: Long? = dateConverter.toMillis(_tmp)
                    // currentTime is non-null, but the converter's return type is nullable, so a
                    // null result is bound as NULL. That NULL would make the comparison match
                    // nothing.
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_1)
                    }
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A missing column throws instead of reading the wrong field.
                    val _cursorIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                    val _cursorIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                    val _cursorIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                    // step() moves to the first result row. Only that row is read, and any further
                    // matches are ignored.
                    val _result: CelestialDataDb?
                    if (_stmt.step()) {
                        val _tmpLocationId: String
                        _tmpLocationId = _stmt.getText(_cursorIndexOfLocationId)
                        val _tmpDto: CelestialEventsDto?
                        val _tmp_2: String?
                        if (_stmt.isNull(_cursorIndexOfDto)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfDto)
                        }
                        // The converter decides what a NULL dto column becomes.
                        _tmpDto = dtoConverter.parseCelestialEvents(_tmp_2)
                        val _tmpExpirationDate: Date?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_cursorIndexOfExpirationDate)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfExpirationDate)
                        }
                        _tmpExpirationDate = dateConverter.toDate(_tmp_3)
                        _result = CelestialDataDb(_tmpLocationId, _tmpDto, _tmpExpirationDate)
                    } else {
                        // No row, or only expired rows, gives null. The caller cannot tell "never
                        // cached" apart from "expired".
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        )
    }

    /**
     * Same flow as getCelestialData, applied to the multiple-days table and parsed with the
     * multiple-days converter.
     */
    override suspend fun getCelestialDataMultipleDays(locationId: String, currentTime: Date): CelestialDataMultipleDaysDb? {
        return performSuspending(
            database, true, false,
            { connection ->
                val _sql: String = "SELECT * FROM celestial_data_multiple_days WHERE location_id IS ? AND expiration_date > ?"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, locationId)
                    _argIndex = 2
                    val _tmp: Date = currentTime
                    val _tmp_1: Long? = dateConverter.toMillis(_tmp)
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex, _tmp_1)
                    }
                    val _cursorIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                    val _cursorIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                    val _cursorIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                    val _result: CelestialDataMultipleDaysDb?
                    if (_stmt.step()) {
                        val _tmpLocationId: String
                        _tmpLocationId = _stmt.getText(_cursorIndexOfLocationId)
                        val _tmpDto: CelestialEventsMultipleDaysDto?
                        val _tmp_2: String?
                        if (_stmt.isNull(_cursorIndexOfDto)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfDto)
                        }
                        _tmpDto = dtoConverter.parseCelestialEventsMultipleDays(_tmp_2)
                        val _tmpExpirationDate: Date?
                        val _tmp_3: Long?
                        if (_stmt.isNull(_cursorIndexOfExpirationDate)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfExpirationDate)
                        }
                        _tmpExpirationDate = dateConverter.toDate(_tmp_3)
                        // Builds the entity positionally as location, DTO, expiration, matching
                        // the constructor order used for CelestialDataDb.
                        _result = CelestialDataMultipleDaysDb(_tmpLocationId, _tmpDto, _tmpExpirationDate)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        )
    }

     /**
      * Runs the adapter's INSERT OR REPLACE synchronously in a write transaction (read-only false,
      * transaction true), blocking the caller until the write finishes.
      */
     override fun insertCelestialData(celestialData: CelestialDataDb) {
        performBlocking(
            database, false, true,
            { _connection ->
                celestialDataInsertAdapter.insert(_connection, celestialData)
            }
        )
    }

     /**
      * Like the other reads, but the row must also match language. A cached row in another
      * language yields null even when it has not expired.
      */
     override suspend fun getCelestialDataSingleDay(locationId: String, language: String, currentTime: Date): CelestialDataSingleDayDb? {
        return performSuspending(database, true, false) { connection ->
            val statement: SQLiteStatement = connection.prepare("SELECT * FROM celestial_data_single_day WHERE location_id IS ? AND expiration_date > ? AND language IS ?")
            try {
                statement.bindText(1, locationId)
                // The time is bound at position 2 because it is the second placeholder in this
                // WHERE clause. That order differs from the insert adapter's column order.
                val l: Long? = dateConverter.toMillis(currentTime)
                if (l == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, l)
                }
                // Language takes the last placeholder, after the expiration comparison, so it is
                // bound third.
                statement.bindText(3, language)
                // All four columns are resolved before stepping, so a schema mismatch fails before
                // any row is read.
                val columnIndexOfLocationId: Int = getColumnIndexOrThrow(statement, "location_id")
                val columnIndexOfLanguage: Int = getColumnIndexOrThrow(statement, "language")
                val columnIndexOfDto: Int = getColumnIndexOrThrow(statement, "dto")
                val columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(statement, "expiration_date")
                if (statement.step()) {
                    // These locals shadow the parameters of the same names. From here on,
                    // locationId and language hold the values read from the row.
                    val locationId: String = statement.getText(columnIndexOfLocationId)
                    val language: String = statement.getText(columnIndexOfLanguage)
                    val strSrc: String? = if (statement.isNull(columnIndexOfDto)) {
                        null
                    } else {
                        statement.getText(columnIndexOfDto)
                    }
                    val strSrc2: CelestialEventsSingleDayDto? = dtoConverter.parseCelestialEventsSingleDay(strSrc)
                    val l1: Long? = if (statement.isNull(columnIndexOfExpirationDate)) {
                        null
                    } else {
                        statement.getLong(columnIndexOfExpirationDate)
                    }
                    val date = dateConverter.toDate(l1)
                    // The if expression is the lambda's last value, so it becomes the suspending
                    // function's return value.
                    CelestialDataSingleDayDb(locationId, language, strSrc2, date)
                } else {
                    null
                }
            } finally {
                // Closed here for the same reason as in the other queries: the statement is
                // released on both normal and exceptional exit.
                statement.close()
            }
        }
    }

     /**
      * Writes the single-day row synchronously in a write transaction. With OR REPLACE, the new
      * row replaces any stored row with a conflicting key.
      */
     override fun insertCelestialDataSingleDay(celestialDataSingleDayDb: CelestialDataSingleDayDb) {
        performBlocking(database, false, true) { _connection ->
            celestialDataSingleDayInsertAdapter.insert(_connection, celestialDataSingleDayDb)
        }
    }

     /**
      * Same blocking write-transaction pattern as the other two inserts, using the multiple-days
      * adapter.
      */
     override fun insertCelestialDataMultipleDays(celestialDataMultipleDays: CelestialDataMultipleDaysDb) {
        performBlocking(
            database, false, true,
            { _connection:SQLiteConnection ->
                celestialDataMultipleDaysInsertAdapter.insert(_connection, celestialDataMultipleDays)
            }
        )
    }
    companion object {
        /**
         * Returns an empty list. Both converters are instantiated directly as fields instead of
         * being supplied from outside.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
