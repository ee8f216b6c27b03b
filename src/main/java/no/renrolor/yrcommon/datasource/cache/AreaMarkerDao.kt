/*
 * Caches area markers by location id and marker tiles by tile key, in two tables that share the
 * same dto and expiration_date layout. Two insert adapters flatten the entities: dtoConverter
 * serializes each DTO and dateConverter turns each expiry Date into a Long. Both reads go through
 * one private query helper, which binds the key and the time and passes raw column values to a row
 * builder; that builder parses the DTO with dtoParser. Writing and reading therefore use different
 * classes for the DTO text, and their formats must agree. Inserts block the caller inside a
 * transaction, while reads suspend and are read-only.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.cache2.AreaMarkerDb
import app.cache2.AreaMarkerTileDb
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.weather.source.AreaMarkerDataSource
import java.util.Date
import no.renrolor.yrcommon.datasource.cache.converters.DtoTypeConverters

class AreaMarkerDaoImpl(private val database: RoomDatabase) : AreaMarkerDataSource {

    /**
     * Serializes marker and tile DTOs to text on insert only.
     */
    private val dtoConverter = DtoJsonMapper()
    /**
     * Parses stored dto text back into DTOs on read, inside the row lambdas of the two getters.
     */
    private val dtoParser = DtoTypeConverters()
    private val dateConverter = DateMillisConverter()

    /**
     * Binds locationId, dto and expiration_date at positions 1 to 3, following the INSERT column
     * list. OR REPLACE swaps out a row that clashes on a unique or primary key instead of failing.
     */
    private val _insertionAdapterOfAreaMarkerDb: EntityInsertAdapter<AreaMarkerDb> = object : EntityInsertAdapter<AreaMarkerDb>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `area_marker` (`locationId`,`dto`,`expiration_date`) VALUES (?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: AreaMarkerDb) {
            statement.bindText(1, entity.locationId)
            // A null serialized DTO or a null expiry is stored as SQL NULL. A row with a NULL
            // expiry never passes the expiration_date > ? filter in query.
            val _tmpDto: String? = dtoConverter.serializeAreaMarker(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpDto)
            }
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expirationDate)
            if (_tmpExpirationDate == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpExpirationDate)
            }
        }
    }

    /**
     * Uses the same three-column layout for tiles, keyed by tile_key, with the wrapper DTO
     * serialized by its own converter method.
     */
    private val _insertionAdapterOfAreaMarkerTileDb: EntityInsertAdapter<AreaMarkerTileDb> = object : EntityInsertAdapter<AreaMarkerTileDb>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `area_marker_tile` (`tile_key`,`dto`,`expiration_date`) VALUES (?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: AreaMarkerTileDb) {
            statement.bindText(1, entity.tileKey)
            val _tmpDto: String? = dtoConverter.serializeAreaMarkerWrapper(entity.dto)
            if (_tmpDto == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpDto)
            }
            val _tmpExpirationDate: Long? = dateConverter.toMillis(entity.expirationDate)
            if (_tmpExpirationDate == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpExpirationDate)
            }
        }
    }

    override fun insertAreaMarker(areaMarker: AreaMarkerDb) {
        // Writable and in a transaction; blocks the caller until the marker is written.
        performBlocking(database, false, true) { _insertionAdapterOfAreaMarkerDb.insert(it, areaMarker) }
    }

    override fun insertAreaMarkerTile(areaMarkerTile: AreaMarkerTileDb) {
        performBlocking(database, false, true) { _insertionAdapterOfAreaMarkerTileDb.insert(it, areaMarkerTile) }
    }

    /**
     * Passes "locationId" so the helper reads the key from this table's key column. The lambda
     * receives the key, the raw dto text and the expiry Date, and builds the entity.
     */
    override suspend fun getAreaMarker(locationId: String, currentTime: Date): AreaMarkerDb? =
        query("SELECT * FROM area_marker WHERE locationId IS ? AND expiration_date > ?", "locationId", locationId, currentTime) { key, dto, expiry ->
            AreaMarkerDb(key, dtoParser.toAreaMarkerDto(dto), expiry)
        }

    /**
     * Works the same way for tiles, with tile_key as the key column and the wrapper parser for the
     * DTO.
     */
    override suspend fun getAreaMarkerTile(tileKey: String, currentTime: Date): AreaMarkerTileDb? =
        query("SELECT * FROM area_marker_tile WHERE tile_key IS ? AND expiration_date > ?", "tile_key", tileKey, currentTime) { key, dto, expiry ->
            AreaMarkerTileDb(key, dtoParser.toAreaMarkerDtoWrapper(dto), expiry)
        }

    /**
     * Both tables share the key, dto and expiration_date columns, so one reader serves both. Expired rows are never
     * returned.
     */
    private suspend fun <T> query(sql: String, keyColumn: String, key: String, currentTime: Date, row: (String, String?, Date?) -> T): T? =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // Position 1 is the key and position 2 the time, matching the two placeholders in
                // both SQL strings, so every query passed in must have this shape.
                statement.bindText(1, key)
                // Binds Date.time, the epoch milliseconds, directly, and the test is strict. A row
                // stored with 1500 is found for a time of 1000 but not for 1500.
                statement.bindLong(2, currentTime.time)
                // If no row matches, the helper returns null before any column lookup. If several
                // rows match, only the first is read.
                if (!statement.step()) return@performSuspending null
                // Column lookups by name throw if the table has no such column.
                val dto = getColumnIndexOrThrow(statement, "dto")
                val expiry = getColumnIndexOrThrow(statement, "expiration_date")
                // NULL dto and expiration_date cells are passed as null rather than read, since
                // getLong on a NULL cell would give 0.
                row(
                    statement.getText(getColumnIndexOrThrow(statement, keyColumn)),
                    if (statement.isNull(dto)) null else statement.getText(dto),
                    dateConverter.toDate(if (statement.isNull(expiry)) null else statement.getLong(expiry))
                )
            } finally {
                // Runs on every path, including the early null return and exceptions.
                statement.close()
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
