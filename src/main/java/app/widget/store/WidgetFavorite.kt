package app.widget.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A location the widgets may show (table widget_favorite), one row per location id.
 */
@Entity(tableName = "widget_favorite")
data class WidgetFavorite(
    @PrimaryKey @ColumnInfo(name = "location_id") val locationId: String,
)
