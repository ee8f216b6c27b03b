/*
 * Stores the location ids marked as widget favorites in the widget_favorite table of the
 * RoomDatabase given at construction. Inserts replace any row with an equal location id, so the
 * table holds each id at most once. getAllWidgetFavorites reads a one-time snapshot rather than a
 * stream, and deleteAllWidgetFavorites clears every row.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.widget.store.WidgetFavorite
import app.widget.store.WidgetFavoritesDao
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class WidgetFavoriteDaoImpl(
    __db: RoomDatabase,
) : WidgetFavoritesDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfWidgetFavorite: EntityInsertAdapter<WidgetFavorite>

    init {
        this.__db = __db
        this.__insertAdapterOfWidgetFavorite = object : EntityInsertAdapter<WidgetFavorite>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `widget_favorite` (`location_id`) VALUES (?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: WidgetFavorite,
            ) {
                statement.bindText(1, entity.locationId)
            }
        }
    }

    /**
     * Inserting ids "x", "y", "x" in one call leaves two rows, since the second "x" replaces the
     * first. The batch runs in one write transaction.
     */
    public override suspend fun insertWidgetFavorites(vararg widgetFavorites: WidgetFavorite): Unit
        =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfWidgetFavorite.insert(_connection, widgetFavorites)
        }

    public override suspend fun getAllWidgetFavorites(): List<WidgetFavorite> {
        val _sql: String = "SELECT * FROM widget_favorite"
        // Runs as a read-only call outside a transaction and returns an empty list when no
        // favorites are stored.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _result: MutableList<WidgetFavorite> = mutableListOf()
                while (_stmt.step()) {
                    val _item: WidgetFavorite
                    val _tmpLocationId: String
                    _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                    _item = WidgetFavorite(_tmpLocationId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAllWidgetFavorites() {
        val _sql: String = "DELETE FROM widget_favorite"
        // Steps the DELETE once and closes the statement in finally, so it is released even when
        // execution throws.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
