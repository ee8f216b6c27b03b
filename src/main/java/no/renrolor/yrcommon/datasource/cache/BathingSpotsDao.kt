/*
 * Caches bathing-spot search results keyed by the search string in the bathing_spots table,
 * without a language column. An insert adapter binds the search string, the expiry as a Long from
 * dateConverter and the DTO as text from dtoConverter. get applies the reverse conversions to the
 * first unexpired match. Unlike the other caches here, both get and insert suspend; insert runs
 * writable inside a transaction.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.cache2.BathingSpotsDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.BathingSpotsWrapperDto
import app.weather.source.BathingSpotsDao

class BathingSpotsDaoImpl(private val database: RoomDatabase) : BathingSpotsDao {

    private val dateConverter = DateMillisConverter()
    private val dtoConverter = DtoJsonMapper()

    /**
     * Binds search_string, expiration_date and dto at positions 1 to 3 in the order of the INSERT
     * list. OR REPLACE overwrites a row that clashes on a unique or primary key.
     */
    private val _insertionAdapterOfBathingSpotsDb = object : EntityInsertAdapter<BathingSpotsDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `bathing_spots` (`search_string`,`expiration_date`,`dto`) VALUES (?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: BathingSpotsDb) {
            statement.bindText(1, entity.searchString)
            // A null expiry is stored as NULL, and such a row never matches get's filter.
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expiresHeader)
            if (_tmpExpirationDate == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpExpirationDate)
            }
            // A null serialized DTO is stored as NULL and comes back to parseBathingSpots as null.
            val _tmpDto: String? = dtoConverter.serializeBathingSpots(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpDto)
            }
        }
    }

    /**
     * Returns the first row for searchString whose expiration_date is strictly greater than the
     * converted validBefore, or null. For example, a stored 1500 is returned for a validBefore of
     * 1000 but not for 1500. With no ORDER BY, which of several matches comes first is up to
     * SQLite.
     */
    override suspend fun get(searchString: String, validBefore: Date): BathingSpotsDb? =
        performSuspending(database, true, false) { _connection ->
            val _sql: String = "SELECT * FROM bathing_spots WHERE search_string IS ? AND expiration_date > ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, searchString)
                _argIndex = 2
                // If the converter yields null, NULL is bound and no row can match.
                val _tmp: Long? = dateConverter.toMillis(validBefore)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                // Columns are found by name on the SELECT * result, and any missing column throws
                // before a row is read.
                val _columnIndexOfSearchString: Int = getColumnIndexOrThrow(_stmt, "search_string")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: BathingSpotsDb?
                if (_stmt.step()) {
                    val _tmpSearchString: String
                    _tmpSearchString = _stmt.getText(_columnIndexOfSearchString)
                    val _tmpExpiresHeader: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate)
                    }
                    // The isNull check keeps a NULL expiry as null instead of the 0 that getLong
                    // would return.
                    _tmpExpiresHeader = dateConverter.toDate(_tmp_1)
                    val _tmpDto: BathingSpotsWrapperDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseBathingSpots(_tmp_2)
                    _result = BathingSpotsDb(
                        searchString = _tmpSearchString,
                        expiresHeader = _tmpExpiresHeader,
                        dto = _tmpDto
                    )
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // Closes the statement on every path, including exceptions.
                _stmt.close()
            }
        }

    override suspend fun insert(search: BathingSpotsDb) {
        // Suspends rather than blocking the caller, and writes inside a transaction.
        performSuspending(database, false, true) { _connection ->
            _insertionAdapterOfBathingSpotsDb.insert(_connection, search)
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
