/*
 * Caches NotificationsDb rows in the notifications table, storing the dto as JSON text from
 * jsonConverter and the expiration date as milliseconds from dateConverter. insertNotifications
 * writes with INSERT OR REPLACE and blocks the caller. getNotifications suspends and returns a row
 * only while its expiration_date is later than the time passed in.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.cache2.NotificationsDb
import converters.DateMillisConverter
import converters.DtoJsonMapper
import app.weather.source.NotificationsRepository
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import java.util.Date
import kotlin.reflect.KClass

@Suppress("ClassName", "FunctionName")
public class NotificationsDaoImpl(
  __database: RoomDatabase,
) : NotificationsRepository {
  private val database: RoomDatabase

  private val dateConverter: converters.DateMillisConverter

  private val jsonConverter: converters.DtoJsonMapper

  private val insertionAdapter: EntityInsertAdapter<NotificationsDb>
  init {
    database = __database
    dateConverter = DateMillisConverter()
    jsonConverter = DtoJsonMapper()
    insertionAdapter = object : EntityInsertAdapter<NotificationsDb>() {
      // The bind order here is id, language, expiration_date, dto, which differs from the location
      // table's column order, so the indexes below must follow this query string.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `notifications` (`location_id`,`language`,`expiration_date`,`dto`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: NotificationsDb) {
        // Indexes 1 and 2 are the lookup pair that getNotifications matches with IS.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.language)
        val _tmp: Date? = entity.expirationDate
        val _tmp_1: Long? = dateConverter.toMillis(_tmp)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp_1)
        }
        val _tmp_2: NotificationsWrapperDto? = entity.dto
        val _tmp_3: String? = jsonConverter.serializeNotifications(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_3)
        }
      }
    }
  }

  /**
   * Matches location_id and language with IS and keeps a row only if expiration_date is strictly
   * later than currentTime in milliseconds, so a row with a NULL expiration never matches. Returns
   * the first such row, or null.
   */
  override suspend fun getNotifications(locationId: String, language: String, currentTime: Date): NotificationsDb? =
    performSuspending(database, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM notifications WHERE location_id IS ? AND language IS ? AND expiration_date > ?")
      try {
        _stmt.bindText(1, locationId)
        _stmt.bindText(2, language)
        val _tmp: Long? = dateConverter.toMillis(currentTime)
        // If the conversion gives null, NULL is bound, and then no row can satisfy the > test.
        if (_tmp == null) {
          _stmt.bindNull(3)
        } else {
          _stmt.bindLong(3, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "location_id")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        val _columnIndexOfDto: Int = getColumnIndexOrThrow(_stmt, "dto")
        if (_stmt.step()) {
          // The entity is created empty and filled through its mutable properties, whereas
          // LocationDb is built through its constructor.
          NotificationsDb().apply {
            id = _stmt.getText(_columnIndexOfId)
            this.language = _stmt.getText(_columnIndexOfLanguage)
            // isNull is checked before getLong so that a NULL column reaches toDate as null rather
            // than as 0.
            expirationDate = dateConverter.toDate(if (_stmt.isNull(_columnIndexOfExpirationDate)) null else _stmt.getLong(_columnIndexOfExpirationDate))
            dto = jsonConverter.parseNotifications(if (_stmt.isNull(_columnIndexOfDto)) null else _stmt.getText(_columnIndexOfDto))
          }
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    }

  override fun insertNotifications(notifications: NotificationsDb) {
    // Runs the replace in a write transaction on the calling thread.
    performBlocking(database, false, true) { _connection ->
      insertionAdapter.insert(_connection, notifications)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
