/*
 * Shows one forecast day as a row with a day-and-date header, a nested RecyclerView of intervals
 * and a sunrise/sunset detail area, and lets the user switch between the day's coarse intervals
 * and its detailed intervals. bind is the entry point: it stores the day data, index and listener,
 * then prepares the inner list once, sizes it for the stored expanded flag, wires the touch and
 * click handlers and fills in the sun info. setExpanded flips the isExpanded flag held on the
 * shared DayIntervalData, swaps the list contents through setListData, animates the list height
 * with ExpandAnimator and notifies both listeners. Items reach the adapter only through
 * setListData, which bind itself does not call. Every child lookup goes through findCachedView,
 * which keeps findViewById results per id.
 */
package no.renrolor.yr.weatherdetail.table.view.adapter.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import no.renrolor.yr.R
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.common.util.boutil.CelestialUtil
import no.renrolor.yr.common.view.AnimationUtil
import no.renrolor.yr.domain.dto.PolarState
import no.renrolor.yr.common.util.boutil.MoonPhaseUtil
import no.renrolor.yr.weatherdetail.table.view.model.DayIntervalData
import no.renrolor.yr.weatherdetail.table.view.adapter.animation.ExpandAnimator
import no.renrolor.yr.weatherdetail.table.view.adapter.day.ForecastDayAdapter
import no.renrolor.yrcommon.domain.LocationForecast

/**
 * Takes a non-null AttributeSet, so it can be created by layout inflation; child views are looked
 * up by id when first needed, not in the constructor.
 */
class ForecastListItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Position handed back to both listeners; it stays 0 until bind runs.
     */
    private var dayIndex = 0

    /**
     * Last bound day; while it is null, refreshCollapseState does nothing.
     */
    private var dayIntervalData: DayIntervalData? = null

    private var expandListener: OnDayExpandListener? = null
    /**
     * Sets or animates the inner RecyclerView's height from a count of rows.
     */
    private val expandAnimator: ExpandAnimator = ExpandAnimator(context)
    private var itemStateChangeListener: ItemStateChangeListener? = null


    /**
     * True when the bound day has any detailed intervals, meaning it can be expanded at all;
     * whether it is currently open lives in dayIntervalData.isExpanded instead.
     */
    private var expanded: Boolean = false
    /**
     * Created on first lookup; a stored null still counts as a miss, so an id that resolved to
     * nothing is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * setExpanded always passes false as animate to onDayExpanded.
     */
    interface OnDayExpandListener {
        fun onDayExpanded(dayIndex: Int, animate: Boolean)

        fun onDayCollapsed(dayIndex: Int)
    }

    /**
     * Every visible state is rebuilt from dayIntervalData, so a recycled row shows the new day's
     * expanded or collapsed state rather than the previous one. setupRecyclerView runs before
     * setCollapseState and setExpandActions, which both act on the same inner list.
     */
    fun bind(locationForecast: LocationForecast, dayIntervalData: DayIntervalData, dayIndex: Int, onExpandCollapseListener: OnDayExpandListener, sunInfo: CelestialUtil.SunInfo) {
        this.dayIntervalData = dayIntervalData
        this.dayIndex = dayIndex
        expandListener = onExpandCollapseListener

        setDayAndDate(dayIntervalData)
        setupRecyclerView()
        setCollapseState(dayIntervalData)
        setExpandActions(dayIntervalData)
        showWindText()
        bindSunInfo(dayIntervalData, sunInfo)
        setPrecipitation(locationForecast)
        setDetailInfoVisibility(dayIntervalData)
    }

    /**
     * Raises the header container's weightSum to 12 and reveals the wind description header; when
     * the flag is false, both keep the values the layout gives them.
     */
    private fun showWindText() {
        if (resources.getBoolean(R.bool.showWindText)) {
            (findCachedView(R.id.tableHeaderContainer) as LinearLayout).weightSum = 12.0f
            (findCachedView(R.id.headerWindDescription) as TextView).visibility = View.VISIBLE
        }
    }

    /**
     * The sun entry is picked by the day of year of the interval start. The detail layout's
     * animation is cancelled and both times are cleared first, so a recycled row never shows
     * another day's values.
     */
    private fun bindSunInfo(dayIntervalData: DayIntervalData, sunInfo: CelestialUtil.SunInfo) {
        val sunEvent = sunInfo.sunDayInfoList[dayIntervalData.intervalStart.dayOfYear]
        (findCachedView(R.id.layoutDetailInfo) as RelativeLayout).animation?.cancel()
        (findCachedView(R.id.layoutDetailInfo) as RelativeLayout).animation?.reset()

        (findCachedView(R.id.textViewSunRiseInfo) as TextView).text = ""
        (findCachedView(R.id.textViewSunSetInfo) as TextView).text = ""
        // A missing entry means there is no sunrise or sunset for that day, so the row shows a
        // single polar label instead of two times.
        if (sunEvent != null) {

            (findCachedView(R.id.textViewSunSetInfoPostFix) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.textViewSunRiseInfoPostFix) as TextView).text = context.getString(R.string.sunrise)
            // If an hour is null (for example, the sun rises but does not set that day),
            // setTextWithIcon hides only that view.
            setTextWithIcon(sunEvent.getSunRiseHour(), findCachedView(R.id.textViewSunRiseInfo) as TextView, R.drawable.ic_image_sun_up)
            setTextWithIcon(sunEvent.getSunSetHour(), findCachedView(R.id.textViewSunSetInfo) as TextView, R.drawable.ic_image_sun_down)

            (findCachedView(R.id.textViewSunRiseInfo) as TextView).contentDescription = context.getString(R.string.sunrise) + " " + (findCachedView(R.id.textViewSunRiseInfo) as TextView).text
            (findCachedView(R.id.textViewSunSetInfo) as TextView).contentDescription = context.getString(R.string.sunset) + " " + (findCachedView(R.id.textViewSunSetInfo) as TextView).text
        } else {
            (findCachedView(R.id.textViewSunSetInfoPostFix) as TextView).visibility = View.INVISIBLE
            (findCachedView(R.id.textViewSunRiseInfoPostFix) as TextView).text = context.getString(R.string.sun)
            (findCachedView(R.id.textViewSunSetInfo) as TextView).visibility = View.INVISIBLE
            // PolarNight shows the polar night text and PolarDay shows the polar day text; any
            // other state leaves the label empty. The icon is removed below so only the text
            // remains.
            val info = when (sunInfo.polarState) {
                PolarState.PolarNight -> context.getString(R.string.polar_night)
                PolarState.PolarDay -> context.getString(R.string.polar_day)
                else -> ""
            }
            (findCachedView(R.id.textViewSunRiseInfo) as TextView).text = info
            (findCachedView(R.id.textViewSunRiseInfo) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.textViewSunRiseInfo) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * The icon goes at the start side (left in left-to-right, right in right-to-left). INVISIBLE
     * rather than GONE keeps the view's space, so the neighbouring labels do not shift.
     */
    private fun setTextWithIcon(text: String?, textView: TextView, @DrawableRes iconId: Int) {
        if (text != null) {
            textView.text = text
            textView.visibility = View.VISIBLE
            val icon = ContextCompat.getDrawable(textView.context, iconId)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * GONE removes the detail block from the layout entirely when the day is collapsed.
     */
    private fun setDetailInfoVisibility(dayIntervalData: DayIntervalData) {
        if (dayIntervalData.isExpanded) {
            (findCachedView(R.id.layoutDetailInfo) as RelativeLayout).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.layoutDetailInfo) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Sets the height at once, without animation. Example: with 4 intervals and 24 detailed
     * intervals, an expanded day is sized for 24 rows and a collapsed one for 4.
     */
    private fun setCollapseState(dayIntervalData: DayIntervalData?) {
        dayIntervalData?.let {
            if (dayIntervalData.isExpanded) {
                expandAnimator.setExpandedHeight(findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView, countVisualizationItems(it))
            } else {
                expandAnimator.setCollapsedHeight(findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView, countHourlyItems(it))
            }
        }
    }

    private fun setDayAndDate(dayIntervalData: DayIntervalData) {
        val dayName = IntervalUtil.getIntervalDay(context, dayIntervalData.intervalStart)
        val date = IntervalUtil.getIntervalDate(context, dayIntervalData.intervalStart)
        (findCachedView(R.id.textViewDayTime) as TextView).text = "$dayName $date"
    }

    /**
     * Requires bind to have run first, because the cast to ForecastDayAdapter fails while the
     * RecyclerView has no adapter. The expanded flag chooses both the item list and the button
     * text and icon.
     */
    fun setListData(dayIntervalData: DayIntervalData) {
        val adapter = (findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView).adapter as ForecastDayAdapter
        if (dayIntervalData.isExpanded) {
            adapter.setItems(dayIntervalData.detailedIntervals)
            (findCachedView(R.id.textViewExpand) as TextView).text = resources.getString(R.string.close)
            AnimationUtil.setExpandedIcon(findCachedView(R.id.imageViewExpandCollapse) as ImageView)
        } else {
            adapter.setItems(dayIntervalData.intervals)
            (findCachedView(R.id.textViewExpand) as TextView).text = resources.getString(R.string.hourly)
            AnimationUtil.setCollapsedIcon(findCachedView(R.id.imageViewExpandCollapse) as ImageView)
        }
    }

    /**
     * Acts only when the day can expand but is currently collapsed, resetting the list to the
     * collapsed row height; expanded or non-expandable rows are left alone.
     */
    fun refreshCollapseState() {
        this.dayIntervalData?.let {
            if (expanded && !it.isExpanded) {
                setCollapseState(it)
            }
        }
    }

    /**
     * The early return keeps the adapter and layout manager of a recycled row across binds. Nested
     * scrolling is off so the enclosing list handles scrolling, and up to 50 off-screen item views
     * are kept.
     */
    private fun setupRecyclerView() {
        val recyclerView = findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView
        if (recyclerView.adapter != null) return

        val layoutManager = LinearLayoutManager(context)

        val adapter = ForecastDayAdapter()
        adapter.setHasStableIds(true)

        recyclerView.apply {
            isNestedScrollingEnabled = false
            this.adapter = adapter
            setHasFixedSize(true)
            this.layoutManager = layoutManager

            setItemViewCacheSize(50)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        }
    }

    /**
     * Days without detailed intervals get no expand affordance. Their inner list swallows every
     * touch, and the details row, divider and padding are switched the other way.
     */
    private fun setExpandActions(dayIntervalData: DayIntervalData) {
        expanded = !dayIntervalData.detailedIntervals.isEmpty()

        if (expanded) {
            (findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // This toggles rather than only expanding, so lifting a finger on an open list
                    // also closes it; any gesture ending in ACTION_UP counts. This path passes
                    // true, so it is the only one that makes an accessibility announcement.
                    setExpanded(dayIntervalData, true)
                }
                //if false clicks will be propagated
                false
            }
            // With details present, the extra bottom padding is dropped and the divider and
            // details row are shown.
            findCachedView(R.id.viewPaddingBottomNoDetail)!!.visibility = View.GONE
            findCachedView(R.id.dividerBottom)!!.visibility = View.VISIBLE
            (findCachedView(R.id.layoutDetails) as RelativeLayout).visibility = View.VISIBLE
            (findCachedView(R.id.textViewExpand) as TextView).setOnClickListener { setExpanded(dayIntervalData, false) }

            (findCachedView(R.id.layoutDetails) as RelativeLayout).setOnClickListener { setExpanded(dayIntervalData, false) }
        } else {
            // Consume all touches so the list can't be expanded
            (findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView).setOnTouchListener { _, _ -> true }
            (findCachedView(R.id.layoutDetails) as RelativeLayout).visibility = View.GONE
            // The inverse of the expandable case: the divider is hidden and the plain bottom
            // padding is shown.
            findCachedView(R.id.dividerBottom)!!.visibility = View.GONE
            findCachedView(R.id.viewPaddingBottomNoDetail)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Both counts are read before the flag flips and do not depend on it. Example: 4 intervals and
     * 24 detailed intervals on a collapsed day animate from 4 to 24 rows. The animate argument
     * only governs the spoken announcement; the height animation runs in both directions.
     */
    private fun setExpanded(dayIntervalData: DayIntervalData, animate: Boolean) {
        val collapsedItemCount = countHourlyItems(dayIntervalData)
        val expandedItemCount = countVisualizationItems(dayIntervalData)
        dayIntervalData.isExpanded = !dayIntervalData.isExpanded

        if (dayIntervalData.isExpanded) {
            if (animate) {
                (findCachedView(R.id.textViewExpand) as TextView).announceForAccessibility(resources.getString(R.string.accessibility_list_expanding))
            }
            (findCachedView(R.id.textViewExpand) as TextView).contentDescription = resources.getString(R.string.accessibility_list_collapse)
            // The adapter gets the detailed items before the height grows, so the new rows are
            // there to fill the added space.
            refreshListData(dayIntervalData)
            expandAnimator.expand(findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView, collapsedItemCount, expandedItemCount)
            findCachedView(R.id.dividerDetailInfo)!!.visibility = View.VISIBLE
            (findCachedView(R.id.tableHeader) as RelativeLayout).visibility = View.VISIBLE
            expandListener?.onDayExpanded(dayIndex, false)
            AnimationUtil.setExpandedIcon(findCachedView(R.id.imageViewExpandCollapse) as ImageView)

        } else {
            if (animate) {
                (findCachedView(R.id.textViewExpand) as TextView).announceForAccessibility(resources.getString(R.string.accessibility_list_collapsing))
            }
            (findCachedView(R.id.textViewExpand) as TextView).contentDescription = resources.getString(R.string.accessibility_list_expand)
            // On collapse the list switches to coarse items first, then the height shrinks to the
            // collapsed count.
            refreshListData(dayIntervalData)
            findCachedView(R.id.dividerDetailInfo)!!.visibility = View.INVISIBLE
            (findCachedView(R.id.tableHeader) as RelativeLayout).visibility = View.GONE
            expandAnimator.collapse(findCachedView(R.id.recyclerViewDayWithForecast) as RecyclerView, collapsedItemCount)
            expandListener?.onDayCollapsed(dayIndex)
            AnimationUtil.setCollapsedIcon(findCachedView(R.id.imageViewExpandCollapse) as ImageView)
        }

        setDetailInfoVisibility(dayIntervalData)

        // Notified last, after the views, the list and the expand listener reflect the new state.
        itemStateChangeListener?.onItemStateChanged(dayIntervalData.isExpanded, dayIndex)
    }

    private fun countVisualizationItems(dayIntervalData: DayIntervalData) =
            dayIntervalData.detailedIntervals.size

    private fun countHourlyItems(dayIntervalData: DayIntervalData) = dayIntervalData.intervals.size

    private fun refreshListData(dayIntervalData: DayIntervalData) {
        setListData(dayIntervalData)
    }

    private fun setMoonPhase(moonPhase: MoonPhaseUtil) {
    }

    private fun setPrecipitation(forecast: LocationForecast) {
    }

    /**
     * Until this is set, setExpanded skips this notification.
     */
    fun setOnItemStateChangeListener(onItemStateChangeListener: ItemStateChangeListener) {
        this.itemStateChangeListener = onItemStateChangeListener
    }

    /**
     * Callers cast the result or apply !!, so an id missing from the layout fails at the call site
     * rather than here.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }

        return view
    }
}
