/*
 * Holds the database and two insert adapters that write tile rows into overlay_map_tile and
 * base_map_tile with INSERT OR REPLACE. Both adapters bind the same five columns in the same
 * order: x, y, zoom, the tile bytes and the expiry. Both convert the expiration date to
 * milliseconds with the one shared dateConverter.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import app.cache2.AppCacheDatabase
import app.cache2.MapTileRecord
import converters.DateMillisConverter
import app.weather.source.MapTileRepository
import java.util.Date
import kotlin.reflect.KClass

@Suppress("ClassName", "FunctionName")
public class MapTileDaoImpl(
  __database: RoomDatabase,
) : MapTileRepository {
  private val database: RoomDatabase

  private val dateConverter: converters.DateMillisConverter

  private val overlayInsertionAdapter: EntityInsertAdapter<MapTileRecord>

  /**
   * Writes AppCacheDatabase entities, which carry the same tile fields as MapTileRecord, into
   * base_map_tile.
   */
  private val baseInsertionAdapter: EntityInsertAdapter<AppCacheDatabase>
  init {
    database = __database
    dateConverter = DateMillisConverter()
    overlayInsertionAdapter = object : EntityInsertAdapter<MapTileRecord>() {
      // A tile that conflicts on a unique key replaces the stored row, so saving a tile again
      // refreshes its bytes and expiry.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `overlay_map_tile` (`x`,`y`,`zoom`,`bytes`,`expiry_date`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: MapTileRecord) {
        statement.bindLong(1, entity.tileX.toLong())
        statement.bindLong(2, entity.tileY.toLong())
        statement.bindLong(3, entity.zoom.toLong())
        // Tile bytes are stored as a blob, or as NULL when the entity has no data.
        entity.data?.let { statement.bindBlob(4, it) } ?: statement.bindNull(4)
        val _tmp: Date? = entity.expirationDate
        val _tmp_1: Long? = dateConverter.toMillis(_tmp)
        // A null expiry is stored as NULL.
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp_1)
        }
      }
    }
    // Same binding as the overlay adapter; only the target table and entity type differ.
    baseInsertionAdapter = object : EntityInsertAdapter<AppCacheDatabase>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `base_map_tile` (`x`,`y`,`zoom`,`bytes`,`expiry_date`) VALUES (?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: AppCacheDatabase) {
        statement.bindLong(1, entity.tileX.toLong())
        statement.bindLong(2, entity.tileY.toLong())
        statement.bindLong(3, entity.zoom.toLong())
        entity.data?.let { statement.bindBlob(4, it) } ?: statement.bindNull(4)
        val _tmp: Date? = entity.expirationDate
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
