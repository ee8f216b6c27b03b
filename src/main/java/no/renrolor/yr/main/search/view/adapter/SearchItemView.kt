/*
 * Renders one location row of the search list from a SearchHistoryItem: the name, region text, an
 * optional distance, a history icon and a divider. onFinishInflate must run before bindTo, because
 * it creates the binding and records the region text's end margin from the layout. Rows are
 * reused, so bindTo sets every visibility and margin on each call instead of relying on the
 * previous state.
 */
package no.renrolor.yr.main.search.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import no.renrolor.yr.R
import no.renrolor.yr.databinding.ItemViewSearchBinding
import no.renrolor.yr.main.search.view.adapter.items.SearchHistoryItem
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.SearchUtil

class SearchItemView : RelativeLayout {

    private lateinit var binding: ItemViewSearchBinding

    /**
     * End margin of the region text as inflated from the layout, used to restore rows that show no
     * distance.
     */
    private var defaultRegionMarginEnd = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewSearchBinding.bind(this)
        defaultRegionMarginEnd = (binding.textViewRegion.layoutParams as FrameLayout.LayoutParams).marginEnd
    }

    fun bindTo(searchItem: SearchHistoryItem, lastItem: Boolean) {
        // A null or empty name falls back to the unknown string resource.
        val name = if (searchItem.locationDto.name.isNullOrEmpty()) {
            context.getString(R.string.unknown)
        } else {
            searchItem.locationDto.name
        }
        binding.textViewName.text = name
        binding.textViewRegion.text = SearchUtil.getSearchRegionInfo(searchItem.locationDto)

        // Distance is shown only for nearby results that carry a distance. In that case the region
        // text's end margin is taken from search_info_margin_end.
        if (searchItem.isNearby && searchItem.locationDto.distance != null)  {
            val distance = searchItem.locationDto.distance
            // Rounded to whole metres, so 1234.6 becomes "1235m".
            binding.textViewDistance.text = Math.round(distance!!).toString() + "m"
            binding.textViewDistance.visibility = View.VISIBLE

            val params = binding.textViewRegion.layoutParams as FrameLayout.LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.search_info_margin_end)
        } else {
            // INVISIBLE rather than GONE keeps the distance view's space in the layout.
            binding.textViewDistance.visibility = View.INVISIBLE

            val params = binding.textViewRegion.layoutParams as FrameLayout.LayoutParams
            params.marginEnd = defaultRegionMarginEnd
            binding.textViewRegion.layoutParams = params
        }

        if (searchItem.isHistory) {
            binding.imageViewSearch.visibility = View.VISIBLE
        } else {
            binding.imageViewSearch.visibility = View.GONE
        }

        // The final row has no divider below it.
        binding.divider.visibility = if (lastItem) View.GONE else View.VISIBLE
    }
}
