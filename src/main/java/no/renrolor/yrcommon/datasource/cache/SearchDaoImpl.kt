/*
 * Caches search results in the `search` table, keyed by the search string, with the expiration
 * stored as epoch milliseconds and the payload as JSON text. insertAdapter serializes a SearchDb
 * on write. getSearch deserializes a matching row through the same converter pair. Both getSearch
 * and insert suspend instead of blocking: insert uses a writable transaction and getSearch a
 * read-only connection. A cached result is returned only while its expiration is strictly later
 * than validBefore.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.MoonDao
import app.cache2.SearchDb
import java.util.Date
import kotlin.reflect.KClass

class SearchDaoImpl(private val database: RoomDatabase) : MoonDao {

    private val dateMillisConverter = DateMillisConverter()
    private val dtoJsonMapper = DtoJsonMapper()

    // Replaces any cached row for the same search string.
    private val insertAdapter: EntityInsertAdapter<SearchDb> = object : EntityInsertAdapter<SearchDb>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search` (`search_string`,`expiration_date`,`dto`) VALUES (?,?,?)"

        // Bind order is search string, expiration millis, JSON payload. Null values from the
        // converters become SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: SearchDb) {
            statement.bindText(1, entity.searchString)
            val millis = dateMillisConverter.toMillis(entity.expiresHeader)
            if (millis == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, millis)
            }
            val json = dtoJsonMapper.serializeSearch(entity.dto)
            if (json == null) {
                statement.bindNull(3)
                return
            }
            statement.bindText(3, json)
        }
    }

    override suspend fun getSearch(searchString: String, validBefore: Date?): SearchDb? {
        // The search string is compared exactly with "IS", so strings differing only in case or
        // spacing are separate entries. Example: expiration 3000 ms matches validBefore 2999 ms
        // but not 3000 ms. A null validBefore binds NULL and matches nothing.
        val sql = "SELECT * FROM search WHERE search_string IS ? AND expiration_date > ?"
        return performSuspending(database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                statement.bindText(1, searchString)
                val millis = dateMillisConverter.toMillis(validBefore)
                if (millis == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, millis)
                }
                // Looking up indexes by name makes the read independent of the table's column
                // order, but it throws if a column is absent.
                val searchStringIndex = getColumnIndexOrThrow(statement, "search_string")
                val expirationDateIndex = getColumnIndexOrThrow(statement, "expiration_date")
                val dtoIndex = getColumnIndexOrThrow(statement, "dto")
                // At most one row is turned into a SearchDb, and a miss returns null.
                if (statement.step()) {
                    val rowSearchString = statement.getText(searchStringIndex)
                    val expirationMillis =
                        if (statement.isNull(expirationDateIndex)) null else statement.getLong(expirationDateIndex)
                    val expirationDate = dateMillisConverter.toDate(expirationMillis)
                    val json = if (!statement.isNull(dtoIndex)) statement.getText(dtoIndex) else null
                    val dto = dtoJsonMapper.parseSearch(json)
                    SearchDb(rowSearchString, expirationDate, dto)
                } else {
                    null
                }
            } finally {
                // Closing in finally frees the statement even if parseSearch or a getter throws.
                statement.close()
            }
        }
    }

    override suspend fun insert(search: SearchDb) {
        // Unlike the blocking inserts of the other cache DAOs, this write suspends. The flags
        // still request a writable connection inside a transaction.
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, search)
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
