/*
 * Fills a card laid out as the morning summary notification with fixed sample data, so it can be
 * shown as a preview. All the work happens once in onFinishInflate, after the card's XML children
 * exist. Each child is looked up by id, then given a drawable, a text colour and, where it shows a
 * value, a hard-coded sample text. No state is kept between calls, and no real weather or location
 * data is read.
 */
package no.renrolor.yr.preference

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.R

/**
 * Card showing a mock of the morning summary notification with fixed sample values.
 */
class MockSummaryNotificationView : MaterialCardView {

    /**
     * The three constructors pass straight through to MaterialCardView, so the card can be built
     * in code or inflated from XML with attributes and a default style.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Runs after the card's own children are inflated, so every id looked up below must exist in
     * that layout. Each view is used without a null check, and the explicitly typed ImageView and
     * TextView locals fail at the lookup itself if their view is missing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Square corners, so the card looks like a flat notification rather than a rounded card.
        setRadius(0f)
        val layoutNotificationWind = findViewById<TextView>(R.id.textViewWind)
        val textViewMaxValue = findViewById<TextView>(R.id.textViewTemperatureMax)
        val textViewMinValue = findViewById<TextView>(R.id.textViewTemperatureMin)
        val imageViewPrecipitation = findViewById<ImageView>(R.id.imageViewPrecipitation)
        val textViewPrecipitation = findViewById<TextView>(R.id.textViewPrecipitation)
        val imageViewMaxArrow = findViewById<ImageView>(R.id.imageViewMaxArrow)
        val imageViewMinArrow = findViewById<ImageView>(R.id.imageViewMinArrow)
        val imageViewWind = findViewById<ImageView>(R.id.imageViewWind)
        val layoutNotificationTop = findViewById<LinearLayout>(R.id.layoutNotificationTop)
        val imageViewExpand = findViewById<ImageView>(R.id.imageViewExpand)
        val textViewNotificationHeader = findViewById<TextView>(R.id.textViewNotificationHeader)
        val imageViewLogo: ImageView = findViewById(R.id.imageViewLogo)
        val textViewTitle: TextView = findViewById(R.id.textViewCardTitle)
        val textViewMessage: TextView = findViewById(R.id.textViewMessage)

        // The top row is made visible only on API 23 and above; on older versions it keeps
        // whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layoutNotificationTop.visibility = VISIBLE
        }

        with(imageViewExpand) {
            setImageDrawable(
                ContextCompat.getDrawable(
                    this@MockSummaryNotificationView.context,
                    R.drawable.vectalign_vector_drawable_start
                )
            )
        }

        with(layoutNotificationWind) {
            // The template yields the sample text 2 m/s.
            text = "${2} m/s"
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        with(textViewNotificationHeader) {
            // Each text view here gets the same theme_text_solid colour, read through
            // ContextCompat from the card's context.
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        with(textViewMaxValue) {
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        with(textViewMinValue) {
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        // Sample high and low temperatures, paired with the up and down arrows set below.
        textViewMaxValue.text = "9°"
        textViewMinValue.text = "2°"

        with(imageViewPrecipitation) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.icon_umbrella_open)
            )
        }

        with(textViewPrecipitation) {
            // Sample precipitation amount, shown beside the umbrella icon.
            text = "0.0 mm"
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        with(imageViewLogo) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.ic_notification)
            )
        }
        with(imageViewMaxArrow) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.icon_arrow_up)
            )
        }
        with(imageViewMinArrow) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.icon_arrow_down)
            )
        }
        with(imageViewWind) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.icon_wind)
            )
        }
        with(imageViewPrecipitation) {
            setImageDrawable(
                ContextCompat.getDrawable(this@MockSummaryNotificationView.context, R.drawable.icon_umbrella_open)
            )
        }
        with(textViewTitle) {
            text = "Oslo" // TODO Replace with dynamic string
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }

        with(textViewMessage) {
            // Unlike the other sample texts, the message comes from a string resource, so it
            // follows the app's string translations.
            text = this@MockSummaryNotificationView.context.getString(R.string.summary_notification_mock_auto_text)
            setTextColor(
                ContextCompat.getColor(this@MockSummaryNotificationView.context, R.color.theme_text_solid)
            )
        }
    }
}
