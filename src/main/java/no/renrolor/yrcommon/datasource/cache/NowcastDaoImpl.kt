/*
 * Caches nowcast entities in the `nowcast` table of a Room database, storing each payload as JSON
 * text and its expiration as epoch milliseconds. Writes go through insertAdapter, whose bind turns
 * one entity into three statement parameters. getNowcast runs the reverse conversion with the same
 * two converter instances. insert blocks the calling thread inside a write transaction, while
 * getNowcast suspends on a read-only connection. A cached row comes back only while its stored
 * expiration is strictly later than the supplied time.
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
import app.weather.source.NowcastDao
import app.cache2.NowcastDb
import java.util.Date
import kotlin.reflect.KClass

class NowcastDaoImpl(private val database: RoomDatabase) : NowcastDao {

    private val dtoJsonMapper = DtoJsonMapper()
    private val dateMillisConverter = DateMillisConverter()

    // Replaces any cached row for the same location.
    private val insertAdapter: EntityInsertAdapter<NowcastDb> = object : EntityInsertAdapter<NowcastDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `nowcast` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

        // Parameters must follow the column order in createQuery: location id, JSON payload,
        // expiration millis. A null from either converter is stored as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: NowcastDb) {
            statement.bindText(1, entity.locationId)
            val json = dtoJsonMapper.serializeNowcast(entity.dto)
            if (json == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, json)
            }
            val millis = dateMillisConverter.toMillis(entity.expirationDate)
            // The early return only skips the long bind, because NULL already fills the last
            // parameter.
            if (millis == null) {
                statement.bindNull(3)
                return
            }
            statement.bindLong(3, millis)
        }
    }

    override fun insert(nowcast: NowcastDb) {
        // Runs as a non-read-only call inside a transaction and blocks the caller until the row is
        // written.
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, nowcast)
        }
    }

    override suspend fun getNowcast(
        locationId: String,
        validBefore: Date?
    ): NowcastDb? {
        // For a text argument, "IS" matches like "=". A null validBefore binds NULL, and
        // "expiration_date > NULL" is never true, so no row is returned. Example: a row expiring
        // at millis 1000 is returned for validBefore 999 but not for 1000.
        val sql = "SELECT * FROM nowcast WHERE location_id IS ? AND expiration_date > ?"
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, locationId)
                val millis = dateMillisConverter.toMillis(validBefore)
                if (millis == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, millis)
                }
                // Indexes are looked up by column name, so a missing column throws before any row
                // is read.
                val locationIdIndex = getColumnIndexOrThrow(statement, "location_id")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                // Only the first matching row is read, and no match yields null.
                if (statement.step()) {
                    val rowLocationId = statement.getText(locationIdIndex)
                    val json = if (statement.isNull(dtoIndex)) null else statement.getText(dtoIndex)
                    val dto = dtoJsonMapper.parseNowcast(json)
                    val expirationMillis =
                        if (!statement.isNull(expirationDateIndex)) statement.getLong(expirationDateIndex) else null
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    NowcastDb(rowLocationId, dto, expirationDate)
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when binding, index lookup or
                // parsing throws.
                statement.close()
            }
        }
    }

    companion object {
        /**
         * Reports no type converter classes for this DAO.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
