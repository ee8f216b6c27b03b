/*
 * Caches air-quality forecasts keyed by location and language in the air_quality table, and reads
 * one back only while it is unexpired. Writes go through an insert adapter that flattens the
 * entity into four bound columns: the expiry Date becomes a Long through dateConverter, and the
 * forecast DTO becomes a String through dtoConverter. Reads run the reverse conversions on the
 * first matching row. Both directions use the same two converter instances, so a format change on
 * one side must be matched on the other. Reads suspend and are read-only; inserts block the caller
 * and run inside a transaction.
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
import app.cache2.AirQualityForecastDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import app.weather.source.AirQualityDao

class AirQualityDaoImpl(private val database: RoomDatabase) : AirQualityDao {

    /**
     * Converts between the expiry Date and the Long stored in expiration_date, both when binding
     * inserts and when reading rows.
     */
    private val dateConverter = DateMillisConverter()
    /**
     * Serializes the forecast DTO to the text in the dto column on insert and parses that text
     * back on read.
     */
    private val dtoConverter = DtoJsonMapper()

    /**
     * Positions are bound in the order of the INSERT column list: 1 location_id, 2
     * expiration_date, 3 language, 4 dto, so reordering either side puts values in the wrong
     * columns. OR REPLACE makes a row that clashes on a unique or primary key replace the old one
     * instead of failing, so inserting again refreshes a cached entry.
     */
    private val _insertionAdapterOfAirQualityForecastDb = object : EntityInsertAdapter<AirQualityForecastDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `air_quality` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: AirQualityForecastDb) {
            statement.bindText(1, entity.id)
            // A null from the converter is stored as SQL NULL. Such a row can never satisfy get's
            // expiration_date > ? test, so it is written but never read back.
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expiresHeader)
            if (_tmpExpirationDate == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpExpirationDate)
            }
            statement.bindText(3, entity.language)
            // A null serialized forecast is stored as NULL, and get later hands that null to the
            // parser.
            val _tmpDto: String? = dtoConverter.serializeAirQualityForecast(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDto)
            }
        }
    }

    /**
     * Returns the first row whose location and language match and whose expiration_date is
     * strictly greater than the converted currentTime, or null if no row matches. For example, a
     * row stored with 1500 is returned for a bound time of 1000 but not for 1500. There is no
     * ORDER BY, so if several rows match, SQLite decides which one comes first.
     */
    override suspend fun get(locationId: String, language: String, currentTime: Date): AirQualityForecastDb? =
        performSuspending(database, true, false) { _connection ->
            val _sql: String = "SELECT * FROM air_quality WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
            // The finally block closes the statement on every path: a found row, no row, or an
            // exception.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // IS behaves like = here because the bound location and language are never null.
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                // If the converter yields null, NULL is bound, the > comparison is never true, and
                // the call returns null.
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // With SELECT *, columns are found by name. getColumnIndexOrThrow throws if one is
                // missing, before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: AirQualityForecastDb?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpExpiresHeader: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate)
                    }
                    // The isNull check comes first because getLong on a NULL cell reads as 0; a
                    // NULL expiry instead reaches the converter as null.
                    _tmpExpiresHeader = dateConverter.toDate(_tmp_1)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    val _tmpDto: AirQualityForecastWrapperDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseAirQualityForecast(_tmp_2)
                    _result = AirQualityForecastDb(
                        id = _tmpId,
                        expiresHeader = _tmpExpiresHeader,
                        language = _tmpLanguage,
                        dto = _tmpDto
                    )
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }

    override fun insert(airQualityForecast: AirQualityForecastDb) {
        // Runs as a writable call inside a transaction and blocks the calling thread until the row
        // is written.
        performBlocking(database, false, true) { _connection ->
            _insertionAdapterOfAirQualityForecastDb.insert(_connection, airQualityForecast)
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
