/*
 * Caches tide forecasts in the `tide` table by location id, with the expiration as epoch
 * milliseconds and the payload as JSON text. insertAdapter writes an entity's id, expiration and
 * serialized forecast. getTideForecast reads a matching row back through the same converters.
 * insert blocks the caller inside a write transaction, and the read suspends on a read-only
 * connection. A forecast stays retrievable only until currentTime reaches its stored expiration.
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
import app.weather.source.TextDao
import app.cache2.TideForecastDb
import java.util.Date
import kotlin.reflect.KClass

class TideDaoImpl(private val database: RoomDatabase) : TextDao {

    private val dateMillisConverter = DateMillisConverter()
    private val dtoJsonMapper = DtoJsonMapper()

    // Replaces any cached row for the same location.
    private val insertAdapter: EntityInsertAdapter<TideForecastDb> = object : EntityInsertAdapter<TideForecastDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tide` (`location_id`,`expiration_date`,`dto`) VALUES (?,?,?)"

        // Bind order is location id (from entity.id), expiration millis from expiresHeaders, then
        // JSON payload. Null conversions are written as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: TideForecastDb) {
            statement.bindText(1, entity.id)
            val millis = dateMillisConverter.toMillis(entity.expiresHeaders)
            if (millis == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, millis)
            }
            val json = dtoJsonMapper.serializeTideForecast(entity.dto)
            if (json == null) {
                statement.bindNull(3)
                return
            }
            statement.bindText(3, json)
        }
    }

    override suspend fun getTideForecast(
        locationId: String,
        currentTime: Date?
    ): TideForecastDb? {
        // SQLite matches column names without regard to case, so location_Id refers to
        // location_id. Example: expiration 9000 ms is returned for currentTime 8999 ms but not for
        // 9000 ms. A null currentTime binds NULL, and then no row matches.
        val sql = "SELECT * FROM tide WHERE location_Id is ? AND expiration_date > ?"
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, locationId)
                val millis = dateMillisConverter.toMillis(currentTime)
                if (millis == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, millis)
                }
                // Column indexes come from names, which throws if the table lacks one of them.
                val locationIdIndex = getColumnIndexOrThrow(statement, "location_id")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                // Maps only the first matching row into a TideForecastDb, and a miss yields null.
                if (statement.step()) {
                    val rowLocationId = statement.getText(locationIdIndex)
                    val expirationMillis =
                        if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    val json = if (!statement.isNull(dtoIndex)) statement.getText(dtoIndex) else null
                    val dto = dtoJsonMapper.parseTideForecast(json)
                    TideForecastDb(rowLocationId, expirationDate, dto)
                } else {
                    null
                }
            } finally {
                // Ensures the prepared statement is released even when parsing throws.
                statement.close()
            }
        }
    }

    override fun insert(tide: TideForecastDb) {
        // Uses a writable connection in a transaction and blocks until the row is stored or
        // replaced.
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, tide)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
