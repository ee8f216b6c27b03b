/*
 * Tells DiffUtil how two snapshots of history rows relate. Location rows are matched by location
 * id, and every other row by its runtime class. Only location rows can report unchanged contents,
 * and only while the old row's forecast and notification are still valid.
 */
package no.renrolor.yr.main.history.view.adapter

import androidx.recyclerview.widget.DiffUtil
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil

class HistoryDiffCallback(private val oldLocations: List<HistoryItem>, private val newLocations: List<HistoryItem>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldLocations.size

    override fun getNewListSize(): Int = newLocations.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldLocations[oldItemPosition]
        val newItem = newLocations[newItemPosition]

        if (oldItem is HistoryItemBody && newItem is HistoryItemBody) {
            // treat location items special and check if id of location is the same
            return oldItem.locationForecast.location.id == newItem.locationForecast.location.id
        }

        // Non-location rows such as headers count as the same item whenever their classes match,
        // even if their fields differ.
        return oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // only location items can have the same contents
        val oldItem = oldLocations[oldItemPosition]
        val newItem = newLocations[newItemPosition]

        if (oldItem is HistoryItemBody && newItem is HistoryItemBody) {
            // A stale forecast or notification on the old row makes this false even when favorite,
            // ids and name are unchanged, so DiffUtil rebinds the row and the adapter can show
            // fresh data.
            return oldItem.locationForecast.favorite == newItem.locationForecast.favorite
                    && oldItem.isWeatherValid()
                    && oldItem.locationForecast.location.id == newItem.locationForecast.location.id
                    && oldItem.locationForecast.location.getLocationId() == newItem.locationForecast.location.getLocationId()
                    && oldItem.locationForecast.location.name == newItem.locationForecast.location.name
        }

        // Non-location rows always report changed contents, so matched headers are rebound on
        // every diff.
        return false
    }

    /**
     * Weather counts as valid only if ForecastValidationUtil asks for neither a new forecast nor a
     * new notification.
     */
    private fun HistoryItemBody.isWeatherValid(): Boolean {
        return !ForecastValidationUtil.needsNewForecast(locationForecast)
                && !ForecastValidationUtil.needsNewNotification(locationForecast)
    }
}
