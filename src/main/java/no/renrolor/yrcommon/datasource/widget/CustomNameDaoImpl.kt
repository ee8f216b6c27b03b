/*
 * Reads and writes the custom_name table, which maps a location id to a user-chosen name, through
 * the RoomDatabase passed in at construction. Inserts go through one insert adapter whose
 * statement replaces any row with the same location id. getAllCustomNames returns a Flow that
 * re-queries whenever the custom_name table is reported changed, and deleteAllCustomNames empties
 * the table. Writes run as suspending calls inside a write transaction.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.widget.store.CustomNameDb
import app.widget.store.CustomNamesDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class CustomNameDaoImpl(
    __db: RoomDatabase,
) : CustomNamesDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCustomName: EntityInsertAdapter<CustomNameDb>

    init {
        this.__db = __db
        // Built once and reused for every insert. Parameter 1 gets location_id and parameter 2
        // gets custom_name, in the order the INSERT lists them.
        this.__insertAdapterOfCustomName = object : EntityInsertAdapter<CustomNameDb>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `custom_name` (`location_id`,`custom_name`) VALUES (?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: CustomNameDb,
            ) {
                statement.bindText(1, entity.locationId)
                statement.bindText(2, entity.customName)
            }
        }
    }

    /**
     * Inserting ("a","Home") then ("a","Cabin") leaves a single row ("a","Cabin"), because
     * location_id is the primary key and the statement uses OR REPLACE. The whole vararg batch
     * runs in one write transaction.
     */
    public override suspend fun insertCustomNames(vararg customNames: CustomNameDb): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCustomName.insert(_connection, customNames)
        }

    public override fun getAllCustomNames(): Flow<List<CustomNameDb>> {
        val _sql: String = "SELECT * FROM custom_name"
        // Listing custom_name makes the flow re-run this block each time that table is
        // invalidated. Every emission is a fresh list, empty when no rows exist.
        return createFlow(__db, false, arrayOf("custom_name")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
                val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
                val _result: MutableList<CustomNameDb> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CustomNameDb
                    val _tmpLocationId: String
                    _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                    val _tmpCustomName: String
                    _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
                    _item = CustomNameDb(_tmpLocationId,_tmpCustomName)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAllCustomNames() {
        val _sql: String = "DELETE FROM custom_name"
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
