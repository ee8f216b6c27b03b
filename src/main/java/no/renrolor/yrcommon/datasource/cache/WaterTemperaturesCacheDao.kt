/*
 * Stores cached water temperature data in the `water_temperatures` table of a Room database, keyed
 * by location and language, with a long expiry and the wrapper DTO kept as text.
 * getWaterTemperatures binds the location, the current time and the language, reads the first
 * unexpired row, and rebuilds a WaterTemperaturesDb through the date and DTO converters. insert is
 * a suspend call that hands the entity to an insert adapter, which runs the same conversions in
 * reverse and writes with INSERT OR REPLACE. In this table and entity the expiry comes second and
 * the language third, and both the query and the insert follow that order.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.SymbolDao
import app.cache2.WaterTemperaturesDb
import java.util.Date
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

class WaterTemperaturesCacheDaoImpl(
    private val database: RoomDatabase,
) : SymbolDao {
    /**
     * Suspends rather than blocking the caller; false, true ask for a writable connection and run
     * the insert inside a transaction.
     */
    override suspend fun insert(waterTemperatures: WaterTemperaturesDb) {
        performSuspending(
            database,
            false,
            true,
        ) { _connection -> __insertAdapterOfWaterTemperaturesDb.insert(_connection, waterTemperatures) }
    }

    /**
     * Gives null unless a row has the same location and language and an expiration_date strictly
     * greater than currentTime. For example, stored 2,000 against a current 1,999 matches, but
     * against 2,000 it does not. The read runs on a read-only connection with no transaction.
     */
    override suspend fun getWaterTemperatures(
        locationId: String,
        language: String,
        currentTime: Date,
    ): WaterTemperaturesDb? =
        performSuspending(
            database,
            true,
            false,
        ) { _connection ->
            val _sql: String =
                "SELECT * FROM water_temperatures WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, locationId)
                _argIndex = 2
                val _tmp: Long? = dateConverter.toMillis(currentTime)
                if (_tmp ==
                    null
                ) {
                    // A null conversion binds NULL, and `expiration_date > NULL` is never true, so
                    // the lookup then finds nothing and returns null.
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                _stmt.bindText(_argIndex, language)
                // Lookup by name keeps the mapping right whatever order SELECT * returns; these
                // indices are then used for every read below.
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
                val _result: WaterTemperaturesDb?
                if (_stmt.step()) {
                    val _tmpLocationId: String
                    _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                    val _tmpExpiresHeader: Date?
                    val _tmp_1: Long?
                    if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate)
                    }
                    _tmpExpiresHeader = dateConverter.toDate(_tmp_1)
                    val _tmpLanguage: String
                    _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    val _tmpDto: WaterTemperaturesWrapperDto?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDto)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDto)
                    }
                    _tmpDto = dtoConverter.parseWaterTemperatures(_tmp_2)
                    // Arguments follow the entity's constructor order: id, expiry, language, then
                    // DTO, which differs from the other cache entities.
                    _result = WaterTemperaturesDb(_tmpLocationId, _tmpExpiresHeader, _tmpLanguage, _tmpDto)
                } else {
                    _result = null
                }
                _result
            } finally {
                // The finally block releases the prepared statement on both the normal and the
                // exception path.
                _stmt.close()
            }
        }

    private val dateConverter: DateMillisConverter = DateMillisConverter()

    private val dtoConverter: DtoJsonMapper = DtoJsonMapper()

    private val __insertAdapterOfWaterTemperaturesDb: EntityInsertAdapter<WaterTemperaturesDb> =
        object : EntityInsertAdapter<WaterTemperaturesDb>() {
            // OR REPLACE overwrites a row whose unique or primary key clashes with the new one, so
            // writing fresh data for the same entry replaces the old copy.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `water_temperatures` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: WaterTemperaturesDb,
            ) {
                // Positions match the column list in createQuery: the entity's id goes into
                // location_id, expiresHeader into expiration_date, then language and the
                // serialized DTO.
                var _argIndex: Int = 1
                statement.bindText(_argIndex, entity.id)
                _argIndex = 2
                val _tmp: Long? = dateConverter.toMillis(entity.expiresHeader)
                if (_tmp ==
                    null
                ) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindLong(_argIndex, _tmp)
                }
                _argIndex = 3
                statement.bindText(_argIndex, entity.language)
                _argIndex = 4
                val _tmp_1: String? = dtoConverter.serializeWaterTemperatures(entity.dto)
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
         * Empty, as no database-level type converters are used; dates and DTOs are handled by the
         * instance fields above.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
