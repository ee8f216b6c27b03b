/*
 * Shows a favourite hint tooltip under the anchor, driven by per-location search counts and a
 * tracking flag read through PrefUtil. update shows the tooltip only when tracking is enabled and
 * some location has been searched at least TRACKED_THRESHOLD times. It clears the flag before
 * showing, so later update calls read tracking as disabled and skip the tooltip. dismiss closes
 * the popup without touching the stored flag.
 */
package no.renrolor.yr.weatherdetail.visualization.view.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.view.tooltip.Tooltip
import no.renrolor.yrcommon.oldarchitecthure.util.PrefUtil
import timber.log.Timber

/**
 * Tooltip for favourites.
 * Displays when a location has been searched for a number of times, disables search tracking when displayed once.
 */
class FavouriteTooltip(val context: Context, anchorView: View) {
    companion object {
        /**
         * With 2, a map such as {"Bergen": 2} qualifies, while {"Bergen": 1, "Oslo": 1} does not.
         */
        private const val TRACKED_THRESHOLD = 2
    }

    private val tooltip = Tooltip.Builder(anchorView)
            .setGravity(Gravity.BOTTOM)
            .setShowAsDropdown(true)
            .setPadding(R.dimen.padding_m)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.theme_secondary))
            .setDescriptionText(R.string.tooltip_mapitem_description)
            .setTextColor(ContextCompat.getColor(context, R.color.theme_on_secondary))
            .setAnimationStyle(R.style.PopupAnimationFadeAndScale)
            .setTitleText(R.string.tooltip_favourite_title)
            .setDescriptionText(R.string.tooltip_favourite_desc)
            .build()

    fun update() {
        Timber.d("update() tracking.enabled = ${hasSearchTrackingEnabled()}, searched locations = ${getSearchedLocations()}")
        if (hasSearchTrackingEnabled() && hasHitTrackingThreshold()) {
            // The flag is cleared before show, so the stored state already blocks a repeat even
            // while this tooltip is still open.
            disableSearchTracking()
            tooltip.show()
        }
    }

    fun dismiss() {
        tooltip.dismiss()
    }

    private fun getSearchedLocations(): Map<String, Int> {
        return PrefUtil.getSearchedLocations(context)
    }

    /**
     * True when any single location's count reaches the threshold. Counts are compared per
     * location and not summed.
     */
    private fun hasHitTrackingThreshold() = getSearchedLocations()
            .filter { it.value >= TRACKED_THRESHOLD }
            .isNotEmpty()


    private fun hasSearchTrackingEnabled() = PrefUtil.getShouldTrackSearchedLocations(context)

    private fun disableSearchTracking() {
        PrefUtil.saveShouldTrackSearchedLocations(context, false)
    }
}
