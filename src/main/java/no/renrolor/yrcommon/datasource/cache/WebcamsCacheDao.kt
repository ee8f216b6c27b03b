/*
 * Keeps cached webcam data in the `webcams` table of a Room database, one entry per location and
 * language with a long expiry and the WebcamsDto stored as text. getWebcams asks a read-only
 * connection for a row that has not expired yet and maps the first result back to a WebcamsDb
 * through the shared date and DTO converters. insert blocks the calling thread while the insert
 * adapter converts the entity's Date and DTO and writes the row with INSERT OR REPLACE. The
 * query's result only holds entries written earlier by insert, so the expiry stored there decides
 * how long an entry keeps being returned.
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
import app.weather.source.RadarDao
import app.cache2.WebcamsDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.webcams.WebcamsDto

class WebcamsCacheDaoImpl(
    private val database: RoomDatabase,
) : RadarDao {
    /**
     * A row qualifies only if its expiration_date is strictly later than currentTime; say
     * currentTime converts to 10,000, then a stored 10,001 is returned and a stored 10,000 is not.
     * Returns null if nothing qualifies. Runs on a read-only connection, outside a transaction.
     */
    override suspend fun getWebcams(
        locationId: String,
        language: String,
        currentTime: Date,
    ): WebcamsDb? =
        performSuspending(
            database,
            true,
            false,
        ) { _connection ->
            val _sql: String =
                "SELECT * FROM webcams WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp ==
                    null
                ) {
                    // With a null time, the SQL comparison against NULL fails for every row, so
                    // the result is null.
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // Resolving indices by name keeps reads correct regardless of the table's column
                // order, and throws if a needed column is absent.
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: WebcamsDb?
                if (_stmt.step()) {
                    val _tmpLocationId: String
                    _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    val _tmpExpirationDate: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate)
                    }
                    _tmpExpirationDate = dateConverter.toDate(_tmp_1)
                    val _tmpDto: WebcamsDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseWebcams(_tmp_2)
                    _result = WebcamsDb(_tmpLocationId, _tmpLanguage, _tmpExpirationDate, _tmpDto)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Releasing the statement in finally keeps it from leaking when any earlier step
                // throws.
                _stmt.close()
            }
        }

    private val dateConverter: DateMillisConverter = DateMillisConverter()

    private val dtoConverter: DtoJsonMapper = DtoJsonMapper()

    private val __insertAdapterOfWebcamsDb: EntityInsertAdapter<WebcamsDb> =
        object : EntityInsertAdapter<WebcamsDb>() {
            // OR REPLACE replaces any row whose unique or primary key clashes with the new one, so
            // re-caching an entry updates it.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `webcams` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: WebcamsDb,
            ) {
                // Positions follow createQuery's column list: id into location_id, then language,
                // expiry and serialized DTO.
                var _argIndex: Int = 1
                statement.bindText(_argIndex, entity.id)
                _argIndex = 2
                statement.bindText(_argIndex, entity.language)
                _argIndex = 3
                val _tmp: Long? = dateConverter.toMillis(entity.expirationDate)
                if (_tmp ==
                    null
                ) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmp)
                }
                _argIndex = 4
                val _tmp_1: String? = dtoConverter.serializeWebcams(entity.dto)
                if (_tmp_1 ==
                    null
                ) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, _tmp_1)
                }
            }
        }

    override fun insert(webcams: WebcamsDb) {
        // Not suspending, so it blocks the caller; false, true give a writable connection inside a
        // transaction.
        performBlocking(database, false, true) { _connection ->
            __insertAdapterOfWebcamsDb.insert(_connection, webcams)
        }
    }

    companion object {
        /**
         * No database converters are required, because conversions are done directly by this DAO's
         * converter fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
