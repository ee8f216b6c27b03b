/*
 * Room entity for the History table, with one row per location id holding its order, time added,
 * favorite flag and location type.
 */
package no.renrolor.yrcommon.datasource.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType

@Entity(tableName = "History")
data class HistoryDb(
    @PrimaryKey
    var id: String,
    var order: Int = 0,
    var timeAdded: Long = 0,
    var favorite: Boolean = false,
    var locationType: LocationType = LocationType.DEFAULT
) {
    /**
     * No-argument constructor that sets every field to its default value.
     */
    constructor() : this("", 0, 0L, locationType = LocationType.DEFAULT)
}
