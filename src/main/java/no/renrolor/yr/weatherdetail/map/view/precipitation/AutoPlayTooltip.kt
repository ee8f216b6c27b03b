/*
 * Builds the tooltip once, above the anchor and dismissed by a tap. Whether show displays it is
 * left to the preference helper.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.view.tooltip.Tooltip

/** Points at the timeline's play button; shown at most three times, and no more once the button was used. */
class AutoPlayTooltip(val context: Context, anchorView: View) {
    /**
     * Colors come from the context's theme here, at construction, and are not read again later.
     */
    private val tooltip = Tooltip.Builder(anchorView)
        .setGravity(Gravity.TOP)
        .setPadding(R.dimen.padding_m)
        .setDismissOnClick(true)
        .setTextColor(ContextCompat.getColor(context, R.color.theme_on_secondary))
        .setBackgroundColor(ContextCompat.getColor(context, R.color.theme_secondary))
        .setDescriptionText(R.string.tooltip_map_play_button)
        .setAnimationStyle(R.style.PopupAnimationFadeAndScale)
        .build()

    fun show(activity: Activity) {
        // A false result from the preference helper leaves the tooltip hidden; the activity
        // argument is not read.
        if (PrefUtil.countPlayButtonTooltip(context)) {
            tooltip.show()
        }
    }
}
