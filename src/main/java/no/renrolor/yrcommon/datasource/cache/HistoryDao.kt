/*
 * Reads and writes rows of the history table through Room connections, mapping each row to a
 * HistoryDb and back. Five Flow queries watch the history table, so they re-run and emit a fresh
 * list after every insert, update or delete made through this class. The suspend queries run once
 * on a read-only connection. Writes go through two adapters built in init: one INSERT OR REPLACE
 * statement serves both insert and update, and one DELETE keyed on id serves delete. The
 * location_type column holds text written by the shared jsonConverter and parsed back by it on
 * every read.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.cache2.HistoryDb
import app.location.LocationMode
import converters.DtoJsonMapper
import app.weather.source.EventDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The database passed in supplies every connection used below; this class never opens or closes
 * it.
 */
@Suppress("ClassName", "FunctionName")
public class HistoryDao(
  __database: RoomDatabase,
) : EventDao {
  private val database: RoomDatabase

  /**
   * The insert adapter and every read use this one instance, so the text written to location_type
   * and the text parsed back go through the same converter.
   */
  private val jsonConverter: converters.DtoJsonMapper

  /**
   * Writes all five columns with INSERT OR REPLACE, so a row that conflicts on a unique key is
   * removed and the new one is inserted; both insert and update use it.
   */
  private val insertionAdapter: EntityInsertAdapter<HistoryDb>

  /**
   * Deletes by id only; every other field of the passed entity is ignored.
   */
  private val deletionAdapter: EntityDeleteOrUpdateAdapter<HistoryDb>
  init {
    database = __database
    jsonConverter = DtoJsonMapper()
    insertionAdapter = object : EntityInsertAdapter<HistoryDb>() {
      // The placeholder order must match the bind indexes below: 1 id, 2 history_order, 3
      // time_added, 4 favorite, 5 location_type.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `history` (`id`,`history_order`,`time_added`,`favorite`,`location_type`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: HistoryDb) {
        statement.bindText(1, entity.id)
        // Order is an Int in the entity and is widened to Long for SQLite; every read narrows it
        // back with toInt.
        statement.bindLong(2, entity.order.toLong())
        statement.bindLong(3, entity.timeAdded)
        // SQLite has no boolean type, so favorite is stored as 1 or 0, and the favorite = 0 and
        // favorite = 1 filters in the queries depend on exactly this encoding.
        val _tmp: Int = if (entity.favorite) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // The serialized location mode is stored as text; every read calls getText on this column
        // without a null check, so reads expect text here.
        statement.bindText(5, jsonConverter.serializeLocationType(entity.locationType))
      }
    }
    deletionAdapter = object : EntityDeleteOrUpdateAdapter<HistoryDb>() {
      override fun createQuery(): String = "DELETE FROM `history` WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: HistoryDb) {
        statement.bindText(1, entity.id)
      }
    }
  }

  /**
   * Emits every row except the one matching 'current-location', lowest history_order first,
   * favorites and non-favorites alike. The third createFlow argument names history as the watched
   * table, so each change to it re-runs the query; false means the read opens no transaction.
   */
  override fun historyFlow(): Flow<List<HistoryDb>> {
    // NOT LIKE without wildcards acts as an ASCII case-insensitive inequality in SQLite, so an id
    // that differs from current-location only in letter case is also left out.
    val _sql: String = "SELECT * FROM history WHERE id NOT LIKE 'current-location'  ORDER BY history_order ASC"
    return createFlow(
      database,
      false,
      arrayOf("history"),
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once per run instead of being assumed from the
        // SELECT * order; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        // Each step moves to the next row; an empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          // Any non-zero value counts as favorite: 1 gives true and 0 gives false.
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          // Parsed by the same converter that produced the text in the insert adapter.
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or the converter
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits at most 6 non-favorite rows, current-location excluded, highest history_order first. For
   * example, if the non-favorite orders are 1 to 9, the list is 9, 8, 7, 6, 5, 4. Like the other
   * flows, it re-runs on every change to the history table.
   */
  override fun recentFlow(): Flow<List<HistoryDb>> {
    val _sql: String = "SELECT * FROM history WHERE favorite = 0 AND id NOT LIKE 'current-location' ORDER BY history_order DESC LIMIT 6"
    return createFlow(
      database,
      false,
      arrayOf("history"),
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits up to the 10 rows with the highest history_order, highest first, favorites included and
   * current-location excluded; if only 4 rows qualify, it emits all 4.
   */
  override fun sortedFlow(): Flow<List<HistoryDb>> {
    val _sql: String = "SELECT * FROM history WHERE id NOT LIKE 'current-location' ORDER BY history_order DESC LIMIT 10"
    return createFlow(
      database,
      false,
      arrayOf("history"),
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits only rows with favorite = 1, current-location excluded, in ascending history_order. It
   * matches exactly the value 1 that the insert adapter writes for true.
   */
  override fun historyFlowDesc(): Flow<List<HistoryDb>> {
    val _sql: String = "SELECT * FROM history WHERE favorite = 1 AND id NOT LIKE 'current-location' ORDER BY history_order ASC"
    return createFlow(
      database,
      false,
      arrayOf("history"),
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every row, current-location included, highest history_order first, with no limit; it is
   * the only flow here without the current-location filter.
   */
  override fun unsortedFlow(): Flow<List<HistoryDb>> {
    val _sql: String = "SELECT * FROM history ORDER BY history_order DESC"
    return createFlow(
      database,
      false,
      arrayOf("history"),
    ) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the largest history_order over all rows, current-location included. MAX over no rows
   * yields NULL, so an empty table gives null rather than 0. The arguments true, false run the
   * query read-only without a transaction.
   */
  override suspend fun getMaxOrder(): Long? {
    val _sql: String = "SELECT MAX(history_order) FROM history"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Finds one row by id using LIKE, so ASCII letter case is ignored, and returns the first row the
   * statement steps to, or null when none matches. Unlike the list queries, it does not exclude
   * current-location.
   */
  override suspend fun findById(id: String): HistoryDb? {
    val _sql: String = "SELECT * FROM history WHERE id LIKE ?"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: HistoryDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _result =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Takes a one-time snapshot of all rows except current-location, highest history_order first; it
   * uses the same row mapping as the flows but runs once on a read-only connection.
   */
  override suspend fun getAllDesc(): List<HistoryDb> {
    val _sql: String = "SELECT * FROM history WHERE id NOT LIKE 'current-location' ORDER BY history_order DESC"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Same snapshot as getAllDesc, but in ascending history_order, matching the row order of
   * historyFlow.
   */
  override suspend fun getAll(): List<HistoryDb> {
    val _sql: String = "SELECT * FROM history WHERE id NOT LIKE 'current-location' ORDER BY history_order ASC"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "history_order")
        val _columnIndexOfTimeAdded: Int = getColumnIndexOrThrow(_stmt,
            "time_added")
        val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_stmt, "favorite")
        val _columnIndexOfLocationType: Int = getColumnIndexOrThrow(_stmt,
            "location_type")
        val _result: MutableList<HistoryDb> = mutableListOf()
        while (_stmt.step()) {
          val _item: HistoryDb?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpTimeAdded: Long
          _tmpTimeAdded = _stmt.getLong(_columnIndexOfTimeAdded)
          val _tmpFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavorite).toInt()
          _tmpFavorite = _tmp != 0
          val _tmpLocationType: LocationMode?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfLocationType)
          _tmpLocationType = jsonConverter.parseLocationType(_tmp_1)
          _item =
              HistoryDb(_tmpId,_tmpOrder,_tmpTimeAdded,_tmpFavorite,_tmpLocationType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Counts every row, current-location included. count(*) always yields one row, so the 0L branch
   * only covers a step that returns nothing.
   */
  override suspend fun count(): Long {
    val _sql: String = "SELECT count(*) FROM history"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Runs the INSERT OR REPLACE adapter in a write transaction (false = not read-only, true = in
   * transaction). An entity whose key matches no row is therefore inserted rather than rejected.
   */
  override suspend fun update(history: HistoryDb): Unit = performSuspending(database, false, true,
      {
    insertionAdapter.insert(it, history)
  })

  /**
   * Writes all entities in one transaction, so an exception leaves none of them committed; a later
   * entity that conflicts on a unique key with an earlier one replaces it.
   */
  override suspend fun insert(vararg histories: HistoryDb): Unit = performSuspending(database, false, true,
      {
    insertionAdapter.insert(it, histories)
  })

  /**
   * Returns the total number of rows removed across all entities; for example, passing two
   * entities of which only one id exists gives 1.
   */
  override suspend fun delete(vararg history: HistoryDb): Int = performSuspending(database, false, true,
      {
    deletionAdapter.handleMultiple(it, history)
  })

  public companion object {
    // Returns an empty list because the converters used here are created directly in init.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
