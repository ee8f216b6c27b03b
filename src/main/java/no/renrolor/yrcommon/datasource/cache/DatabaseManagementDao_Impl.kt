/*
 * Empties the local cache tables through Room, with one method per table plus three bulk
 * operations. The three bulk methods (deleteAllData, deleteAllWeatherData, deleteLocationData) run
 * the parent class's own body inside a single suspending transaction on the shared RoomDatabase.
 * Every single-table method opens a writable connection inside a transaction. It then hands that
 * connection, with a fixed unconditional DELETE statement, to a private helper that prepares the
 * statement, steps it once and closes it. Nothing but the database handle is held between calls.
 */
package no.renrolor.yrcommon.datasource.cache

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.weather.source.DatabaseManagementDao
import kotlin.reflect.KClass

/**
 * Extends the abstract DAO and overrides its methods. The constructor argument is kept only as the
 * db field, which every method passes to Room's perform helpers.
 */
class DatabaseManagementDaoImpl(__db: RoomDatabase) : DatabaseManagementDao() {

  private val db: RoomDatabase = __db

  companion object {
    // This DAO needs no type converters.
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs the parent class's implementation of deleteAllData inside one transaction. If any
   * statement in it throws, every write it already made is rolled back and the exception reaches
   * the caller. The call names the parent explicitly because calling deleteAllData() without the
   * qualifier would re-enter this override and recurse.
   */
  override suspend fun deleteAllData() {
      performInTransactionSuspending(db) {
          super@DatabaseManagementDaoImpl.deleteAllData()
      }
  }

  /**
   * Same pattern as deleteAllData for the weather bulk delete. The parent's body decides which
   * tables it clears, and this override only adds the surrounding transaction.
   */
  override suspend fun deleteAllWeatherData() {
      performInTransactionSuspending(db) {
          super@DatabaseManagementDaoImpl.deleteAllWeatherData()
      }
  }

  /**
   * Transaction wrapper for the parent's deleteLocationData. It is separate from deleteLocation
   * below, which clears only the location table and never calls the parent.
   */
  override suspend fun deleteLocationData() {
      performInTransactionSuspending(db) {
          super@DatabaseManagementDaoImpl.deleteLocationData()
      }
  }

  /**
   * The flags ask performSuspending for a writable connection (read-only false) inside a
   * transaction (true). The lambda's Unit result is what this suspend function returns, and any
   * SQLite error raised by the helper propagates out of it.
   */
  override suspend fun deleteAirQuality() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteAirQualityRows("DELETE FROM air_quality", _connection)
      }
  }
  override suspend fun deleteAurora() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteAuroraRows("DELETE FROM aurora", _connection)
      }
  }
  override suspend fun deleteAutoText() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteAutoTextRows("DELETE FROM auto_text", _connection)
      }
  }
  override suspend fun deleteBathingSpots() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteBathingSpotsRows("DELETE FROM bathing_spots", _connection)
      }
  }
  override suspend fun deleteCelestialData() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteCelestialDataRows("DELETE FROM celestial_data", _connection)
      }
  }
  override suspend fun deleteCelestialDataMultipleDays() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteCelestialDataMultipleDaysRows("DELETE FROM celestial_data_multiple_days", _connection)
      }
  }
  override suspend fun deleteForecast() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteForecastRows("DELETE FROM forecast", _connection)
      }
  }
  /**
   * Removes every row of the location table and does not itself touch any other table, unlike the
   * parent's bulk deleteLocationData.
   */
  override suspend fun deleteLocation() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteLocationRows("DELETE FROM location", _connection)
      }
  }
  override suspend fun deleteAreaMarker() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteAreaMarkerRows("DELETE FROM area_marker", _connection)
      }
  }
  override suspend fun deleteAreaMarkerTile() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteAreaMarkerTileRows("DELETE FROM area_marker_tile", _connection)
      }
  }
  override suspend fun deleteNotifications() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteNotificationRows("DELETE FROM notifications", _connection)
      }
  }
  override suspend fun deleteObservations() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteObservationRows("DELETE FROM observations", _connection)
      }
  }
  override suspend fun deletePollen() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deletePollenRows("DELETE FROM pollen", _connection)
      }
  }
  override suspend fun deleteSearch() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteSearchRows("DELETE FROM search", _connection)
      }
  }
  override suspend fun deleteSubSeasonal() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteSubSeasonalRows("DELETE FROM sub_seasonal", _connection)
      }
  }
  override suspend fun deleteTide() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteTideRows("DELETE FROM tide", _connection)
      }
  }
  override suspend fun deleteWaterTemperatures() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteWaterTemperatureRows("DELETE FROM water_temperatures", _connection)
      }
  }
  /**
   * Last of the single-table deletes. Each one differs only in the table name in its SQL literal
   * and in which private helper receives it.
   */
  override suspend fun deleteWebcams() {
      return performSuspending(db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
          deleteWebcamRows("DELETE FROM webcams", _connection)
      }
  }

  /**
   * Runs one parameterless statement on the connection it is given, without opening a transaction
   * of its own. It therefore relies on the caller's performSuspending block for atomicity and must
   * only be called from inside such a block.
   */
  private fun deleteAirQualityRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          // A DELETE produces no result rows, so a single step executes it to completion and the
          // boolean result is ignored. With no WHERE clause every row is removed, and a table that
          // is already empty is left empty without error.
          _stmt.step()
      } finally {
          // Closing in finally releases the native statement even when step throws, for example on
          // a constraint failure.
          _stmt.close()
      }
  }
  private fun deleteAuroraRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteAutoTextRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteBathingSpotsRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteCelestialDataRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteCelestialDataMultipleDaysRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteForecastRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteLocationRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteAreaMarkerRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteAreaMarkerTileRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteNotificationRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteObservationRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deletePollenRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteSearchRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteSubSeasonalRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteTideRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  private fun deleteWaterTemperatureRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
  /**
   * Same body as every other helper. A change to how statements are executed here has to be
   * repeated in all eighteen of them.
   */
  private fun deleteWebcamRows(sql: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
          _stmt.step()
      } finally {
          _stmt.close()
      }
  }
}
