package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.cache2.AppCacheDatabase
import app.cache2.MapTileRecord
import converters.DateMillisConverter
import dao.MapTileRepository
import java.util.Date
import kotlin.reflect.KClass

/**
 * Inserts map tiles into two tables with the same columns, `overlay_map_tile` and `base_map_tile`.
 */
@Suppress("ClassName", "FunctionName")
public class MapTileDao(
  __database: RoomDatabase,
) : MapTileRepository {
  private val database: RoomDatabase

  private val dateConverter: converters.DateMillisConverter

  private val overlayInsertionAdapter: EntityInsertAdapter<MapTileRecord>

  private val baseInsertionAdapter: EntityInsertAdapter<AppCacheDatabase>
  init {
    database = __database
    dateConverter = DateMillisConverter()
    overlayInsertionAdapter = object : EntityInsertAdapter<MapTileRecord>() {
      // Tiles are addressed by x, y and zoom. INSERT OR REPLACE overwrites a tile that conflicts
      // on a unique key.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `overlay_map_tile` (`x`,`y`,`zoom`,`bytes`,`expiry_date`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: MapTileRecord) {
        statement.bindLong(1, entity.x)
        statement.bindLong(2, entity.y)
        statement.bindLong(3, entity.zoom)
        // The tile image is stored unchanged as a blob.
        statement.bindBlob(4, entity.bytes)
        val _tmp: Date = entity.expiryDate
        // Expiry is stored as milliseconds, or NULL when the converter returns null.
        val _tmp_1: Long? = dateConverter.toMillis(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
      }
    }
    baseInsertionAdapter = object : EntityInsertAdapter<AppCacheDatabase>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `base_map_tile` (`x`,`y`,`zoom`,`bytes`,`expiry_date`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: AppCacheDatabase) {
        statement.bindLong(1, entity.x)
        statement.bindLong(2, entity.y)
        statement.bindLong(3, entity.zoom)
        statement.bindBlob(4, entity.bytes)
        val _tmp: Date = entity.expiryDate
        val _tmp_1: Long? = dateConverter.toMillis(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
