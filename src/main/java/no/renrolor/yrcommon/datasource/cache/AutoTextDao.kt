package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.cache2.AutoTextDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.AutoTextDto
import app.weather.source.AutoTextDataSource

class AutoTextDaoImpl(private val database: RoomDatabase) : AutoTextDataSource {

    /**
     * Used both to bind expiry values on insert and to rebuild the expiry Date on read.
     */
    private val dateConverter = DateMillisConverter()
    private val dtoConverter = DtoJsonMapper()

    /**
     * Positions are bound as location_id, expiration_date, language, dto to match the INSERT list.
     * OR REPLACE turns a second insert that clashes on a unique or primary key into a replacement
     * rather than an error.
     */
    private val _insertionAdapterOfAutoTextDb: EntityInsertAdapter<AutoTextDb> = object : EntityInsertAdapter<AutoTextDb>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `auto_text` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: AutoTextDb) {
            statement.bindText(1, entity.id)
            // A null conversion stores NULL, which can never pass get's expiration_date > ?
            // filter.
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expiresHeader)
            if (_tmpExpirationDate == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpExpirationDate)
            }
            statement.bindText(3, entity.language)
            // A null serialized DTO is stored as NULL, and get passes it back to parseAutoText as
            // null.
            val _tmpDto: String? = dtoConverter.serializeAutoText(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpDto)
            }
        }
    }

    /**
     * Gives the first row whose location and language match and whose expiration_date is strictly
     * greater than the converted currentTime; otherwise null. For example, a stored 1500 is
     * returned when the bound time is 1000, but not when it is 1500. No ORDER BY is given, so
     * SQLite decides which of several matches comes first.
     */
    override suspend fun get(locationId: String, language: String, currentTime: Date): AutoTextDb? =
        performSuspending(database, true, false) { _connection ->
            val _sql: String = "SELECT * FROM auto_text WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // IS acts like = because the bound arguments are non-null strings.
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                // A null from the converter binds NULL, which makes the comparison never true and
                // the result null.
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // Columns are looked up by name on the SELECT * result, and a missing one throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: AutoTextDb?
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
                    // isNull is tested first because getLong on a NULL cell yields 0; this way a
                    // NULL expiry reaches the converter as null.
                    _tmpExpiresHeader = dateConverter.toDate(_tmp_1)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    val _tmpDto: AutoTextDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseAutoText(_tmp_2)
                    _result = AutoTextDb(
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
                // Closed on every exit from the try block, including exceptions.
                _stmt.close()
            }
        }

    override fun insert(autoText: AutoTextDb) {
        // Writable and transactional; the caller's thread waits for the write.
        performBlocking(database, false, true) { _connection ->
            _insertionAdapterOfAutoTextDb.insert(_connection, autoText)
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
