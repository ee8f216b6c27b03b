/*
 * Drives the RecyclerView for the history and favorites screen from one flat list of HistoryItem
 * rows: service announcements, headers, location bodies, an empty state, an extreme-notification
 * entry and a footer. getItemViewType picks a row kind from the item's class and the mode flags.
 * onCreateViewHolder builds either an inflated classic view or a bare ComposeView, and
 * onBindViewHolder fills it using the shared warnings, selection and action-mode state.
 * Swipe-delete works in two steps: removeItem keeps the removed row, and then either restoreItem
 * puts it back or setDeletedTempNull drops it. Drag reordering goes through the
 * ItemTouchHelperAdapter methods, which only let favorite or geo-location rows swap with each
 * other.
 */
package no.renrolor.yr.main.history.view.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.R
import no.renrolor.yr.common.view.recyclergesture.ItemTouchHelperAdapter
import no.renrolor.yr.common.view.recyclergesture.OnStartDragListener
import no.renrolor.yr.databinding.ItemViewHistoryFavoriteBinding
import no.renrolor.yr.databinding.ItemViewHistoryHeaderFavoriteBinding
import no.renrolor.yr.databinding.ItemViewHistoryHeaderLastVisitBinding
import no.renrolor.yr.databinding.ItemViewServiceAnnouncementBinding
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryExtremeNotificationOverview
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemEmptyState
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemFooter
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemHeaderFavorite
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemHeaderLastVisited
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.main.history.view.adapter.itemviews.EditLocationHistoryItem
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryHeaderFavoriteItemView
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryHeaderLastVisitItemView
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryItemFavoriteModes
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryItemFavoriteView
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryItemView
import no.renrolor.yr.main.history.view.adapter.itemviews.HistoryServiceAnnouncementView
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import timber.log.Timber
import java.util.Collections

/**
 * settingMode sends every location row to the plain Compose row. visualization, when action mode
 * is off, picks the classic favorite row instead of the editable Compose row.
 */
