package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.cache2.AreaMarkerDb
import app.cache2.AreaMarkerTileDb
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import app.weather.source.AreaMarkerDataSource

/**
 * Holds insert adapters for single area markers and for marker tiles. Both tables store a dto and
 * an expiration_date.
 */
class AreaMarkerDaoImpl(private val database: RoomDatabase) : AreaMarkerDataSource {

    private val dtoConverter = DtoJsonMapper()
    private val dateConverter = DateMillisConverter()

    private val _insertionAdapterOfAreaMarkerDb: EntityInsertAdapter<AreaMarkerDb> = object : EntityInsertAdapter<AreaMarkerDb>() {
        // Replace-on-conflict lets a newer marker overwrite the row that clashes with it on a
        // unique key instead of failing.
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `area_marker` (`locationId`,`dto`,`expiration_date`) VALUES (?,?,?)"
        }

        // Positions 1 to 3 follow the column list: locationId, dto, expiration_date. A null from
        // either converter is bound as SQL NULL.
        override fun bind(statement: SQLiteStatement, entity: AreaMarkerDb) {
            statement.bindText(1, entity.locationId)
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

    private val _insertionAdapterOfAreaMarkerTileDb: EntityInsertAdapter<AreaMarkerTileDb> = object : EntityInsertAdapter<AreaMarkerTileDb>() {
        // Tiles use the same replace-on-conflict rule, with tile_key first in the column list.
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `area_marker_tile` (`tile_key`,`dto`,`expiration_date`) VALUES (?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: AreaMarkerTileDb) {
            // The bind order must match the column list: tile_key, dto, expiration_date.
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

    companion object {
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
