/*
 * Room row that maps one location id to its custom widget name.
 */
package app.widget.store

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widget_custom_names")
data class CustomNameDb(
    @PrimaryKey val locationId: String,
    val customName: String
)
