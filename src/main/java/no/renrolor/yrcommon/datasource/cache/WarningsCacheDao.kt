/*
 * Caches warning data per location and language in the `warnings` table of a Room database,
 * storing the payload as text and its expiry as a long. getWarnings runs a read-only query for a
 * row that has not yet expired and rebuilds a WarningsDb from it, turning the stored long back
 * into a Date and parsing the text back into a WarningsDto. insert goes the other way through the
 * insert adapter, which converts the Date and DTO into a long and a string and writes them with
 * INSERT OR REPLACE. Both directions share the same two converter instances, so text written by
 * serializeWarnings is what parseWarnings later reads.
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
import app.weather.source.MapDao
import app.cache2.WarningsDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsCacheDaoImpl(
    private val database: RoomDatabase,
) : MapDao {
    /**
     * Returns null when no row matches on location, language and expiry. The expiry test is
     * strict: with a stored expiration_date of 1,500 and a currentTime converting to 1,500 the row
     * is skipped, while a stored 1,501 would match. The true, false arguments ask for a read-only
     * connection with no transaction.
     */
    override suspend fun getWarnings(
        locationId: String,
        language: String,
        currentTime: Date,
    ): WarningsDb? =
        performSuspending(
            database,
            true,
            false,
        ) { _connection ->
            val _sql: String =
                "SELECT * FROM warnings WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp ==
                    null
                ) {
                    // If the time converts to null, comparing against NULL is never true in SQL,
                    // so no row matches and the method returns null.
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // Columns are found by name, not position, so the column order of SELECT * does
                // not matter; a column missing from the table makes this throw.
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: WarningsDb?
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
                    val _tmpDto: WarningsDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseWarnings(_tmp_2)
                    _result = WarningsDb(_tmpLocationId, _tmpLanguage, _tmpExpirationDate, _tmpDto)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when binding, column lookup or
                // parsing throws.
                _stmt.close()
            }
        }

    override fun insert(warnings: WarningsDb) {
        // Not a suspend function, so it blocks the calling thread; false, true ask for a writable
        // connection inside a transaction.
        performBlocking(
            database,
            false,
            true,
        ) { __connection -> __insertAdapterOfWarningsDb.insert(__connection, warnings) }
    }

    private val dateConverter: DateMillisConverter = DateMillisConverter()

    private val dtoConverter: DtoJsonMapper = DtoJsonMapper()

    private val __insertAdapterOfWarningsDb: EntityInsertAdapter<WarningsDb> =
        object : EntityInsertAdapter<WarningsDb>() {
            // OR REPLACE turns a clash with an existing unique or primary key into an overwrite,
            // so caching the same entry again updates it rather than failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `warnings` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: WarningsDb,
            ) {
                // Positions follow the column list in createQuery: the entity's id fills
                // location_id, then language, expiry and dto.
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
                val _tmp_1: String? = dtoConverter.serializeWarnings(entity.dto)
                if (_tmp_1 ==
                    null
                ) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, _tmp_1)
                }
            }
        }

    companion object {
        /**
         * Returns an empty list because every conversion goes through the DAO's own converter
         * instances, not through converters registered on the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
