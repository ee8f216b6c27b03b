/*
 * Shows a one-time tooltip above an anchor view. The tooltip's colors, text, padding and animation
 * are fixed when it is built. update shows it only when preferences record that the scroll tooltip
 * was already shown and this one was not. It stores the shown flag before displaying, so later
 * calls do nothing.
 */
package no.renrolor.yr.weatherdetail.visualization.view.tooltip

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.view.tooltip.Tooltip

class MapItemTooltip(val context: Context, anchorView: View) {
    val tooltip = Tooltip.Builder(anchorView)
        .setGravity(Gravity.TOP)
        .setPadding(R.dimen.padding_m)
        .setDismissOnClick(true)
        .setTextColor(ContextCompat.getColor(context, R.color.theme_on_secondary))
        .setBackgroundColor(ContextCompat.getColor(context, R.color.theme_secondary))
        .setDescriptionText(R.string.tooltip_mapitem_description)
        .setAnimationStyle(R.style.PopupAnimationFadeAndScale)
        .build()

    fun update(activity: Activity) {
        if (shouldShowTooltip()) {
            writeHasShownTooltip(context)
            tooltip.show()
        }
    }

    fun dismiss() {
        tooltip.dismiss()
    }

    private fun shouldShowTooltip(): Boolean {
        // Requiring the scroll tooltip's flag makes this tooltip wait until that one has been
        // shown.
        return !PrefUtil.isMapItemTooltipShown(context) && PrefUtil.isScrollToolTipShown(context)
    }

    companion object {
        /**
         * Kept in the companion so other code can mark the tooltip as shown without creating an
         * instance.
         */
        fun writeHasShownTooltip(context: Context) {
            PrefUtil.setIsMapItemTooltipShown(context, true)
        }
    }
}
