/*
 * Caches aurora forecasts per location and language in the aurora table, and they can be read only
 * until their expiry passes. The insert adapter writes id, language, expiry and DTO in that column
 * order, converting the expiry through dateConverter and the DTO through dtoConverter. get
 * reverses both conversions for the first unexpired match it finds. Reads suspend and are
 * read-only; inserts block the caller inside a transaction.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.cache2.AuroraForecastDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.AuroraDto
import app.weather.source.AuroraDao

class AuroraDaoImpl(private val database: RoomDatabase) : AuroraDao {

    private val dateConverter = DateMillisConverter()
    private val dtoConverter = DtoJsonMapper()

    /**
     * Binding positions follow this INSERT list, which puts language second and expiration_date
     * third, unlike the air-quality and auto-text tables. OR REPLACE overwrites a row that clashes
     * on a unique or primary key.
     */
    private val _insertionAdapterOfAuroraForecastDb: EntityInsertAdapter<AuroraForecastDb> = object : EntityInsertAdapter<AuroraForecastDb>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `aurora` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: AuroraForecastDb) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.language)
            // A null expiry is stored as NULL, and such a row never matches get's expiration_date
            // > ? filter.
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expiresHeaders)
            if (_tmpExpirationDate == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpExpirationDate)
            }
            // A null serialized DTO is stored as NULL, and get later passes it to parseAurora as
            // null.
            val _tmpDto: String? = dtoConverter.serializeAurora(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDto)
            }
        }
    }


    /**
     * Returns the first row with matching location and language whose expiration_date is strictly
     * after the converted currentTime, or null. For example, a stored 1500 matches a bound 1000
     * but not 1500. Without ORDER BY, SQLite picks which of several matches comes first.
     */
    override suspend fun get(locationId: String, language: String, currentTime: Date): AuroraForecastDb? =
        performSuspending(database, true, false) { _connection ->
            val _sql: String = "SELECT * FROM aurora WHERE location_Id is ? AND expiration_date > ? AND language IS ?"
            // SQLite column names are case-insensitive, so location_Id in the query names the
            // location_id column, and the lowercase is works like IS.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                // If the converter yields null, NULL is bound, no row can satisfy the > test, and
                // the result is null.
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // With SELECT *, columns are found by name, and any that is missing throws before
                // a row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfExpiresHeaderS: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: AuroraForecastDb?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    // The isNull check comes first so a NULL expiry reaches the converter as null
                    // rather than as the 0 that getLong would return.
                    val _tmpExpiresHeaders: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfExpiresHeaderS)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfExpiresHeaderS)
                    }
                    _tmpExpiresHeaders = dateConverter.toDate(_tmp_1)
                    // A NULL dto cell likewise passes null to the parser.
                    val _tmpDto: AuroraDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseAurora(_tmp_2)
                    _result = AuroraForecastDb(
                        id = _tmpId,
                        language = _tmpLanguage,
                        expiresHeaders = _tmpExpiresHeaders,
                        dto = _tmpDto
                    )
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // Closes the statement whether a row was found, none was, or an exception was
                // thrown.
                _stmt.close()
            }
        }

    /**
     * The parameter named tide holds an aurora entity. It is written in a transaction, and the
     * call blocks until the write is done.
     */
    override fun insert(tide: AuroraForecastDb) {
        performBlocking(database, false, true) { _connection ->
            _insertionAdapterOfAuroraForecastDb.insert(_connection, tide)
        }
    }

    companion object {
        /**
         * Reports no extra converter classes; the converters used here are built directly as
         * fields.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
