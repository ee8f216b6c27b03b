/*
 * Caches observation entities in the `observations` table, keeping the payload as JSON text and
 * the expiration as epoch milliseconds. insertAdapter serializes an entity into three parameters
 * on write, and get deserializes a matching row back with the same DtoJsonMapper and
 * DateMillisConverter. insert blocks the caller inside a write transaction, while get suspends on
 * a read-only connection. get treats a row as valid only if its expiration is strictly after
 * validBefore, so expired rows stay in the table but are never returned.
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
import app.weather.source.ObservationDao
import app.cache2.ObservationDb
import java.util.Date
import kotlin.reflect.KClass

class ObservationsDaoImpl(private val database: RoomDatabase) : ObservationDao {

    private val dtoJsonMapper = DtoJsonMapper()
    private val dateMillisConverter = DateMillisConverter()

    // Replaces any cached row for the same location.
    private val insertAdapter: EntityInsertAdapter<ObservationDb> = object : EntityInsertAdapter<ObservationDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `observations` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

        // Parameter positions follow createQuery: 1 is location id, 2 is the serialized
        // observations, 3 is the expiration. A null JSON string or null millis is bound as SQL
        // NULL.
        override fun bind(statement: SQLiteStatement, entity: ObservationDb) {
            statement.bindText(1, entity.locationId)
            val json = dtoJsonMapper.serializeObservations(entity.dto)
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

    override fun insert(observation: ObservationDb) {
        // The flags request a writable connection and a transaction, and the call blocks until the
        // insert is done.
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, observation)
        }
    }

    override suspend fun get(
        locationId: String,
        validBefore: Date?,
    ): ObservationDb? {
        // Example: with a stored expiration of 5000 ms, validBefore 4999 ms finds the row and 5000
        // ms does not. A null validBefore binds NULL, which makes the comparison unknown, so
        // nothing matches.
        val sql = "SELECT * FROM observations WHERE location_id IS ? AND expiration_date > ?"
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
                // getColumnIndexOrThrow resolves each index by name after the statement is
                // prepared, so these lookups do not depend on the column order of "SELECT *".
                val locationIdIndex = getColumnIndexOrThrow(statement, "location_id")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                // step() reads at most one row here, and any further matches are ignored.
                if (statement.step()) {
                    val rowLocationId = statement.getText(locationIdIndex)
                    // A NULL dto column reaches parseObservations as null, and an absent
                    // expiration reaches toDate as null.
                    val json = if (statement.isNull(dtoIndex)) null else statement.getText(dtoIndex)
                    val dto = dtoJsonMapper.parseObservations(json)
                    val expirationMillis =
                        if (!statement.isNull(expirationDateIndex)) statement.getLong(expirationDateIndex) else null
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    ObservationDb(rowLocationId, dto, expirationDate)
                } else {
                    null
                }
            } finally {
                // The finally block closes the statement whether the lookup succeeds, finds
                // nothing or throws.
                statement.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
