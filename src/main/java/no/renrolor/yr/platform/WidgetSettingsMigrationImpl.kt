/*
 * Builds a WidgetSettingDb for one widget from the values stored in PrefUtil. It returns null when
 * no location id is stored for that widget, and the other settings are read only when one is.
 */
package no.renrolor.yr.platform

import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb
import no.renrolor.yrcommon.datasource.widget.WidgetSettingsMigration
import no.renrolor.yrcommon.datasource.widget.WidgetThemeDb
import no.renrolor.yrcommon.oldarchitecthure.util.PrefUtil

class WidgetSettingsMigrationImpl(private val prefUtil: PrefUtil) : WidgetSettingsMigration {

    override fun migrate(widgetId: Int): WidgetSettingDb? {
        // The inner return leaves migrate with the built object. A stored dark flag maps to
        // WidgetThemeDb.Dark and anything else to Light.
        return prefUtil.getWidgetLocationId(widgetId)?.let { locationId ->
            return WidgetSettingDb(
                widgetId = widgetId,
                locationId = locationId,
                transparency = prefUtil.getWidgetTransparency(widgetId),
                colorTheme = if (prefUtil.isWidgetDark(widgetId)) WidgetThemeDb.Dark else WidgetThemeDb.Light
            )
        }
    }
}