class HistoryAdapter(
    private val context: Context,
    val onClickListener: OnClickListener,
    private val onListChangedListener: OnListChangedListener?,
    val onStartDragListener: OnStartDragListener?,
    val settingMode: Boolean,
    val visualization: Boolean = false,
    val hasHistoryAsStartScreen: Boolean = false,
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>(), ItemTouchHelperAdapter{

    /**
     * Adapter positions index straight into this list; it is public and mutable, so any outside
     * change must be followed by a notify call.
     */
    val historyItems = mutableListOf<HistoryItem>()
    /**
     * Cached result of currentLocationAsFavorite(), recomputed after setHistoryData, removeItem
     * and restoreItem, and passed to every classic favorite row at bind time.
     */
    private var currentLocationAsFavorite = false
    private var historyPositionDeleted = 0
    /**
     * Only one pending removal is remembered; a second removeItem before restore overwrites both
     * this and historyPositionDeleted.
     */
    var locationToBeDeletedTemp: HistoryItemBody? = null
    /**
     * Holds location ids, compared against location.id when a favorite row is bound, and used for
     * both single and multiple selection.
     */
    val selectedLocationList = arrayListOf<String>()
    /**
     * Matched to rows by locationId at bind time; while this is null, every row is bound with null
     * warnings.
     */
    var listOfWarnings: List<Warnings.WeatherWarnings>? = null
    var actionModeActive = false
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any unlisted code falls
     * through to the plain Compose row holder.
     */
    private val viewHeaderFavorite = 1
    private val viewItemFavorite = 2
    private val viewItemEditFavorite = 3
    private val viewItemFavoriteEmptyState = 4
    private val viewHeaderLastVisit = 5
    private val viewItem = 6
    private val viewFooter = 7
    private val viewServiceAnnouncement = 8
    private val viewExtremeView = 9

    /**
     * Puts the announcement at the top and rebinds the whole list; setHistoryData later keeps it
     * in front of whatever list arrives.
     */
    fun setServiceAnnouncement(serviceAnnouncement: ServiceAnnouncementData) {
        historyItems.add(0, serviceAnnouncement)
        notifyDataSetChanged()
    }

    fun setHistoryData(historyItems: List<HistoryItem>) {
        // Callers pass only history rows, so existing announcement rows are carried over first.
        // Example: current [announcement, header, A] and new [header, A, B] gives [announcement,
        // header, A, B], and the diff reports one insertion.
        val warnings: List<HistoryItem> =
            this.historyItems.filterIsInstance<ServiceAnnouncementData>()
        val newList = mutableListOf<HistoryItem>()
        newList.addAll(warnings)
        newList.addAll(historyItems)

        // The callback gets this.historyItems itself, and calculateDiff runs to completion before
        // clear(), so the old rows are still there when compared.
        val diffCallback = HistoryDiffCallback(this.historyItems, newList)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

        this.historyItems.clear()
        this.historyItems.addAll(newList)
        diffResult.dispatchUpdatesTo(this)

        currentLocationAsFavorite = currentLocationAsFavorite()
    }

    /**
     * True when a geo-location row exists and some non-geo favorite row has the same
     * getLocationId(), meaning the current position is also saved as a favorite. Only the first
     * geo row found is compared.
     */
    private fun currentLocationAsFavorite(): Boolean {
        val currentLocation =
            historyItems.filterIsInstance<HistoryItemBody>()
                .firstOrNull { it.locationForecast.location.isGeoLocation }
        if (currentLocation != null) {
            historyItems.forEach {
                if (it is HistoryItemBody && !it.locationForecast.location.isGeoLocation && it.locationForecast.favorite
                    && it.locationForecast.location.getLocationId() == currentLocation.locationForecast.location.getLocationId()
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = historyItems[position]) {
            is HistoryItemFooter -> viewFooter
            is HistoryItemHeaderFavorite -> viewHeaderFavorite
            is HistoryItemHeaderLastVisited -> viewHeaderLastVisit
            is HistoryItemEmptyState -> viewItemFavoriteEmptyState
            is HistoryExtremeNotificationOverview -> viewExtremeView
            is ServiceAnnouncementData -> viewServiceAnnouncement
            else -> {
                // Any item not matched above is cast to HistoryItemBody, so a new HistoryItem
                // subtype without its own branch throws here. Example: weather loadable,
                // settingMode false, visualization true, action mode off gives viewItemFavorite;
                // with action mode on it gives viewItemEditFavorite; with settingMode true it
                // gives viewItem.
                if (ForecastValidationUtil.shouldLoadWeatherInList((item as HistoryItemBody).locationForecast) && !settingMode) {
                    if (visualization && !actionModeActive) {
                        viewItemFavorite
                    } else {
                        viewItemEditFavorite
                    }
                } else {
                    viewItem
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // The holder constructors take the binding root typed as the custom item view, so each
            // layout's root element is that view class.
            viewHeaderFavorite -> HeaderFavoriteViewHolder(
                ItemViewHistoryHeaderFavoriteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            viewHeaderLastVisit -> HeaderLastVisitedViewHolder(
                ItemViewHistoryHeaderLastVisitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            viewFooter -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_footer, parent, false)
            )

            viewItemFavorite -> HistoryItemFavoriteViewHolder(
                ItemViewHistoryFavoriteBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            // Inflates with the parent's context but loads the star drawable with the adapter's
            // context.
            viewItemFavoriteEmptyState -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_view_history_favorite_empty_state, parent, false)
                val attributedDescription = view.findViewById<TextView>(R.id.emptyStateDescription)
                val image = ImageSpan(context, R.drawable.icon_star)
                val description = attributedDescription.text
                val getDescription = SpannableString(description)
                // The "*" in the description is replaced by a star icon
                val index = description.indexOf("*")
                if (index > -1) {
                    // The span covers exactly the one "*" character, index to index+1. If there is
                    // no "*", the text is left as inflated.
                    getDescription.setSpan(image, index, index+1, 0)
                    attributedDescription.text = getDescription
                }

                HistoryItemEmptyStateViewHolder(view)
            }

            viewServiceAnnouncement -> {
                val view = ServiceAnnouncementViewHolder(
                    ItemViewServiceAnnouncementBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).root
                )
                view
            }

           // Both Compose holders start empty; their content is set on every bind in
           // onBindViewHolder.
           viewItemEditFavorite ->  HistoryEditableFavoriteViewHolder(
               ComposeView(parent.context)
            )
            else -> {
                HistoryItemViewHolder(ComposeView(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each holder branch returns after binding. Footer and empty-state holders match no branch
        // and get no binding.
        if (holder is HistoryItemFavoriteViewHolder) {
            val historyItemBody = historyItems[position] as HistoryItemBody
            val locationData = historyItemBody.locationForecast
            val warnings =
                listOfWarnings?.firstOrNull { it.locationId == locationData.location.getLocationId() }
            val currentWeatherData =
                (historyItems[position] as HistoryItemBody).visualizationData
            // Selection is keyed by location.id, while warnings are matched by getLocationId().
            val selected = selectedLocationList.contains(locationData.location.id)

            holder.historyItemFavoriteView.bindTo(
                locationData,
                currentWeatherData,
                selected = selected,
                { onClickListener.onDeleteClicked?.invoke(historyItems.indexOf(historyItemBody)) },
                { onClickListener.onFavoriteClicked?.invoke(locationData) },
                currentLocationAsFavorite,
                HistoryItemFavoriteModes(
                    actionModeActive,
                    settingMode,
                    visualization, hasHistoryAsStartScreen
                ),
                warnings
            )

            holder.historyItemFavoriteView.setOnClickListener {
                // Taps are ignored while action mode is active, so selection handling elsewhere is
                // not mixed up with navigation.
                if (!actionModeActive){
                    onClickListener.locationClicked(locationData)
                }
            }

            holder.historyItemFavoriteView.buttonReOrder?.setOnTouchListener { v, event ->
                val action = event.action
                // Dragging starts as soon as the reorder handle is pressed; returning false leaves
                // the touch event unconsumed.
                if (action == MotionEvent.ACTION_DOWN) {
                    if (onStartDragListener != null) {
                        onStartDragListener.onStartDrag(holder)
                    }
                }
                false
            }

            return
        }

        if (holder is HistoryEditableFavoriteViewHolder) {
            val historyItemBody = historyItems[position] as HistoryItemBody
            val locationData = historyItemBody.locationForecast
            val warnings =
                listOfWarnings?.firstOrNull { it.locationId == locationData.location.getLocationId() }

            // setContent replaces this ComposeView's composition on each bind, so a recycled
            // holder shows only the newest row.
            holder.composeView.setContent {
                YrComposableTheme(false) {
                    EditLocationHistoryItem(
                        locationData,
                        warnings,
                        { onClickListener.onDeleteClicked?.invoke(historyItems.indexOf(historyItemBody)) },
                        { onStartDragListener?.onStartDrag(holder) }
                    )
                }
            }
            return
        }

        if (holder is HistoryItemViewHolder) {
            val historyItemBody = historyItems[position] as HistoryItemBody
            val locationData = historyItemBody.locationForecast
            val warnings =
                listOfWarnings?.firstOrNull { it.locationId == locationData.location.getLocationId() }

            holder.historyItem.setContent {
                // Keyed on actionModeActive, so the remembered state is rebuilt with the new flag
                // whenever the row recomposes after that flag changes.
                val editMode by remember(actionModeActive) { mutableStateOf(actionModeActive) }
                YrComposableTheme(false) {
                    HistoryItemView(
                        locationData,
                        warnings,
                        editMode = editMode,
                        onDeleteClicked = { onClickListener.onDeleteClicked?.invoke(historyItems.indexOf(historyItemBody)) },
                        onFavoriteClicked = { onClickListener.onFavoriteClicked?.invoke(locationData) }
                    )
                }
            }

            holder.historyItem.setOnClickListener {
                if (!actionModeActive) {
                    onClickListener.locationClicked(locationData)
                }
            }

            return
        }

        if (holder is HeaderFavoriteViewHolder) {
            // The first argument is true only when visualization, action mode and setting mode are
            // all off.
            holder.headerItemView.bindTo(
                (!visualization && !actionModeActive && !settingMode),
                visualization = visualization
            )

            return
        }

        if (holder is HeaderLastVisitedViewHolder) {
            val header = historyItems[position] as HistoryItemHeaderLastVisited
            holder.headerItemView.bindTo(header)

            return
        }

        if (holder is ServiceAnnouncementViewHolder) {
            // A safe cast: if the row at this position is not announcement data, the holder is
            // left unbound.
            val serviceAnnouncement = historyItems[position] as? ServiceAnnouncementData
            serviceAnnouncement?.let {
                holder.view.bindTo(it)
            }
            return
        }
    }

    override fun getItemCount() = historyItems.size

    /**
     * Open base holder so that every row variant fits the adapter's single holder type.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HistoryItemFavoriteViewHolder(val historyItemFavoriteView: HistoryItemFavoriteView) :
        ViewHolder(historyItemFavoriteView)

    class HistoryEditableFavoriteViewHolder(val composeView: ComposeView) :
        ViewHolder(composeView)

    class HistoryItemViewHolder(val historyItem: ComposeView) :
        ViewHolder(historyItem)

    class HistoryItemEmptyStateViewHolder(historyItem: View) : ViewHolder(historyItem)

    class HeaderFavoriteViewHolder(val headerItemView: HistoryHeaderFavoriteItemView) :
        ViewHolder(headerItemView)

    class HeaderLastVisitedViewHolder(val headerItemView: HistoryHeaderLastVisitItemView) :
        ViewHolder(headerItemView)

    class FooterViewHolder(itemView: View) : ViewHolder(itemView)

    class ServiceAnnouncementViewHolder(val view: HistoryServiceAnnouncementView) :
        ViewHolder(view)

    /**
     * The optional callbacks are called with ?.invoke, so leaving one null turns that action into
     * a no-op.
     */
    data class OnClickListener(
        val locationClicked: (LocationForecast) -> Unit,
        val onEditModeClicked: ((Boolean) -> Unit)? = null,
        val onDeleteClicked: ((Int) -> Unit)? = null,
        val onFavoriteClicked: ((LocationForecast) -> Unit)? = null,
        val onNavigateListener: (NavigationBO) -> Unit = {}
    )

    /**
     * Called after every successful swap in onItemMove, once per step of a drag.
     */
    interface OnListChangedListener {
        fun onItemMoved()
    }

    fun removeItem(position: Int) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports once it is detached from the
        // adapter.
        if (position == -1) {
            Timber.w("Position is -1. This not a valid position.")
            return
        }
        historyPositionDeleted = position
        // Throws if the row is not a location body; the row is stored before it is removed so
        // restoreItem can reinsert it.
        locationToBeDeletedTemp = historyItems[position] as HistoryItemBody
        historyItems.removeAt(position)
        currentLocationAsFavorite = currentLocationAsFavorite()
        notifyItemRemoved(position)
    }

    fun restoreItem() {
        // Reinserts at the stored index and then clears the pending row, so calling this a second
        // time does nothing.
        locationToBeDeletedTemp?.run {
            historyItems.add(historyPositionDeleted, this)
            currentLocationAsFavorite = currentLocationAsFavorite()
            notifyItemInserted(historyPositionDeleted)
            setDeletedTempNull()
        }
    }

    fun setDeletedTempNull() {
        locationToBeDeletedTemp = null
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val originalItem = historyItems[fromPosition]
        val targetItem = historyItems[toPosition]

        // ItemTouchHelper moves one step at a time, so a drag stops at a header or any non-movable
        // row. Example: positions 2 and 3 both favorites swap and notify; if position 1 is a
        // header, moving 2 to 1 returns false and nothing changes.
        if (isMovableItem(originalItem) && isMovableItem(targetItem)) {
            Collections.swap(historyItems, fromPosition, toPosition)

            notifyItemMoved(fromPosition, toPosition)
            onListChangedListener?.onItemMoved()

            return true
        }

        return false
    }

    override fun onItemDismiss(position: Int) {

    }

    private fun isMovableItem(item: HistoryItem): Boolean {
        if (item is HistoryItemBody) {
            val forecast = item.locationForecast
            // Rows count as movable only when they are favorites or the geo-location row.
            return forecast.favorite || forecast.location.isGeoLocation
        }
        return false
    }

    override fun haveGesture(adapterPosition: Int): Boolean {
        // Negative positions occur while a holder is being removed or animated; they get no
        // gesture rather than an out-of-range index.
        if (adapterPosition < 0) {
            return false
        }

        val item = historyItems[adapterPosition]

        // Any location body can be swiped, including non-favorite ones that shouldMove will not
        // let be dragged.
        return item is HistoryItemBody
    }

    override fun shouldMove(adapterPosition: Int): Boolean {
        return isMovableItem(historyItems[adapterPosition])
    }

    fun collapseActionMode() {
        // Rebinds everything, because the view type, the click handling and the Compose edit state
        // all read this flag.
        actionModeActive = false
        notifyDataSetChanged()
    }

    fun expandActionMode() {
        actionModeActive = true
        notifyDataSetChanged()
    }

    fun setOneSelectedAndUpdate(locationKey: String?) {
        // The old key is saved before clearing, so both the previously and the newly selected rows
        // are refreshed, e.g. "A" then "B" rebinds just those two rows. Because the list was just
        // cleared, setOneSelectedLocation adds any non-null key. With a null key, only the old row
        // is refreshed.
        val wasSelected = selectedLocationList.firstOrNull()
        selectedLocationList.clear()
        setOneSelectedLocation(locationKey)
        locationKey.let { selectedKey ->
            historyItems.forEachIndexed { i, item ->
                if (item is HistoryItemBody && (item.locationForecast.location.id == wasSelected || item.locationForecast.location.id == selectedKey)) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun setMultipleSelectedAndUpdate(locationKey: String?) {
        // Toggles one key and then rebinds the whole list.
        setMultipleSelectedLocation(locationKey)
        notifyDataSetChanged()
    }

    fun hasLocations(): Boolean {
        return historyItems.any { (it is HistoryItemBody)}
    }

    fun setOneSelectedLocation(locationKey: String?) {
        // A null key leaves the selection unchanged; a key already present also leaves the list
        // unchanged, even if it holds other keys.
        if (locationKey != null && !selectedLocationList.contains(locationKey)) {
            selectedLocationList.clear()
            selectedLocationList.add(locationKey)
        }
    }

    fun getOneSelectedLocation(): String? {
        return selectedLocationList.firstOrNull()
    }

    fun setMultipleSelectedLocation(locationKeys: List<String>?) {
        locationKeys?.let {
            // Appends without de-duplicating, so keys already selected can appear twice.
            selectedLocationList.addAll(it)
        }
    }

    fun setMultipleSelectedLocation(locationKey: String?) {
        locationKey?.let {
            // Toggles the key: removes it if present, otherwise adds it.
            if (selectedLocationList.contains(it)) {
                selectedLocationList.remove(it)
            } else {
                selectedLocationList.add(it)
            }
        }
    }

    /**
     * Row item that places a service announcement in the same list as history rows, so it shares
     * positions and diffing with them.
     */
    data class ServiceAnnouncementData(
        var android: String?
    ) : HistoryItem
}
