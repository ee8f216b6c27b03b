/*
 * Reads and writes the single pollen-type setting stored per widget in the
 * widget_setting_pollen_type table. Saving runs inside a write transaction and hands the row to an
 * insert-or-replace adapter, so repeated saves for one widget leave one row. Reading returns a
 * Flow tied to the same table, which reruns the id lookup whenever that table changes and emits
 * null when no row matches.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import app.widget.store.PollenTypeDao
import app.widget.store.WidgetSettingPollenTypeDb
import kotlin.reflect.KClass

internal class PollenTypeDaoImpl(
    private val database: RoomDatabase,
) : PollenTypeDao {
    /**
     * Built once per DAO; its query replaces any existing row with the same id, so a second save
     * for widget 5 overwrites the first instead of failing on the key.
     */
    private val insertionAdapter = PollenTypeInsertAdapter()

    override suspend fun savePollenType(pollenTypeType: WidgetSettingPollenTypeDb): Unit =
        performSuspending(database, false, true) { connection ->
            connection.insertPollenTypeRow(dao = this, pollenType = pollenTypeType)
        }

    override fun pollenTypeFlow(widgetId: Int): Flow<WidgetSettingPollenTypeDb?> {
        val sql = "SELECT * FROM widget_setting_pollen_type WHERE id is ? "

        return createFlow(database, false, arrayOf("widget_setting_pollen_type")) { connection ->
            connection.queryPollenTypeById(sql = sql, widgetId = widgetId)
        }
    }

    private fun SQLiteConnection.queryPollenTypeById(
        sql: String,
        widgetId: Int,
    ): WidgetSettingPollenTypeDb? {
        val _stmt: SQLiteStatement = prepare(sql)

        try {
            val _argIndex = 1
            _stmt.bindLong(_argIndex, widgetId.toLong())
            val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfPollenType: Int = getColumnIndexOrThrow(_stmt, "pollen_type")

            // Only the first row is read; a missing widget id makes step() return false and the
            // flow emits null.
            return if (_stmt.step()) {
                WidgetSettingPollenTypeDb(
                    widgetId = _stmt.getLong(_columnIndexOfWidgetId).toInt(),
                    pollenType = _stmt.getText(_columnIndexOfPollenType),
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    private fun SQLiteConnection.insertPollenTypeRow(
        dao: PollenTypeDaoImpl,
        pollenType: WidgetSettingPollenTypeDb,
    ) {
        dao.insertionAdapter.insert(connection = this, entity = pollenType)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    private class PollenTypeInsertAdapter : EntityInsertAdapter<WidgetSettingPollenTypeDb>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `widget_setting_pollen_type` (`id`,`pollen_type`) VALUES (?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: WidgetSettingPollenTypeDb,
        ) {
            // Index 1 is the id and index 2 the pollen type, matching the placeholder order in
            // createQuery.
            statement.bindLong(1, entity.widgetId.toLong())
            statement.bindText(2, entity.pollenType)
        }
    }
}
