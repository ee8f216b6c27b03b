/*
 * Caches LocationDb rows in the location table, looked up by location_id and language, with the
 * dto stored as JSON text and the expiration date stored as epoch milliseconds. Writes go through
 * one INSERT OR REPLACE adapter and block the calling thread, while reads and deletes suspend.
 * getLocation returns a row only while its expiration_date is later than the time the caller
 * passes in, so expiry is decided at read time; expired rows are skipped, not removed.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.cache2.LocationDb
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.LocationRepository
import no.renrolor.yr.domain.dto.LocationDto
import java.util.Date
import kotlin.reflect.KClass

@Suppress("ClassName", "FunctionName")
public class LocationDaoImpl(
  __database: RoomDatabase,
) : LocationRepository {
  private val database: RoomDatabase

  private val jsonConverter: converters.DtoJsonMapper

  private val dateConverter: converters.DateMillisConverter

  private val insertionAdapter: EntityInsertAdapter<LocationDb>
  init {
    database = __database
    jsonConverter = DtoJsonMapper()
    dateConverter = DateMillisConverter()
    insertionAdapter = object : EntityInsertAdapter<LocationDb>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `location` (`location_id`,`language`,`dto`,`expiration_date`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: LocationDb) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.language)
        val _tmp: LocationDto? = entity.dto
        val _tmp_1: String? = jsonConverter.serializeLocation(_tmp)
        // A null serialization is stored as SQL NULL, and the read path passes a NULL dto back to
        // parseLocation as null.
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        val _tmp_2: Date? = entity.expirationDate
        val _tmp_3: Long? = dateConverter.toMillis(_tmp_2)
        // A null date is likewise stored as NULL, and such a row never passes the expiration_date
        // > ? test in getLocation.
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_3)
        }
      }
    }
  }

  public override fun insert(location: LocationDb) {
    // performBlocking holds the caller's thread until the write transaction finishes.
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, location)
    }
  }

  public override suspend fun getLocation(
    location_id: String,
    language: String,
    currentTime: Date,
  ): LocationDb? {
    // IS compares values without special NULL handling, unlike =. expiration_date > ? keeps only
    // unexpired rows: a stored 2000 matches a current time of 1500 but not a current time of 2000.
    val _sql: String =
        "SELECT * FROM location WHERE location_id IS ? AND language IS ? AND expiration_date > ?"
    return performSuspending(database, true, false,
        {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, location_id)
        _argIndex = 2
        _stmt.bindText(_argIndex, language)
        _argIndex = 3
        val _tmp: Long? = dateConverter.toMillis(currentTime)
        // If the converter gives null for currentTime, NULL is bound and the comparison matches no
        // row.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp)
        }
        val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt,
            "expiration_date")
        val _result: LocationDb?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfLocationId)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpDto: LocationDto?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDto)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDto)
          }
          _tmpDto = jsonConverter.parseLocation(_tmp_1)
          val _tmpExpirationDate: Date?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          _tmpExpirationDate = dateConverter.toDate(_tmp_2)
          _result = LocationDb(_tmpId,_tmpLanguage,_tmpDto,_tmpExpirationDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun deleteLocation(location_id: String, language: String) {
    // Uses = where getLocation uses IS; for these non-null String arguments, both match the same
    // rows.
    val _sql: String = "DELETE FROM location WHERE location_id = ? AND language = ?"
    return performSuspending(database, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, location_id)
        _stmt.bindText(2, language)
        // A single step runs the DELETE, and its result is not checked, so deleting a row that is
        // absent does nothing and raises no error.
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
