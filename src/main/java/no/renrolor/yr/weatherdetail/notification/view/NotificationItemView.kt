/*
 * Fills one weather-warning item layout from a NotificationDto: bind writes the date line, title
 * and timing rows, description, area and geographic texts, images, icon and a severity section
 * into child views found by id. setTitleAndDate relies on hasDisplayableTiming to decide whether
 * timing rows appear and on buildTitle to word the start and end lines. No state is kept in
 * fields, so every bind overwrites texts, resets visibilities and clears the image list before
 * refilling it. Image taps and the severity link are passed outward through a caller-supplied
 * listener or an ACTION_VIEW intent.
 */
package no.renrolor.yr.weatherdetail.notification.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.renrolor.yr.library.commonui.utils.ImageLoader
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import java.time.LocalDateTime
import java.util.Locale
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.ImageDto
import no.renrolor.yr.domain.dto.NotificationDto
import no.renrolor.yr.domain.dto.Severity
import extremeweather.ExtremeWeatherFormatter
import app.util3.DateFormatter
import no.lanlelin.utilities.DateFormatterUtil
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.common.util.viewutil.UiUtil

/**
 * Every setter looks its child view up by one of the ViewIds ids, so the layout holding those
 * views must already be in place before bind is called.
 */
class NotificationItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passes the image's URL together with the created ImageView, not the clicked view argument,
     * so the listener receives the view that carries the shared transition name set in addImages.
     */
    private fun handleImageClick(
        onImageClickListener: (String, View) -> Unit,
        image: ImageDto,
        imageView: ImageView,
        view: View
    ) {
        onImageClickListener.invoke(image.url, imageView)
    }

    /**
     * The link is placed on its own line by the leading break tag and is injected into the
     * severity_explanation string as a format argument; the HTML is then rendered by
     * UiUtil.fromHtml. A tap anywhere on the text view opens the URL, and the listener is set
     * again on every bind with a known severity.
     */
    private fun showSeverityExplanation() {
        val severityExplanationUrl = resources.getString(R.string.severity_explanation_link)
        val severityExplanationTitle = resources.getString(R.string.severity_explanation_link_title)
        val severityExplanationLink = String.format("<br/><a href='%s'>%s</a>", severityExplanationUrl, severityExplanationTitle)
        findViewById<TextView>(ViewIds.textViewSeverityExplanation).text = UiUtil.fromHtml(
            resources.getString(R.string.severity_explanation, severityExplanationLink)
        )
        findViewById<TextView>(ViewIds.textViewSeverityExplanation).setOnClickListener { view -> openLink(severityExplanationUrl, this, view) }
    }

    private fun openLink(link: String, item: NotificationItemView, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        item.context.startActivity(intent)
    }

    /**
     * Because && binds tighter than ||, the missing-ending condition applies only to forest fires.
     * For example, a Flood with an onset returns false, a ForestFire with onset and ending returns
     * true, and a ForestFire with onset but no ending returns false.
     */
    private fun hasDisplayableTiming(dto: NotificationDto): Boolean {
        val hasTiming = (dto.onset != null || dto.effective != null)
        val willHaveDetailedInformation = !(
                dto.eventType == EventTypeDto.Landslide ||
                        dto.eventType == EventTypeDto.Flood ||
                        dto.eventType == EventTypeDto.ForestFire && dto.ending == null // if it is a forest fire and don't have end time
                )
        return hasTiming && willHaveDetailedInformation
    }

    /**
     * Hides the area line when the combined description is null or empty, and otherwise shows it.
     */
    private fun setAreaText(dto: NotificationDto) {
        val areaName = NotificationUtil.getAreasDescription(dto.areas)
        if (areaName.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.textViewArea).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.textViewArea).text = areaName
            findViewById<TextView>(ViewIds.textViewArea).visibility = View.VISIBLE
        }
    }

    /**
     * All three marks are cleared first so a check from a previous bind cannot remain. At most one
     * mark is then set; extreme uses the white icon, and any other severity leaves all three
     * empty.
     */
    private fun setColorCheckBox(dto: NotificationDto) {
        findViewById<ImageView>(ViewIds.imageViewCheckModerate).setImageDrawable(null)
        findViewById<ImageView>(ViewIds.imageViewCheckSevere).setImageDrawable(null)
        findViewById<ImageView>(ViewIds.imageViewCheckExtreme).setImageDrawable(null)
        when (dto.severity) {
            Severity.EXTREME ->
                findViewById<ImageView>(ViewIds.imageViewCheckExtreme).setImageResource(R.drawable.icon_check_white)
            Severity.SEVERE ->
                findViewById<ImageView>(ViewIds.imageViewCheckSevere).setImageResource(R.drawable.icon_check)
            Severity.MODERATE ->
                findViewById<ImageView>(ViewIds.imageViewCheckModerate).setImageResource(R.drawable.icon_check)
            else -> {}
        }
    }

    /**
     * Uses onset, falling back to effective. A time on the current local day is prefixed with the
     * "today" string, giving "<today> <interval date>". When neither value parses, the text is
     * cleared.
     */
    private fun setDate(dto: NotificationDto) {
        val parsedDateTime = DateUtil.convertToDateTime(dto.onset ?: dto.effective)
        if (parsedDateTime != null) {
            val dateString = IntervalUtil.getIntervalDate(context, parsedDateTime)
            val dateTodayDateTime = LocalDateTime.now()
            if (DateUtil.isSameDay(parsedDateTime, dateTodayDateTime)) {
                val todayString = context.getString(R.string.today)
                findViewById<TextView>(ViewIds.textViewNotificationDate).text = "$todayString $dateString"
            } else
                findViewById<TextView>(ViewIds.textViewNotificationDate).text = "$dateString"
        } else
            findViewById<TextView>(ViewIds.textViewNotificationDate).text = null
    }

    /**
     * Same show or hide pattern as setAreaText, applied to the formatted geographic domain.
     */
    private fun setGeoText(dto: NotificationDto) {
        val geoDomainDescription = ExtremeWeatherFormatter.getGeographicDomainText(context, dto.geographicDomain)
        if (geoDomainDescription.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.textViewGeographicDomain).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.textViewGeographicDomain).text = geoDomainDescription
            findViewById<TextView>(ViewIds.textViewGeographicDomain).visibility = View.VISIBLE
        }
    }

    /**
     * The timing icon and rows start hidden on every bind and are shown only when timing is
     * displayable and onset is present. An effective-only notification therefore keeps them hidden
     * even though hasDisplayableTiming accepts it.
     */
    private fun setTitleAndDate(dto: NotificationDto) {
        findViewById<ImageView>(ViewIds.imageViewNotificationTime).visibility = View.GONE
        findViewById<TextView>(ViewIds.textViewNotificationStart).visibility = View.GONE
        findViewById<TextView>(ViewIds.textViewNotificationEnd).visibility = View.GONE

        findViewById<TextView>(ViewIds.textViewNotificationTitle).text = dto.title
        if (hasDisplayableTiming(dto)) {
            val onsetOrEffectiveDate = DateUtil.convertToDateTime(dto.onset ?: dto.effective)
            // With onset non-null, onsetOrEffectiveDate is the parsed onset. If ending is missing
            // or unparsable, the end row is still made visible with null text and the icon shows
            // start only.
            if (dto.onset != null) {
                findViewById<TextView>(ViewIds.textViewNotificationStart).text =
                    if (onsetOrEffectiveDate == null) null else
                        buildTitle(context, dto, onsetOrEffectiveDate, true)
                val endingDate = DateUtil.convertToDateTime(dto.ending)

                findViewById<TextView>(ViewIds.textViewNotificationEnd).text =
                    if (endingDate == null) null else
                        buildTitle(context, dto, endingDate, false)
                findViewById<ImageView>(ViewIds.imageViewNotificationTime).setImageResource(
                    when (endingDate) {
                        null -> R.drawable.ic_notification_start_24px
                        else -> R.drawable.ic_notification_start_end_24px
                    }
                )
                findViewById<ImageView>(ViewIds.imageViewNotificationTime).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.textViewNotificationStart).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.textViewNotificationEnd).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds "<day> <date> <time> - <phrase>", where the increase flag selects the start phrase
     * (true) or the end phrase (false).
     */
    private fun buildTitle(context: Context, dto: NotificationDto, time: LocalDateTime, increase: Boolean): String {
        // dayOfWeek.value runs from Monday=1 to Sunday=7, and % 7 + 1 maps it to a Sunday-first
        // number: Monday→2, Saturday→7, Sunday→1. Flood and Landslide join the date and time with
        // ", " and format the time with DateFormatter.formatTime; other events join them with a
        // space and use HourFormatUtil.formatHour.
        val formatDay = when (dto.eventType) {
            EventTypeDto.Flood, EventTypeDto.Landslide ->
                DateFormatterUtil.getDayNameFromNumber((time.dayOfWeek.value % 7 + 1).toString(), context) + " " +
                        IntervalUtil.getIntervalDate(context, time) + ", " +
                        DateFormatter.formatTime(time)
            else ->
                DateFormatterUtil.getDayNameFromNumber((time.dayOfWeek.value % 7 + 1).toString(), context) + " " +
                        IntervalUtil.getIntervalDate(context, time) + " " +
                        HourFormatUtil.formatHour(time)
        }
        // Wind events have their own start and end wording, while all other events share the
        // generic strings.
        val increaseOrDecrease = if (dto.eventType == EventTypeDto.Wind) {
            context.getString(
                when (increase) {
                    true -> R.string.notification_wind_title_increase
                    false -> R.string.notification_wind_title_decrease
                }
            )
        } else {
            context.getString(
                when (increase) {
                    true -> R.string.notification_title_increase
                    false -> R.string.notification_title_decrease
                }
            )
        }
        // The phrase is lowercased with the default locale because it follows the date inside the
        // sentence.
        return if (formatDay.isEmpty()) increaseOrDecrease
        else String.format(
            "%s - %s",
            formatDay,
            increaseOrDecrease.lowercase(Locale.getDefault())
        )
    }

    /**
     * Adds one ImageView per entry in dto.images, in list order. adjustViewBounds lets each
     * full-width view take a height that keeps the image's aspect ratio.
     */
    private fun addImages(
        dto: NotificationDto,
        imageLoader: ImageLoader,
        onImageClickListener: (String, View) -> Unit
    ) {
        for (image in dto.images) {
            val imageView = ImageView(context)
            imageView.adjustViewBounds = true
            imageLoader.load(image.url, imageView)
            imageView.setOnClickListener { view -> handleImageClick(onImageClickListener, image, imageView, view) }

            // transitionName exists only from Lollipop on; every image receives the same name from
            // R.string.transition_image.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                imageView.transitionName = context.getString(R.string.transition_image)
            // The image description becomes the accessibility label.
            imageView.contentDescription = image.description
            findViewById<LinearLayout>(ViewIds.linearLayoutImages).addView(imageView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Must be called after the child views exist; it can be called again for another notification
     * because each step resets what it writes.
     */
    fun bind(
        imageLoaderUtil: ImageLoader,
        notification: NotificationDto,
        onImageClickListener: (String, View) -> Unit
    ) {
        setDate(notification)
        findViewById<TextView>(ViewIds.textViewNotificationDescription).text = notification.description
        setTitleAndDate(notification)
        // Clearing before addImages keeps images from earlier binds from accumulating.
        findViewById<LinearLayout>(ViewIds.linearLayoutImages).removeAllViews()
        setAreaText(notification)
        addImages(
            notification,
            imageLoaderUtil,
            onImageClickListener
        )
        setGeoText(notification)
        findViewById<TextView>(ViewIds.textViewNotificationConsequences).text = notification.consequences
        findViewById<TextView>(ViewIds.textViewNotificationInstruction).text = notification.instruction
        findViewById<ImageView>(ViewIds.imageViewNotificationIcon).setImageResource(
            NotificationUtil.getNotificationIcon(
                notification.eventType,
                notification.severity
            )
        )
        // The severity title, the three check marks and the explanation are shown or hidden
        // together. The subtitle text and the check marks are refreshed only for a known severity.
        if (notification.severity != Severity.Unknown) {
            findViewById<TextView>(ViewIds.textViewNotificationSubTitle).text =
                ExtremeWeatherFormatter.getSubtitle(findViewById<TextView>(ViewIds.textViewNotificationSubTitle).context, notification)
                    .capitalize()
            showSeverityExplanation()
            setColorCheckBox(notification)
            findViewById<TextView>(ViewIds.textViewSeverityTitle).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.imageViewCheckModerate).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.imageViewCheckSevere).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.imageViewCheckExtreme).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.textViewSeverityExplanation).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.textViewSeverityTitle).visibility = View.GONE
            findViewById<ImageView>(ViewIds.imageViewCheckModerate).visibility = View.GONE
            findViewById<ImageView>(ViewIds.imageViewCheckSevere).visibility = View.GONE
            findViewById<ImageView>(ViewIds.imageViewCheckExtreme).visibility = View.GONE
            findViewById<TextView>(ViewIds.textViewSeverityExplanation).visibility = View.GONE
        }
    }
}
