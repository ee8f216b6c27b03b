/*
 * Contract for producing migrated settings for a widget id, where null is an allowed result.
 */
package no.renrolor.yrcommon.datasource.widget

interface WidgetSettingsMigration {
    /**
     * @return migrated data
     */
    fun migrate(widgetId: Int): WidgetSettingDb?
}
