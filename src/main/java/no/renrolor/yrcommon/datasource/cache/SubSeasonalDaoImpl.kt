/*
 * Caches sub-seasonal forecasts in the `sub_seasonal` table, one row per location id, with the
 * payload as JSON text and the expiration as epoch milliseconds. insertAdapter converts an entity
 * into three bound parameters. load converts a matching row back with the same DtoJsonMapper and
 * DateMillisConverter. insert blocks the caller inside a write transaction, while load suspends on
 * a read-only connection. load filters on expiration in SQL, so an outdated row is treated as
 * absent even though it remains stored.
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
import app.weather.source.SearchDao
import app.cache2.SubSeasonalDb
import java.util.Date
import kotlin.reflect.KClass

class SubSeasonalDaoImpl(private val database: RoomDatabase) : SearchDao {

    private val dtoJsonMapper = DtoJsonMapper()
    private val dateMillisConverter = DateMillisConverter()

    // Replaces any cached row for the same location.
    private val insertAdapter: EntityInsertAdapter<SubSeasonalDb> = object : EntityInsertAdapter<SubSeasonalDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `sub_seasonal` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

        // Positions 1 to 3 must track the column list in createQuery: location id, serialized
        // forecast, expiration. A null from serialization or conversion is written as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: SubSeasonalDb) {
            statement.bindText(1, entity.locationId)
            val json = dtoJsonMapper.serializeSubSeasonalForecast(entity.dto)
            if (json == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, json)
            }
            val millis = dateMillisConverter.toMillis(entity.expirationDate)
            if (millis == null) {
                statement.bindNull(3)
                return
            }
            statement.bindLong(3, millis)
        }
    }

    override fun insert(subSeasonal: SubSeasonalDb) {
        // The flags select a writable connection inside a transaction, and the call blocks until
        // it completes.
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, subSeasonal)
        }
    }

    override suspend fun load(
        locationId: String,
        currentTime: Date?
    ): SubSeasonalDb? {
        // A row qualifies only when its expiration is strictly greater than currentTime. Example:
        // stored 7000 ms is returned for currentTime 6999 ms and not for 7000 ms. A null
        // currentTime binds NULL, so the comparison never holds and load returns null.
        val sql = "SELECT * FROM sub_seasonal WHERE location_id IS ? AND expiration_date > ?"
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
                // Name-based lookup throws if a column is missing, before any row data is read.
                val locationIdIndex = getColumnIndexOrThrow(statement, "location_id")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                // Reads only the first matching row and returns null when nothing matches.
                if (statement.step()) {
                    val rowLocationId = statement.getText(locationIdIndex)
                    // NULL columns reach the converters as null rather than as text or a long.
                    val json = if (statement.isNull(dtoIndex)) null else statement.getText(dtoIndex)
                    val dto = dtoJsonMapper.parseSubSeasonalForecast(json)
                    val expirationMillis =
                        if (!statement.isNull(expirationDateIndex)) statement.getLong(expirationDateIndex) else null
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    SubSeasonalDb(rowLocationId, dto, expirationDate)
                } else {
                    null
                }
            } finally {
                // The statement is closed on every path out of the try block.
                statement.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
