/*
 * Shows search results in a RecyclerView as two kinds of row: entries that are SearchHistoryItem
 * get a location row, and every other item gets the row with the nearby button and header. Callers
 * replace the whole list through setData or clear it with reset, and both redraw every row. Taps
 * go out through the LocationClickListener given at construction. Location rows pass the tapped
 * location and its position, and the nearby row calls nearbyClicked.
 */
package no.renrolor.yr.main.search.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import no.renrolor.yr.R
import no.renrolor.yr.main.search.view.adapter.items.SearchHistoryItem
import no.renrolor.yr.main.search.view.adapter.items.SearchItem

class SearchAdapter(
    private val locationClickListener: LocationClickListener
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    private val searchItems = mutableListOf<SearchItem>()
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick a
     * layout.
     */
    private val viewHeader = 1
    private val viewItem = 2

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a SearchHistoryItem, whatever its class, is treated as the header
        // row.
        return if (searchItems[position] is SearchHistoryItem) viewItem else viewHeader
    }

    fun setData(locations: List<SearchItem>) {
        searchItems.clear()
        searchItems.addAll(locations)
        notifyDataSetChanged()
    }

    fun reset() {
        searchItems.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == viewItem) {
            val view: SearchItemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_search, parent, false) as SearchItemView
            holder = ItemViewHolder(view)
        } else {
            val view: SearchNearbyAndHeaderItemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_view_nearby_and_header, parent, false) as SearchNearbyAndHeaderItemView
            holder = NearbyAndHeaderItemViewHolder(view)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // The cast relies on ItemViewHolder being created only for the view type that
            // getItemViewType gives SearchHistoryItem entries.
            val item = searchItems[position] as SearchHistoryItem
            // With 3 items, only position 2 counts as last, and that hides its divider.
            val isLastItem = position + 1 == searchItems.size
            holder.searchItemView.bindTo(item, isLastItem)
            holder.searchItemView.setOnClickListener {
                locationClickListener.locationClicked(item.locationDto, position)
            }
        } else if (holder is NearbyAndHeaderItemViewHolder) {
            // The last-searched header appears only when the list holds something besides this
            // row. A list holding just the header item has size 1, so the header stays hidden.
            val showLastSearchedHeader = searchItems.size > 1
            holder.nearByItemView.bindTo(locationClickListener, showLastSearchedHeader)
        }
    }

    override fun getItemCount(): Int {
        return searchItems.size
    }

    fun isEmpty(): Boolean {
        return searchItems.isEmpty()
    }

    class ItemViewHolder(val searchItemView: SearchItemView) : ViewHolder(searchItemView)

    class NearbyAndHeaderItemViewHolder(val nearByItemView: SearchNearbyAndHeaderItemView) : ViewHolder(nearByItemView)

    /**
     * Common base so the adapter can hold either kind of row holder.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
