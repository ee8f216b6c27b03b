/*
 * Displays the next tide for a zone on a card: its height with units, its label text and its time.
 * When no forecast is given it shows a no-data message instead. bindData takes the first tide,
 * converts and formats its time, shows the content views and fills the amount and height-time
 * strings. showMessage hides those views and reveals the error container. Both paths set the
 * visibility of the same views, so repeated binds switch between states.
 */
package no.renrolor.yr.environment.tide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import app.util3.DateFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.TideForecastDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yr.AppIds.ViewIds

class TideCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.content_tide_card, this, true)
    }

    fun bindData(dto: TideForecastDto?, onClick: ((TideForecastDto) -> Unit)?) {
        if (dto == null) {
            showMessage()
            return
        }

        // The listener is installed even when onClick is null, so the card is then clickable but a
        // tap does nothing.
        setOnClickListener {
            onClick?.invoke(dto)
        }

        findViewById<TextView>(ViewIds.tideZoneName).text = dto.zoneName ?: ""
        // getOrNull(0) gives null for an empty list instead of throwing. That null then flows
        // through nextTide?.value and nextTide?.textResId() into the format arguments below.
        val nextTide = dto.tides?.getOrNull(0)
        val nextTideTime = DateUtil.convertToDateTime(nextTide?.time)
        val formattedTime = DateFormatter.formatTime(nextTideTime)

        findViewById<TextView>(ViewIds.tideLabel).isVisible = true
        findViewById<TextView>(ViewIds.tideAmount).isVisible = true
        findViewById<TextView>(ViewIds.tideHeightTime).isVisible = true
        findViewById<TextView>(ViewIds.tideZoneName).isVisible = true
        findViewById<ConstraintLayout>(ViewIds.tideErrorContainer).isInvisible = true

        findViewById<TextView>(ViewIds.tideAmount).text = context.getString(
            R.string.amount_units,
            nextTide?.value,
            dto.units?.value,
        )
        findViewById<TextView>(ViewIds.tideHeightTime).text = context.getString(
            R.string.tide_height_time,
            nextTide?.textResId()?.let { resId ->
                context.getText(resId)
            },
            formattedTime,
        )
    }

    /**
     * statusMessage defaults to null, so the no-argument call from bindData falls back to the
     * tide_no_data string.
     */
    fun showMessage(statusMessage: String? = null) {
        findViewById<TextView>(ViewIds.tideErrorMessage).text =
            statusMessage ?: context.getString(R.string.tide_no_data)
        findViewById<TextView>(ViewIds.tideLabel).isVisible = false
        findViewById<TextView>(ViewIds.tideAmount).isVisible = false
        findViewById<TextView>(ViewIds.tideHeightTime).isVisible = false
        findViewById<TextView>(ViewIds.tideZoneName).isVisible = false
        findViewById<ConstraintLayout>(ViewIds.tideErrorContainer).isVisible = true
    }
}
