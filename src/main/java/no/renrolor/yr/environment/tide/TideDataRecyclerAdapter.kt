/*
 * Turns a tide forecast into one flat list for a RecyclerView. Tides are grouped by local calendar
 * date, and each date becomes a header item followed by that day's tides. A single column-headers
 * marker sits right after the first date header. The list holds mixed item classes:
 * getItemViewType maps each class to a view type, onCreateViewHolder inflates the matching row
 * layout, and onBindViewHolder fills it. The constructor and setData both rebuild the list from
 * scratch.
 */
package no.renrolor.yr.environment.tide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.tide.TideBO
import no.renrolor.yr.domain.bo.tide.TideForecastBO
import no.renrolor.yr.drawable
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal

class TideDataRecyclerAdapter(tide: TideForecastBO): RecyclerView.Adapter<TideDataRecyclerAdapter.ViewHolder>() {

    private var units: String? = null

    /**
     * Holds LocalDate headers, TideBO rows and one String marker; the item's class alone decides
     * its row type.
     */
    private val dataSorted = mutableListOf<Any>()

    init {
        tide.tides?.let { sortTidesToList(it) }
        units = tide.units?.value
    }

    fun setData(tide: TideForecastBO) {
        tide.tides?.let { sortTidesToList(it) }
        units = tide.units?.value
    }

    /**
     * Tides whose time is null are dropped. Days are ordered by epoch day, while tides within a
     * day keep their input order. Example: tides t1 and t2 on Monday and t3 on Tuesday give
     * [Monday, marker, t1, t2, Tuesday, t3].
     */
    private fun sortTidesToList(listOfTides: List<TideBO>) {
        val sortedMap = HashMap<LocalDate, MutableList<TideBO>>()
        // Clearing first keeps repeated calls from appending to the previous forecast.
        dataSorted.clear()
        val mutable = listOfTides.toMutableList()
        mutable.forEach {
            val key = it.time?.toDateTimeLocal()?.toLocalDate()
            if (key != null) {
                if (sortedMap.containsKey(key)) {
                    sortedMap[key]?.add(it)
                } else {
                    sortedMap[key] = mutableListOf(it)
                }
            }
        }
        sortedMap.keys.sortedBy { it.toEpochDay() }.forEach {
            dataSorted.add(it)
            sortedMap[it]?.run {
                dataSorted.addAll(this)
            }
        }
        // Column headers row placed right below the first date header
        if (dataSorted.isNotEmpty())
            // An empty forecast gets no marker, since inserting at index 1 of an empty list would
            // throw.
            dataSorted.add(1, "header tag")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_DATE_HEADER -> createTextViewHolder(parent)
            TYPE_COLUMN_HEADERS -> createColumnHeadersViewHolder(parent)
            TYPE_TIDE -> createTideViewHolder(parent)
            else -> throw IllegalStateException("Unsupported view type")
        }
    }

    private fun createTextViewHolder(parent: ViewGroup): TextViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.list_item_tide_day_header, parent, false)
        return TextViewHolder(view)
    }

    private fun createColumnHeadersViewHolder(parent: ViewGroup): ColumnHeadersViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.list_item_tide_column_headers, parent, false)
        return ColumnHeadersViewHolder(view)
    }

    private fun createTideViewHolder(parent: ViewGroup): TideViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.list_item_tide, parent, false)
        return TideViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = dataSorted[position]

        // The column-headers row has a static layout, so it needs no bind.
        when (holder) {
            is TextViewHolder -> holder.bind(item as LocalDate)
            is TideViewHolder -> holder.bind(item as TideBO)
        }
    }

    override fun getItemCount(): Int {
        return dataSorted.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item class outside the three known ones would fall to the default type, which
        // onCreateViewHolder rejects with an exception.
        return when (dataSorted[position]) {
            is LocalDate -> TYPE_DATE_HEADER
            is String -> TYPE_COLUMN_HEADERS
            is TideBO -> TYPE_TIDE
            else -> super.getItemViewType(position)
        }
    }

    abstract class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)


    class TextViewHolder(v: View) : ViewHolder(v) {

        fun bind(date: LocalDate) {
            val tvTime = itemView.findViewById<TextView>(R.id.tv_header_day)
            // Only today and tomorrow get a label; any other date shows an empty header.
            when {
                DateUtil.isToday(date) -> {
                    tvTime.text = itemView.context.getText(R.string.today)
                }
                DateUtil.isTomorrow(date) -> {
                    tvTime.text = itemView.context.getText(R.string.tomorrow)
                }
                else -> {
                    tvTime.text = ""
                }
            }
        }

    }

    class ColumnHeadersViewHolder(v: View) : ViewHolder(v)

    class TideViewHolder(v: View) : ViewHolder(v) {

        fun bind(tideBO: TideBO) {
            val ivDaTides = itemView.findViewById<ImageView>(R.id.iv_tide_icon)
            val tvTime = itemView.findViewById<TextView>(R.id.tv_tide_time)
            val tvHeight = itemView.findViewById<TextView>(R.id.tv_tide_height)
            tideBO.drawable?.let {
                ivDaTides.setImageResource(it)
            }
            // Shows the tide's local time of day as LocalTime text, for example 14:05.
            tvTime.text = (tideBO.time?.toDateTimeLocal()?.toLocalTime()).toString()
            tvHeight.text = tideBO.value
        }

    }



    /**
     * Values 2 and 3 are also matched as literals in TideDividerDecoration to decide which rows
     * get a divider, so changing them changes where dividers appear.
     */
    private companion object {
        const val TYPE_DATE_HEADER = 1
        const val TYPE_TIDE = 2
        const val TYPE_COLUMN_HEADERS = 3
    }

}
