/*
 * Builds a static preview card in the style of the summary notification, filled with fixed sample
 * weather values instead of live data. All setup runs once in onFinishInflate, after the child
 * views exist, so every findViewById lookup relies on the inflated layout containing those ids.
 * The running API level decides the card's colour scheme and whether its top row is shown. When
 * AppUtils.isDebugEnabled is true, tapping the card posts a real notification through
 * SummaryNotificationHelper. Detaching from the window disposes any subscription held in
 * disposable.
 */
package no.renrolor.yr.preference.view.summarynotification.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import io.reactivex.disposables.Disposable

import no.renrolor.yr.R
import no.renrolor.yr.AppIds
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.summarynotification.SummaryNotificationHelper
import timber.log.Timber

/**
 * Only the context-and-attributes constructor is declared, so the view can be inflated from layout
 * XML but not created in code from a Context alone.
 */
class MockSummaryNotificationView : CardView {

    private var disposable: Disposable? =
        null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Removes CardView's rounded corners so the card is drawn with square edges.
        radius = 0f

        // findViewById checks this view's own id before its children, so if the card itself
        // carries cardViewNotification the listener is attached to the card; when debug is off no
        // listener is attached and a tap does nothing.
        if (AppUtils.isDebugEnabled(context)) {
            findViewById<MockSummaryNotificationView>(AppIds.ViewIds.cardViewNotification).setOnClickListener {
                showDebugNotification()
            }
        }

        val apiAtLeastLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        val apiAtLeastMarshmallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        // Below API 23 the top row keeps whatever visibility the layout gives it; from API 23 on
        // it is forced visible.
        if (apiAtLeastMarshmallow) {
            findViewById<LinearLayout>(AppIds.ViewIds.layoutNotificationTop).setVisibility(VISIBLE)
        }

        // Light card from Lollipop on, dark card before
        if (apiAtLeastLollipop) {
            setCardBackgroundColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewTitle).setTextColor(Color.BLACK)
            // The text views get this grey and the icons are tinted with the same colour through
            // setColorFilter, so icons and text match on the white card.
            val lighterTextColor = ContextCompat.getColor(context, R.color.darker_gray_text)
            findViewById<TextView>(AppIds.ViewIds.textViewPrecipitation).setTextColor(lighterTextColor)
            findViewById<TextView>(AppIds.ViewIds.textViewMessage).setTextColor(lighterTextColor)
            findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMax).setTextColor(lighterTextColor)
            findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMin).setTextColor(lighterTextColor)
            findViewById<TextView>(AppIds.ViewIds.textViewWind).setTextColor(lighterTextColor)
            findViewById<ImageView>(AppIds.ViewIds.imageViewMaxArrow).setColorFilter(lighterTextColor)
            findViewById<ImageView>(AppIds.ViewIds.imageViewMinArrow).setColorFilter(lighterTextColor)
            findViewById<ImageView>(AppIds.ViewIds.imageViewWind).setColorFilter(lighterTextColor)
            findViewById<ImageView>(AppIds.ViewIds.imageViewPrecipitation).setColorFilter(lighterTextColor)
        } else {
            // Before Lollipop every text and icon is plain white on the black card.
            setCardBackgroundColor(Color.BLACK)
            findViewById<TextView>(AppIds.ViewIds.textViewTitle).setTextColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewPrecipitation).setTextColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewMessage).setTextColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMax).setTextColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMin).setTextColor(Color.WHITE)
            findViewById<TextView>(AppIds.ViewIds.textViewWind).setTextColor(Color.WHITE)
            findViewById<ImageView>(AppIds.ViewIds.imageViewMaxArrow).setColorFilter(Color.WHITE)
            findViewById<ImageView>(AppIds.ViewIds.imageViewMinArrow).setColorFilter(Color.WHITE)
            findViewById<ImageView>(AppIds.ViewIds.imageViewWind).setColorFilter(Color.WHITE)
            findViewById<ImageView>(AppIds.ViewIds.imageViewPrecipitation).setColorFilter(Color.WHITE)
        }

        findViewById<ImageView>(AppIds.ViewIds.imageViewExpand).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.vectalign_vector_drawable_start
            )
        )

        // The sample readings are literal strings, not formatted from any forecast.
        findViewById<TextView>(AppIds.ViewIds.textViewWind).setText("2 m/s")
        findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMax).setText("9°")
        findViewById<TextView>(AppIds.ViewIds.textViewTemperatureMin).setText("2°")

        // The same ImageView is given ic_image_umbrella_closed_icon further down, and that later
        // call replaces this drawable, so the closed umbrella is what is displayed.
        findViewById<ImageView>(AppIds.ViewIds.imageViewPrecipitation).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_image_umbrella_icon
            )
        )
        findViewById<TextView>(AppIds.ViewIds.textViewPrecipitation).setText("0.0 mm")
        findViewById<ImageView>(AppIds.ViewIds.imageViewLogo).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_notification
            )
        )
        findViewById<ImageView>(AppIds.ViewIds.imageViewMaxArrow).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_image_arrow_max
            )
        )
        findViewById<ImageView>(AppIds.ViewIds.imageViewMinArrow).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_image_arrow_min
            )
        )
        findViewById<ImageView>(AppIds.ViewIds.imageViewWind).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_image_wind_icon
            )
        )
        findViewById<ImageView>(AppIds.ViewIds.imageViewPrecipitation).setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_image_umbrella_closed_icon
            )
        )

        findViewById<TextView>(AppIds.ViewIds.textViewTitle).setText("Oslo")
        // Unlike the literal title and sample values, the message comes from a string resource, so
        // Android resolves it for the current locale.
        findViewById<TextView>(AppIds.ViewIds.textViewMessage).setText(context.getString(R.string.summary_notification_mock_auto_text))
    }

    /**
     * Reached only from the click listener set up in onFinishInflate, and uses this view's context
     * to post the notification.
     */
    private fun showDebugNotification() {
        Timber.d("Show debug notification")
        SummaryNotificationHelper.showNotification(context)
    }

    /**
     * Ties the lifetime of any subscription stored in disposable to the view's attachment, so it
     * does not keep running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }
}
