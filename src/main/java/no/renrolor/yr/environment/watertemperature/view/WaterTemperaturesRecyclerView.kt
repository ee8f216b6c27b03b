/*
 * Shows a horizontally scrolling list of water temperature cards for the nearest locations, one
 * card per WaterTemperatureDto. showWaterTemperatures passes the list and the selected location to
 * the private adapter. The adapter stores both and binds each card with them. A GravitySnapHelper
 * snaps the list after scrolling so that a card lines up with the start edge.
 */
package no.renrolor.yr.environment.watertemperature.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.WaterTemperatureDto
import qh.GravitySnapHelper
import re.WaterTemperaturesData

class WaterTemperaturesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var adapter = WaterTemperatureAdapter()
    private val gravitySnapHelper = GravitySnapHelper(Gravity.START)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        gravitySnapHelper.attachToRecyclerView(this)
        setAdapter(adapter)
    }

    fun showWaterTemperatures(
        data: WaterTemperaturesData,
        currentLocationDto: LocationDto?
    ) {
        // Without a location the adapter is left untouched, so any cards from an earlier call stay
        // on screen.
        if (currentLocationDto == null) {
            hideContent()
            return
        }
        // This is true for a null list as well as an empty one. The method still goes on and
        // updates the adapter with an empty list.
        if (data.listDto?.nearestLocations?.isEmpty() != false) hideContent()

        adapter.updateItems(
            data.listDto?.nearestLocations ?: emptyList(), currentLocationDto
        )
        // The whole list is replaced, so every visible card is rebound.
        adapter.notifyDataSetChanged()

        // Returns to the first card after new data, so the list does not keep an old scroll
        // offset.
        if (adapter.itemCount > 0) scrollToPosition(0)
    }

    private fun hideContent() {
        // Intentionally does nothing.
    }


    private class WaterTemperatureCardHolder<T>(private val card: WaterTemperatureCardView) : ViewHolder(card) {
        fun bind(data: WaterTemperatureDto, selectedLocation: LocationDto) {
            card.bind(data, selectedLocation)
        }
    }

    private class WaterTemperatureAdapter : Adapter<WaterTemperatureCardHolder<WaterTemperatureCardView?>>() {
        private var items = listOf<WaterTemperatureDto>()
        /**
         * Only updateItems sets this, and binding before then would throw. itemCount stays 0 until
         * that call, so onBindViewHolder does not run first.
         */
        private lateinit var selectedLocation: LocationDto

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): WaterTemperatureCardHolder<WaterTemperatureCardView?> {
            // The cast requires the item layout's root to be a WaterTemperatureCardView. Any other
            // root throws ClassCastException.
            val cardView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_water_temperature_card, parent, false
            ) as WaterTemperatureCardView
            return WaterTemperatureCardHolder(cardView)
        }

        override fun onBindViewHolder(
            holder: WaterTemperatureCardHolder<WaterTemperatureCardView?>,
            position: Int
        ) {
            val item = items[position]
            holder.bind(item, selectedLocation)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun updateItems(items: List<WaterTemperatureDto>?, selectedLocation: LocationDto) {
            this.items =
                if (items == null || items.isEmpty()) emptyList<WaterTemperatureDto>()
                else items
            this.selectedLocation = selectedLocation
        }
    }
}
