/*
 * Stores per-widget display settings in the widget_setting table and exposes them three ways: a
 * Flow of every row, a Flow of one row by id, and a one-shot suspending lookup. Both flows are
 * created with the table name, so they rerun their query and emit again after any write to
 * widget_setting. Writes run through performSuspending inside a transaction, using an
 * insert-or-replace adapter keyed on id and a delete adapter that matches on id alone. The colour
 * theme passes through the shared converter in both directions: it is stored as text and turned
 * back into a theme when a row is read.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import app.widget.store.WidgetDao
import app.widget.store.WidgetSettingDb
import kotlin.reflect.KClass

internal class WidgetSettingDaoImpl(
    private val database: RoomDatabase,
) : WidgetDao {
    /**
     * bind reads converter, which is declared further down, only when an insert runs, and by then
     * the constructor has assigned it. With INSERT OR REPLACE, inserting widget 3 twice leaves one
     * row holding the second values.
     */
    private val insertionAdapter =
        object : EntityInsertAdapter<WidgetSettingDb>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `widget_setting` (`id`,`location_id`,`transparency`,`color_theme`,`custom_name`) VALUES (?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: WidgetSettingDb,
            ) {
                statement.bindLong(1, entity.widgetId.toLong())
                statement.bindText(2, entity.locationId)
                statement.bindLong(3, entity.transparency.toLong())
                // The theme is stored in the converter's string form, and the read paths call
                // stringToTheme on the same column, so both directions must stay in step.
                statement.bindText(4, converter.themeToString(theme = entity.colorTheme))
                // A null custom name is bound as SQL NULL, which the read paths map back to null
                // through isNull.
                val _tmpCustomName: String? = entity.customName
                if (_tmpCustomName == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCustomName)
                }
            }
        }

    private val deletionAdapter: EntityDeleteOrUpdateAdapter<WidgetSettingDb> =
        WidgetSettingDeleteAdapter()

    /**
     * One converter instance is shared by the insert adapter and all three read helpers, which
     * reach it through their dao parameter.
     */
    private val converter = YrWidgetDatabase.Converters()

    override fun getAllWidgets(): Flow<List<WidgetSettingDb>> {
        val sql = "SELECT * FROM widget_setting"

        return createFlow(database, false, arrayOf("widget_setting")) { connection ->
            connection.queryAllSettings(sql = sql, dao = this)
        }
    }

    /**
     * Emits null while no row has this id and a setting object once one is inserted, because the
     * flow reruns on every change to widget_setting.
     */
    override fun observeWidget(widgetId: Int): Flow<WidgetSettingDb?> {
        val sql = "SELECT * FROM widget_setting WHERE id IS ? "

        return createFlow(database, false, arrayOf("widget_setting")) { connection ->
            connection.querySettingByIdOrNull(sql = sql, widgetId = widgetId, dao = this)
        }
    }

    /**
     * Runs once in read-only mode outside a transaction and returns null when the id is absent;
     * observeWidget is the variant that keeps watching.
     */
    override suspend fun getWidget(widgetId: Int): WidgetSettingDb? {
        val sql = "SELECT * FROM widget_setting WHERE id IS ? "

        return performSuspending(database, isReadOnly = true, inTransaction = false) { connection ->
            connection.querySettingById(sql = sql, widgetId = widgetId, dao = this)
        }
    }

    override suspend fun insertWidget(widget: WidgetSettingDb): Unit =
        performSuspending(database, false, true) { connection ->
            connection.insertSettingRow(dao = this, entity = widget)
        }

    override suspend fun saveWidgetSetting(setting: WidgetSettingDb): Unit =
        performSuspending(database, false, true) { _connection ->
            _connection.deleteSettingRow(this@WidgetSettingDaoImpl, setting)
        }

    private fun SQLiteConnection.querySettingById(
        sql: String,
        widgetId: Int,
        dao: WidgetSettingDaoImpl,
    ): WidgetSettingDb? {
        val _stmt: SQLiteStatement = prepare(sql)

        try {
            val _argIndex = 1
            // Index 1 binds the single ? in the WHERE clause; for widgetId 12 the condition
            // becomes id IS 12.
            _stmt.bindLong(_argIndex, value = widgetId.toLong())
            // Column positions are looked up by name, so SELECT * still maps correctly if the
            // columns are reordered, and a missing column throws instead of reading the wrong one.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
            val _columnIndexOfTransparency: Int = getColumnIndexOrThrow(_stmt, "transparency")
            val _columnIndexOfColorTheme: Int = getColumnIndexOrThrow(_stmt, "color_theme")
            val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")

            // Only the first matching row is read; an empty result returns null.
            return if (_stmt.step()) {
                WidgetSettingDb(
                    widgetId = _stmt.getLong(_columnIndexOfId).toInt(),
                    locationId = _stmt.getText(_columnIndexOfLocationId),
                    transparency = _stmt.getLong(_columnIndexOfTransparency).toInt(),
                    colorTheme = dao.converter.stringToTheme(_stmt.getText(_columnIndexOfColorTheme)),
                    customName =
                        if (_stmt.isNull(_columnIndexOfCustomName)) {
                            // custom_name is nullable, so isNull is checked before getText.
                            null
                        } else {
                            _stmt.getText(_columnIndexOfCustomName)
                        },
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    private fun SQLiteConnection.queryAllSettings(
        sql: String,
        dao: WidgetSettingDaoImpl,
    ): List<WidgetSettingDb> {
        val _stmt: SQLiteStatement = prepare(sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
            val _columnIndexOfTransparency: Int = getColumnIndexOrThrow(_stmt, "transparency")
            val _columnIndexOfColorTheme: Int = getColumnIndexOrThrow(_stmt, "color_theme")
            val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")
            val _result: MutableList<WidgetSettingDb> = mutableListOf()
            // Each step() advances one row. Rows are added in the order SQLite returns them, and
            // the list is empty rather than null when the table has no rows.
            while (_stmt.step()) {
                val _item: WidgetSettingDb =
                    WidgetSettingDb(
                        widgetId = _stmt.getLong(_columnIndexOfId).toInt(),
                        locationId = _stmt.getText(_columnIndexOfLocationId),
                        transparency = _stmt.getLong(_columnIndexOfTransparency).toInt(),
                        colorTheme = dao.converter.stringToTheme(_stmt.getText(_columnIndexOfColorTheme)),
                        customName =
                            if (_stmt.isNull(_columnIndexOfCustomName)) {
                                null
                            } else {
                                _stmt.getText(_columnIndexOfCustomName)
                            },
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            // The statement is closed in finally, so it is released even when a column lookup or
            // converter call throws.
            _stmt.close()
        }
    }

    private fun SQLiteConnection.querySettingByIdOrNull(
        sql: String,
        widgetId: Int,
        dao: WidgetSettingDaoImpl,
    ): WidgetSettingDb? {
        val _stmt: SQLiteStatement = prepare(sql)

        try {
            val _argIndex = 1
            // This uses the same binding as the one-shot lookup; this helper backs observeWidget
            // and so runs again after each table change.
            _stmt.bindLong(_argIndex, value = widgetId.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
            val _columnIndexOfTransparency: Int = getColumnIndexOrThrow(_stmt, "transparency")
            val _columnIndexOfColorTheme: Int = getColumnIndexOrThrow(_stmt, "color_theme")
            val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "custom_name")

            return if (_stmt.step()) {
                WidgetSettingDb(
                    widgetId = _stmt.getLong(_columnIndexOfId).toInt(),
                    locationId = _stmt.getText(_columnIndexOfLocationId),
                    transparency = _stmt.getLong(_columnIndexOfTransparency).toInt(),
                    colorTheme = dao.converter.stringToTheme(_stmt.getText(_columnIndexOfColorTheme)),
                    customName =
                        if (_stmt.isNull(_columnIndexOfCustomName)) {
                            null
                        } else {
                            _stmt.getText(_columnIndexOfCustomName)
                        },
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    private fun SQLiteConnection.insertSettingRow(
        dao: WidgetSettingDaoImpl,
        entity: WidgetSettingDb,
    ) {
        dao.insertionAdapter.insert(connection = this, entity = entity)
    }

    private fun SQLiteConnection.deleteSettingRow(
        dao: WidgetSettingDaoImpl,
        entity: WidgetSettingDb,
    ) {
        // Deletes the row whose id equals entity.widgetId. The entity's other fields are ignored,
        // and an unknown id deletes nothing.
        dao.deletionAdapter.handle(connection = this, entity = entity)
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    private class WidgetSettingDeleteAdapter : EntityDeleteOrUpdateAdapter<WidgetSettingDb>() {
        override fun createQuery(): String = "DELETE FROM `widget_setting` WHERE `id` = ?"

        override fun bind(
            statement: SQLiteStatement,
            entity: WidgetSettingDb,
        ) {
            // Only the id is bound because the delete statement has one placeholder.
            statement.bindLong(1, entity.widgetId.toLong())
        }
    }
}
