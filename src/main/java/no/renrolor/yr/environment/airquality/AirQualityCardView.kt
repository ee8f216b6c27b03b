/*
 * Shows the air-quality severity for the current hour on a material card, or an error panel when
 * no forecast point is found. The constructor inflates the card layout into the card itself, and
 * every later findViewById depends on that. bindData either fills the time, severity text and
 * tinted badge, or hands off to showError. Both paths toggle the same views, so each call fully
 * resets the visibility left by the other.
 */
package no.renrolor.yr.environment.airquality

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import java.time.ZonedDateTime
import no.renrolor.yr.R
import no.renrolor.yr.AppIds.ViewIds

class AirQualityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.content_airquality_card, this, true)
    }

    fun bindData(data: AirQualityCardData) {
        // The error container is hidden up front so that a card reused after an error starts in
        // the content state; showError turns it back on.
        findViewById<ConstraintLayout>(ViewIds.errorContainer).isVisible = false
        findViewById<TextView>(ViewIds.cardTitle).text = data.title

        // A null forecast and a forecast with no interval for the current time both give null
        // here.
        val point = data.forecast?.let { forecast ->
            forecast.getHourInterval(ZonedDateTime.now())
        }

        if (point == null) {
            showError(null)
            return
        }

        val now = DateUtil.convertToDateTime(point.timeStamp)
        findViewById<TextView>(ViewIds.airQualityTime).text = AirQualityUtil.getRelavtiveIntervalTimestamp(now, context)
        val level = AirQualityUtil.getSeverityLevel(point)
        findViewById<TextView>(ViewIds.airQualityLevel).text =
            AirQualityUtil.getSeverityText(level, context)
        findViewById<LinearLayout>(ViewIds.airQualityLevelBadge).backgroundTintList =
            createTintList(level)

        findViewById<TextView>(ViewIds.contentLabel).isVisible = true
        findViewById<View>(ViewIds.contentDivider).isVisible = true
        findViewById<TextView>(ViewIds.airQualityTime).isVisible = true
    }

    /**
     * The only state set is EMPTY_STATE_SET, which matches every state, so the badge keeps the
     * same color whatever state it is in.
     */
    fun createTintList(level: Int): ColorStateList =
        ColorStateList(
            arrayOf(View.EMPTY_STATE_SET),
            intArrayOf(
                AirQualityUtil.getSeverityColorWithAlpha(level, context),
            ),
        )

    fun showError(e: Throwable?) {
        isClickable = false
        setOnClickListener(null)

        if (context == null) return

        findViewById<TextView>(ViewIds.airQualityTime).isVisible = false
        findViewById<View>(ViewIds.contentDivider).isVisible = false
        findViewById<TextView>(ViewIds.contentLabel).isVisible = false
        findViewById<ConstraintLayout>(ViewIds.errorContainer).isVisible = true
    }
}
