/*
 * Feeds a RecyclerView with the pollen forecast as a flat list. setData turns each day into a
 * header, one severity row per pollen (or one empty row), and a divider between days. The adapter
 * then maps each item's class to a view type, inflates the matching row holder and binds it. The
 * flat list is the only state, and positions, view types and bound items all index into it.
 */
package no.renrolor.yr.environment.pollen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal

class PollenForecastAdapter : RecyclerView.Adapter<PollenRowView>() {

    private val data: MutableList<PollenListItem> = mutableListOf()

    /**
     * Rebuilds the list from scratch and makes no notify call. For example, two days where the
     * first has two pollens and the second has none give header, row, row, divider, header, empty
     * row: six items in all.
     */
    fun setData(pollenForecast: PollenBO.PollenForecastsBO, context: Context) {
        data.clear()
        val forecasts = pollenForecast.pollenForecasts

        forecasts.forEachIndexed { index, intervalForecast ->
            val zonedDateTime = intervalForecast.date.toDateTimeLocal()
            val timeStamp = PollenUtil.getRelavtiveIntervalTimestamp(zonedDateTime, context)
            data.add(PollenListHeaderItem(timeStamp))

            for (pollen in intervalForecast.listOfPollens) {
                data.add(
                    PollenListDistributionItem(
                        pollen
                    )
                )
            }

            // An empty row with a null pollen keeps a day without pollens from showing only a
            // header.
            if (intervalForecast.listOfPollens.isEmpty()) {
                data.add(getEmptyDistributionRow())
            }

            // The divider is left out only after the last day.
            val isLast = index == forecasts.count() - 1
            if (!isLast) {
                data.add(PollenListDividerItem())
            }
        }
    }

    private fun getEmptyDistributionRow(): PollenListDistributionItem {
        return PollenListDistributionItem(null)
    }

    /**
     * Any other item class falls back to the default type 0, which onCreateViewHolder does not
     * handle, so it throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is PollenListHeaderItem -> VIEW_TYPE_HEADER
            is PollenListDistributionItem -> VIEW_TYPE_SEVERITY_ROW
            is PollenListDividerItem -> VIEW_TYPE_DIVIDER
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollenRowView {
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                val inflater =
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(
                    R.layout.list_item_pollen_header,
                    parent,
                    false
                ) as ViewGroup

                return PollenDayHeaderView(layout)
            }
            VIEW_TYPE_SEVERITY_ROW -> {
                val inflater =
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout = inflater.inflate(
                    R.layout.layout_severity_row,
                    parent,
                    false
                ) as ViewGroup

                return PollenSeverityRow(layout)
            }
            VIEW_TYPE_DIVIDER -> {
                val inflater =
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout =
                    inflater.inflate(R.layout.list_item_pollen_divider, parent, false)

                return PollenDividerRow(layout)
            }
        }

        throw Throwable("Unsupported data type")
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Dividers match neither branch because they have nothing to bind. The casts rely on
     * getItemViewType having chosen the holder type for the same position.
     */
    override fun onBindViewHolder(holder: PollenRowView, position: Int) {
        if (holder is PollenDayHeaderView) {
            val item = data[position] as PollenListHeaderItem
            holder.bindTo(item.timeStamp)
        } else if (holder is PollenSeverityRow) {
            val item = data[position] as PollenListDistributionItem
            holder.bindTo(item)
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_SEVERITY_ROW = 2
        const val VIEW_TYPE_DIVIDER = 3
    }
}
