/*
 * Renders the top row of the search list, made of a search-nearby button and a header over
 * previously searched places. bindTo must follow onFinishInflate, which creates the binding. The
 * button is visible only when GeoLocationUtilImpl reports geolocation enabled for this view's
 * context, and a press calls the listener's nearbyClicked.
 */
package no.renrolor.yr.main.search.view.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import no.renrolor.yr.R
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.databinding.ItemViewNearbyAndHeaderBinding

class SearchNearbyAndHeaderItemView : LinearLayout {

    private lateinit var binding: ItemViewNearbyAndHeaderBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewNearbyAndHeaderBinding.bind(this)
    }

    fun bindTo(locationClickListener: LocationClickListener, showLastVisitedHeader: Boolean) {
        binding.buttonSearchNearby.apply {
            visibility = if (GeoLocationUtilImpl.hasGeoLocationEnabled(this@SearchNearbyAndHeaderItemView.context)) View.VISIBLE else View.GONE
            setOnClickListener {
                locationClickListener.nearbyClicked()
            }
            // Sets only a start-side icon, with no top, end or bottom drawable.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_location_target_on_secondary,
                0,
                0,
                0
            )
        }
        // SearchAdapter passes true only when its list holds more than one item.
        binding.textViewNamedHeader.visibility = if (showLastVisitedHeader) View.VISIBLE else View.GONE
    }
}
