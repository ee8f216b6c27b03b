/*
 * Saves a widget's pollen-type choice and observes it per widget, possibly as null.
 */
package app.widget.store

import kotlinx.coroutines.flow.Flow

interface PollenTypeDao {
    suspend fun savePollenType(pollenTypeType: WidgetSettingPollenTypeDb)

    fun pollenTypeFlow(widgetId: Int): Flow<WidgetSettingPollenTypeDb?>
}
