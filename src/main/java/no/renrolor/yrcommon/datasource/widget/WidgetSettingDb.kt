/*
 * Room row for widget_setting, one per widgetId, holding location, transparency and theme.
 */
package no.renrolor.yrcommon.datasource.widget

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "widget_setting")
data class WidgetSettingDb (
    @PrimaryKey val widgetId: Int,
    val locationId: String,
    val transparency: Int,
    val colorTheme: WidgetThemeDb,
)
