/*
 * Caches pollen forecasts in the `pollen` table, where a row is looked up by location id and
 * language together. insertAdapter writes four parameters, with the expiration as epoch
 * milliseconds and the payload as JSON text. getPollenForecast reads a row back into a
 * PollenForecastDb through the same converters. insert blocks inside a write transaction, and the
 * read suspends on a read-only connection. A forecast cached in one language is never returned for
 * a request in another, and a row stops matching once currentTime reaches its expiration.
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
import app.weather.source.SettingsDao
import app.cache2.PollenForecastDb
import java.util.Date
import kotlin.reflect.KClass

class PollenDaoImpl(private val database: RoomDatabase) : SettingsDao {

    private val dateMillisConverter = DateMillisConverter()
    private val dtoJsonMapper = DtoJsonMapper()

    // Replaces any cached row with the same key.
    private val insertAdapter: EntityInsertAdapter<PollenForecastDb> = object : EntityInsertAdapter<PollenForecastDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `pollen` (`location_id`,`expiration_date`,`language`,`dto`) VALUES (?,?,?,?)"

        // The bind order differs from the other cache tables: location id (taken from entity.id),
        // expiration millis, language, then JSON payload. Reordering the columns in createQuery
        // requires reordering these indexes.
        override fun bind(statement: SQLiteStatement, entity: PollenForecastDb) {
            statement.bindText(1, entity.id)
            val millis = dateMillisConverter.toMillis(entity.expiresHeader)
            if (millis == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, millis)
            }
            statement.bindText(3, entity.language)
            val json = dtoJsonMapper.serializePollenForecast(entity.dto)
            if (json == null) {
                // NULL fills the last parameter, so returning here leaves nothing unbound.
                statement.bindNull(4)
                return
            }
            statement.bindText(4, json)
        }
    }

    override fun insert(pollenForecast: PollenForecastDb) {
        // Blocks the caller inside a writable transaction until the row is stored.
        performBlocking(database, false, true) { connection ->
            insertAdapter.insert(connection, pollenForecast)
        }
    }

    override suspend fun getPollenForecast(
        locationId: String,
        language: String,
        currentTime: Date
    ): PollenForecastDb? {
        // The SQL applies three conditions. The location and language must match exactly, and the
        // expiration must be strictly after currentTime. Example: a row with language "en" and
        // expiration 2000 ms is found for ("en", 1999 ms) but not for ("en", 2000 ms) or for
        // another language.
        val sql = "SELECT * FROM pollen WHERE location_id IS ? AND expiration_date > ? AND language IS ?"
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, locationId)
                val millis = dateMillisConverter.toMillis(currentTime)
                // If the converter returns null, NULL is bound, and the expiration comparison then
                // matches no row.
                if (millis == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, millis)
                }
                statement.bindText(3, language)
                // Each index is resolved by name, which throws if the table lacks that column.
                val locationIdIndex = getColumnIndexOrThrow(statement, "location_id")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                val languageIndex = getColumnIndexOrThrow(statement, "language")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                // Only the first matching row is mapped, and an empty result yields null.
                if (statement.step()) {
                    val rowLocationId = statement.getText(locationIdIndex)
                    val expirationMillis =
                        if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    val rowLanguage = statement.getText(languageIndex)
                    val json = if (!statement.isNull(dtoIndex)) statement.getText(dtoIndex) else null
                    val dto = dtoJsonMapper.parsePollenForecast(json)
                    // Constructor arguments follow the bind order: id, expiration, language, dto.
                    PollenForecastDb(rowLocationId, expirationDate, rowLanguage, dto)
                } else {
                    null
                }
            } finally {
                // Releases the prepared statement on every exit path, including exceptions.
                statement.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
