/*
 * Shows the title of the first extreme-weather warning in a list, and hides the card when the list
 * is empty. A click passes that same first warning to an optional listener. The card expects a
 * child TextView with the id ViewIds.extremeWarningText.
 */
package no.renrolor.yr.common.view.extreme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.domain.dto.ExtremeWeatherDto
import no.renrolor.yr.AppIds.ViewIds

class ExtremeNotificationBarView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    /**
     * Each call replaces the click listener, so only the first warning from the latest list is
     * delivered.
     */
    fun bindExtremeWarnings(extremeWeatherList: List<ExtremeWeatherDto>,
                            listener: ((ExtremeWeatherDto) -> Any)?) {
        if (extremeWeatherList.isEmpty()) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        val extreme = extremeWeatherList.firstOrNull() ?: return

        val tv = findViewById<TextView>(ViewIds.extremeWarningText)

        tv.text = NotificationUtil.getExtremeTitle(context, extreme)

        setOnClickListener { view -> invokeClickListener(listener, extreme, view) }
    }

    /**
     * When the listener is null, a click does nothing; the listener's return value is ignored.
     */
    private fun invokeClickListener(listener: ((ExtremeWeatherDto) -> Any)?,
                                    extreme: ExtremeWeatherDto, view: View) {
        if (listener != null) {
            listener(extreme)
        }
    }
}
