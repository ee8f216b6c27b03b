/*
 * Stores and reads cached forecasts per location in the forecast table through Room. Writes go
 * through a single insert adapter that turns the forecast DTO into text and the expiration date
 * into a Long. Reads run the reverse conversions with the same two converter instances.
 * insertForecast blocks the calling thread, while getForecast suspends and returns a row only
 * while it has not yet expired.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.ForecastDao
import app.cache2.ForecastDb
import kotlin.reflect.KClass
import no.renrolor.yr.domain.dto.ForecastDto
import java.util.Date

class ForecastDaoImpl(__db: RoomDatabase) : ForecastDao {

  private val forecastDtoConverter = DtoJsonMapper()
  private val dateConverter = DateMillisConverter()
  private val db: RoomDatabase = __db

  /**
   * The column order in createQuery fixes the 1-based bind indices: location_id is 1, dto 2 and
   * expiration_date 3. OR REPLACE means an insert that violates a unique or primary key constraint
   * deletes the existing row and writes the new one instead of failing.
   */
  private val __insertAdapterOfForecastDb = object : EntityInsertAdapter<ForecastDb>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `forecast` (`location_id`,`dto`,`expiration_date`) VALUES (?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: ForecastDb) {
      statement.bindText(1, entity.locationId)
      val _tmp: String? = forecastDtoConverter.serializeForecast(entity.dto)
      // A null serialization result is stored as SQL NULL rather than as text, and getForecast
      // turns that NULL back into a null dto.
      if (_tmp == null) {
          statement.bindNull(2)
      } else {
          statement.bindText(2, _tmp)
      }
      val _tmp_1: Long? = dateConverter.toMillis(entity.expirationDate)
      if (_tmp_1 == null) {
          statement.bindNull(3)
      } else {
          statement.bindLong(3, _tmp_1)
      }
    }
  }

  companion object {
    // This DAO needs no type converters.
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  override fun insertForecast(forecast: ForecastDb) {
      // Blocks the calling thread until the write finishes, using a writable connection inside a
      // transaction.
      performBlocking(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          __insertAdapterOfForecastDb.insert(_connection, forecast)
      }
  }

  override suspend fun getForecast(
    locationId: String,
    currentTime: Date,
  ): ForecastDb? {
      return performSuspending(db, true, false) { _connection: androidx.sqlite.SQLiteConnection ->
          val _sql: String = "SELECT * FROM forecast WHERE location_id IS ? AND expiration_date > ?"
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
              _stmt.bindText(1, locationId)
              val _tmp: Long? = dateConverter.toMillis(currentTime)
              if (_tmp == null) {
                  _stmt.bindNull(2)
              } else {
                  _stmt.bindLong(2, _tmp)
              }
              val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "location_id")
              val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
              val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
              val _result: ForecastDb?
              if (_stmt.step()) {
                  val _tmpLocationId: String
                  _tmpLocationId = _stmt.getText(_columnIndexOfLocationId)
                  val _tmpDto: String?
                  if (_stmt.isNull(_columnIndexOfDto)) {
                      _tmpDto = null
                  } else {
                      _tmpDto = _stmt.getText(_columnIndexOfDto)
                  }
                  val _tmpDto_1: ForecastDto? = forecastDtoConverter.parseForecast(_tmpDto)
                  val _tmpExpirationDate: Date?
                  val _tmp_1: Long?
                  if (_stmt.isNull(_columnIndexOfExpirationDate)) {
                      _tmp_1 = null
                  } else {
                      _tmp_1 = _stmt.getLong(_columnIndexOfExpirationDate)
                  }
                  _tmpExpirationDate = dateConverter.toDate(_tmp_1)
                  _result = ForecastDb(_tmpLocationId,_tmpDto_1,_tmpExpirationDate)
              } else {
                  _result = null
              }
              return@performSuspending _result
          } finally {
              _stmt.close()
          }
      }
  }
}
