/*
 * Renders a card with one UV index reading from a UvIndexData forecast: its relative time, a
 * severity label and a badge tinted by severity. The card inflates its own layout in init, so
 * every findViewById call below finds children of this card. bind picks the entry, wires the
 * optional click callback and makes the reading views visible. showError hides the time, divider
 * and info text and shows the error container instead. bind hides that container again, so a card
 * can move between the two states when it is rebound.
 */
package no.renrolor.yr.environment.uv

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import java.time.ZonedDateTime
import no.renrolor.yr.R
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.environment.models.UVData

class UVIndexCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views are added directly under this card and can be
     * found by id right after construction.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.content_uv_card,
            this,
            true
        )
    }

    /**
     * This runs when the card is inflated from XML and not when it is built in code, so the header
     * text is set only in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(ViewIds.uvIndexHeader).text =
            context.getString(R.string.uv_index)
    }

    private fun handleCardClick(
        cardData: UvIndexData,
        onForecastClicked: (UVData) -> Unit,
        view: View
    ) {
        // A click with no forecast is ignored, so the callback is never given null.
        val forecast = cardData.forecast ?: return
        onForecastClicked(forecast)
    }

    fun showError(throwable: Throwable?) {
        // Clearing the listener here also drops any callback set by an earlier bind, so a card in
        // the error state does not react to taps.
        isClickable = false
        setOnClickListener(null)

        if (context != null) {
            findViewById<TextView>(ViewIds.uvTime).visibility = GONE
            findViewById<View>(ViewIds.uvDivider).visibility = GONE
            findViewById<TextView>(ViewIds.uvInfoText).visibility = GONE

            findViewById<ConstraintLayout>(ViewIds.uvErrorContainer).visibility =
                VISIBLE
        }
    }

    fun bind(data: UvIndexData, onForecastClicked: ((UVData) -> Unit)?) {
        findViewById<ConstraintLayout>(ViewIds.uvErrorContainer).visibility = GONE
        findViewById<TextView>(ViewIds.uvCardTitle).text = data.title

        val now = ZonedDateTime.now()
        // Takes the entry UvIndexSelector picks for the current time and falls back to the first
        // forecast item. The error state is shown only when both are missing.
        val entry = UvIndexSelector.select(data, now)
            ?: data.forecast?.items?.firstOrNull()

        if (entry == null) {
            showError(null)
            return
        }
        // Without a callback, the listener from a previous bind is removed, so a reused card is
        // not left clickable.
        if (onForecastClicked != null) {
            setOnClickListener {
                handleCardClick(data, onForecastClicked, it)
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
        // time
        findViewById<TextView>(ViewIds.uvTime).text = UVUtil.getRelavtiveIntervalTimestamp(
            entry.dateTime.toLocalDateTime(),
            context
        )

        val level = UVUtil.getSeverityLevel(entry.value)
        val tintList = createTintList(level)

        findViewById<TextView>(ViewIds.uvLevelLabel).text = entry.value?.toString() ?: "?"
        findViewById<TextView>(ViewIds.uvLevelLabel).text =
            UVUtil.getSeverityText(level, context)

        findViewById<LinearLayout>(ViewIds.uvLevelBadge).backgroundTintList = tintList
        findViewById<TextView>(ViewIds.uvLevelValue).text = level.toString()
        findViewById<TextView>(ViewIds.uvLevelValue).visibility = VISIBLE
        findViewById<TextView>(ViewIds.uvInfoText).visibility = VISIBLE
        findViewById<TextView>(ViewIds.uvLevelLabel).visibility = VISIBLE
        findViewById<View>(ViewIds.uvDivider).visibility = VISIBLE
        findViewById<TextView>(ViewIds.uvTime).visibility = VISIBLE
    }

    /**
     * EMPTY_STATE_SET matches every state, so this single-entry ColorStateList gives the badge the
     * same severity color whether it is pressed, focused or idle.
     */
    fun createTintList(UV: Int): ColorStateList {
        val color = UVUtil.getSeverityColorWithAlpha(UV, context)

        val textColorState = ColorStateList(
            arrayOf(EMPTY_STATE_SET),
            intArrayOf(color)
        )
        return textColorState
    }
}
