/*
 * A panel that slides down to show a location's name, region, sub-region, elevation and
 * coordinates, plus a tappable list of weather warnings coloured by severity. bindTo works as a
 * toggle: while hidden it fills the panel and animates it in, otherwise it animates it out, and a
 * tap anywhere on the panel also hides it. The isHidden flag changes only when a slide animation
 * ends, so a bindTo call during an animation still sees the earlier state. The binding is created
 * in onFinishInflate, so bindTo and hide need the view to have been inflated from a layout first.
 */
package no.renrolor.yr.weatherdetail.view

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import no.renrolor.yr.R
import no.renrolor.yr.common.util.DistanceUtil
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.common.util.WeatherUtil
import no.renrolor.yr.common.util.theme.ThemeAttributes
import no.renrolor.yr.databinding.IncludeLocationInfoBinding
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationDto
import no.renrolor.yr.domain.dto.Severity
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class LocationInfoView : FrameLayout {
    /**
     * Set only in onFinishInflate, so it is still uninitialized if the view was built in code and
     * never inflated.
     */
    private lateinit var binding: IncludeLocationInfoBinding

    // passed function to invoke when view is hidden
    private var onHide: (() -> Unit)? = null

    /**
     * Starts true, so the first bindTo shows the panel.
     */
    private var isHidden = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = IncludeLocationInfoBinding.bind(this)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    /**
     * Each call replaces the stored onHide callback and the click listener. onShow runs right
     * after the show animations start, not when they finish.
     */
    fun bindTo(
        locationForecast: LocationForecast,
        onNotificationClicked: (String) -> Unit,
        onHide: () -> Unit,
        onShow: () -> Unit,
    ) {
        this.onHide = onHide

        // The content is refreshed only on the show path. When hiding, locationForecast is not
        // read.
        if (isHidden) {
            this.show()

            setLocationInfo(locationForecast.location)
            addNotifications(
                locationForecast.notificationsWrapperDto?.notifications?.notifications,
                onNotificationClicked,
            )
            onShow.invoke()
        } else {
            this.hide()
        }

        this.setOnClickListener {
            this.hide()
        }
    }

    private fun addNotifications(
        notifications: List<NotificationDto>?,
        onNotificationClicked: (notificationId: String) -> Unit,
    ) {
        // Clears earlier warnings so that showing the panel again does not stack duplicates.
        binding.layoutNotifications.removeAllViews()

        notifications?.forEach { notification ->
            fun getSeverityBackgroundColor(notification: NotificationDto): Int {
                // Any severity other than the three listed falls back to the theme surface colour.
                val severityBackground = when (notification.severity) {
                    Severity.MODERATE -> R.color.warning_yellow
                    Severity.SEVERE -> R.color.warning_orange
                    Severity.EXTREME -> R.color.warning_red
                    else -> R.color.theme_surface
                }
                return severityBackground
            }

            val textView = TextView(context)
            textView.setTextColor(Color.BLACK)

            val padding = this.resources.getDimensionPixelSize(R.dimen.padding_s)
            textView.setPadding(padding, 0, padding, 0)

            val background =
                ContextCompat.getDrawable(context, R.drawable.background_notification_detail)
            val backgroundColor = getSeverityBackgroundColor(notification)
            // The tint is applied only if the drawable resolved. The background then stays null
            // otherwise.
            background?.setTint(ContextCompat.getColor(context, backgroundColor))
            textView.background = background

            // View.foreground on a TextView exists only from API 23, so older devices get no touch
            // feedback layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.foreground = ContextCompat.getDrawable(
                    context,
                    ThemeAttributes.resolveAttribute(context, R.attr.selectableItemBackground),
                )
            }

            // This resource colour replaces the plain black set above, so it is the colour that
            // shows.
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))

            textView.elevation = context.resources.getDimension(R.dimen.warning_elevation)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.text = NotificationUtil.getNotificationTitle(context, notification)
            textView.compoundDrawablePadding = padding
            // Long titles are cut to two lines with an ellipsis at the end.
            textView.maxLines = 2
            textView.ellipsize = TextUtils.TruncateAt.END
            // The icon goes on the start side, which is left in left-to-right layouts and right in
            // right-to-left ones.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    context,
                    NotificationUtil.getNotificationIcon(
                        notification.eventType,
                        notification.severity,
                    ),
                ),
                null,
                null,
                null,
            )

            val notificationMargin = this.resources.getDimensionPixelSize(R.dimen.padding_xxs)
            // Each warning fills the width at a fixed height, with the same small margin on all
            // four sides.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.resources.getDimensionPixelSize(R.dimen.notification_height),
            )
            params.topMargin = notificationMargin
            params.leftMargin = notificationMargin
            params.rightMargin = notificationMargin
            params.bottomMargin = notificationMargin

            // The id is captured per item, so each click reports its own notification.
            val notificationId = notification.id
            textView.setOnClickListener {
                onNotificationClicked(notificationId)
            }

            binding.layoutNotifications.addView(textView, params)
        }
    }

    private fun setLocationInfo(location: LocationDto) {
        binding.textViewLocationName.text = location.name

        binding.textViewRegion.text =
            WeatherUtil.getLocationRegionInfo(context, location)

        binding.textViewSubRegion.text =
            WeatherUtil.getLocationSubRegionInfo(location)

        // The altitude row appears only when an elevation exists, and is removed from the layout
        // otherwise.
        location.elevation?.let {
            binding.textViewAltitude.text = DistanceUtil.getElevationText(context, it)
            binding.textViewAltitude.visibility = VISIBLE
        } ?: run {
            binding.textViewAltitude.visibility = GONE
        }

        val lat = location.position?.lat
        val lng = location.position?.lon

        if (lat != null && lng != null) {
            // Rounds to four decimals in the default locale. For example, 59.91387 and 10.75225
            // become "59.9139, 10.7523", or use comma decimals in locales that write them that
            // way.
            val latLngText = String.format("%.4f, %.4f", lat, lng)
            binding.textViewLatLng.text = latLngText
            binding.textViewLatLng.contentDescription =
                resources.getString(R.string.accessibility_lat_lng, latLngText)
            binding.textViewLatLng.visibility = VISIBLE
        } else {
            binding.textViewLatLng.visibility = GONE
        }
    }

    /**
     * The background fades in over 600 ms, and the content fades in over 200 ms after a 200 ms
     * delay. At the same time the card slides down into place.
     */
    private fun show() {
        this.visibility = VISIBLE
        binding.viewLocationInfoBackground.alpha = 0f
        binding.viewLocationInfoBackground.animate()
            .setDuration(600)
            .alpha(1f)
            .start()

        binding.layoutLocationInfo.alpha = 0f
        binding.layoutLocationInfo.animate()
            .setStartDelay(200)
            .setDuration(200)
            .alpha(1f)
            .start()

        // Offsets the card by the whole view's height so that it starts fully above. Before layout
        // the height is 0, so the card does not move.
        binding.cardViewLocationInfo.translationY = -height.toFloat()
        binding.cardViewLocationInfo.animate().translationY(0f).setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                this@LocationInfoView.isHidden = false
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }).start()
    }

    /**
     * Calls onHide before the animations start. The content fades out in 100 ms and the background
     * in 300 ms, while the card slides up over 200 ms. Only when that slide ends is the view set
     * to GONE and marked hidden.
     */
    fun hide() {
        onHide?.invoke()

        binding.layoutLocationInfo.alpha = 1f
        binding.layoutLocationInfo.animate()
            .setDuration(100)
            .alpha(0f)
            .start()

        binding.viewLocationInfoBackground.alpha = 1f
        binding.viewLocationInfoBackground.animate()
            .setDuration(300)
            .alpha(0f)
            .start()

        // Starts the slide from the fully shown position, even if a show slide was interrupted
        // partway through.
        binding.cardViewLocationInfo.translationY = 0f
        binding.cardViewLocationInfo.animate().translationY(-height.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    this@LocationInfoView.visibility = GONE
                    this@LocationInfoView.isHidden = true
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()
    }
}
