/*
 * Room entity for a location history entry that stores its order, time added, favorite flag and
 * location mode; the order column is indexed.
 */
package app.cache2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.location.LocationMode

@Entity(tableName = "HistoryDb", indices = [Index(value = ["order"])])
data class HistoryDb(
    @PrimaryKey(autoGenerate = false) var id: String = "",
   	var order: Int = 0,
    var timeAdded: Long = 0,
    var favorite: Boolean = false,
	var locationType: LocationMode = LocationMode.DEFAULT)
