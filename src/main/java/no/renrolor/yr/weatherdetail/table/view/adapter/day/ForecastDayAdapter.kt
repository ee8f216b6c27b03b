package no.renrolor.yr.weatherdetail.table.view.adapter.day

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto

/**
 * The intervals of one day, one ForecastDayItemView each; the last row has no divider.
 */
internal class ForecastDayAdapter : RecyclerView.Adapter<ForecastDayAdapter.ViewHolder>() {
    private var items: List<ForecastIntervalDto> = emptyList()

    class ViewHolder(val view: ForecastDayItemView) : RecyclerView.ViewHolder(view)

    fun setItems(items: List<ForecastIntervalDto>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** Stable by interval start, so a row keeps its view when the list is swapped. */
    override fun getItemId(position: Int) = items[position].start.toEpochSecond()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_forecast_day, parent, false) as ForecastDayItemView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.view.bind(items[position], position == items.size - 1)
}
