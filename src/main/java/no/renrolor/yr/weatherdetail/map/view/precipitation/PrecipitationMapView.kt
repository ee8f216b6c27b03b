/*
 * Drives the timeline under a precipitation map: a seek bar that steps through overlay frames, a
 * play/pause button, a "now" marker with start and end labels, and a loading state. The host
 * passes frames and a seek callback through setOverlayItems, and an autoplay callback through
 * setAutoPlayListener. The autoPlaying flag is shared by the button handler, the icon methods and
 * user drags on the seek bar. Child views are looked up by id on each access, so the layout must
 * be inflated before any method is called.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import no.renrolor.yr.R
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.util.ClockSettings
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class PrecipitationMapView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Lets the button act as a toggle; showPlayIcon and showPauseIcon also set it, so the host can
     * keep it in step with real playback.
     */
    private var autoPlaying: Boolean = false
    private var autoPlayListener: ((Boolean) -> Unit)? = null

    private val buttonAutoPlay get() = findViewById<ImageButton>(R.id.buttonAutoPlay)
    private val seekBarPrecipitationOverlay get() = findViewById<SeekBar>(R.id.seekBarPrecipitationOverlay)
    private val textViewTimeLineEnd get() = findViewById<TextView>(R.id.textViewTimeLineEnd)
    private val textViewTimeLineStart get() = findViewById<TextView>(R.id.textViewTimeLineStart)
    private val textViewTimeLineNow get() = findViewById<TextView>(R.id.textViewTimeLineNow)
    private val viewNow get() = findViewById<View>(R.id.viewNow)
    private val progressBarTimeLineOverlay get() = findViewById<ProgressBar>(R.id.progressBarTimeLineOverlay)
    private val timeLineLoadingOverlay get() = findViewById<View>(R.id.timeLineLoadingOverlay)
    private val textViewMapSeekBarTime get() = findViewById<TextView>(R.id.textViewMapSeekBarTime)

    fun setAutoPlayListener(autoPlayListener: (Boolean) -> Unit) {
        this.autoPlayListener = autoPlayListener
        // The icon is not changed here; it changes only when showPlayIcon or showPauseIcon is
        // called.
        buttonAutoPlay.setOnClickListener {
            if (autoPlaying) {
                notifyAutoPlayStopped()
            } else {
                AppUtils.markAutoPlayUsed(it.context)
                autoPlaying = true
                autoPlayListener(true)
            }
        }
    }

    fun setInfoButtonClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.fabPrecipitationInfo).setOnClickListener(listener)
    }

    /**
     * Used by both the button and user drags, and it sends false even when nothing was playing.
     */
    private fun notifyAutoPlayStopped() {
        autoPlaying = false
        autoPlayListener?.invoke(false)
    }

    fun showPlayIcon() {
        autoPlaying = false
        buttonAutoPlay?.setImageResource(R.drawable.ic_play_black_24dp)
    }

    fun showPauseIcon() {
        autoPlaying = true
        buttonAutoPlay.setImageResource(R.drawable.ic_pause_black_24dp)
    }

    var progress: Int
        get() = seekBarPrecipitationOverlay.progress
        set(value) {
            seekBarPrecipitationOverlay.progress = value
        }

    fun setOverlayItems(
        overlayItems: List<PrecipitationOverlayItem>,
        seekBarChanged: (Int) -> Unit
    ) {
        // Prefers the first item flagged current, else the last one. For example, five items with
        // none current give index 4. An empty list gives null and index -1.
        val currentItem = overlayItems.firstOrNull { it.isCurrent } ?: overlayItems.lastOrNull()
        // The now marker and its labels are shown only if some item is flagged as the now marker.
        val hasNextItem = overlayItems.firstOrNull { it.isNowMarker } != null
        val currentPosition = overlayItems.indexOf(currentItem)
        Timber.d("Index now: %s", currentPosition)
        // Setting the max to size - 1 makes each progress value an item index.
        seekBarPrecipitationOverlay.max = overlayItems.size - 1
        seekBarPrecipitationOverlay.progress = currentPosition
        seekBarPrecipitationOverlay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Changes made in code, such as the progress setter, also reach seekBarChanged, but
            // only drags by the user stop autoplay.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    notifyAutoPlayStopped()
                }
                seekBarChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        setNowTimeStamp(hasNextItem)
        if (currentItem != null) {
            setSeekBarTimeStamp(currentItem.timeStamp)
        }
    }

    private fun setNowTimeStamp(hasNextItem: Boolean) {
        if(hasNextItem) {
            textViewTimeLineEnd.visibility = View.VISIBLE
            textViewTimeLineStart.visibility = View.VISIBLE
            textViewTimeLineNow.visibility = View.VISIBLE
            viewNow.visibility = View.VISIBLE
            val nowViewWidth = resources.getDimensionPixelSize(R.dimen.map_time_line_now_width)
            // Uses the thumb's current place, which was just set to the current item. For example,
            // a seek bar x of 40, a thumbOffset of 20 and a thumb center of 100 give 150; with a
            // now width of 60, the label x becomes 120.
            val thumbX = seekBarPrecipitationOverlay.x + seekBarPrecipitationOverlay.thumbOffset / 2 + seekBarPrecipitationOverlay.thumb.bounds.exactCenterX()
            textViewTimeLineNow.x = thumbX - nowViewWidth * 0.5f
            viewNow.x = thumbX
            // Box overlap - hide end text
            if (textViewTimeLineNow.x + nowViewWidth > textViewTimeLineEnd.left) {
                textViewTimeLineEnd.visibility = View.GONE
            }

            // Hides the start label when the now label begins left of its right edge.
            if (textViewTimeLineNow.x < textViewTimeLineStart.right) {
                textViewTimeLineStart.visibility = View.GONE
            }
        } else{
            // INVISIBLE keeps the labels' space in the layout, while the marker line is removed
            // with GONE.
            textViewTimeLineStart.visibility = View.INVISIBLE
            textViewTimeLineEnd.visibility = View.INVISIBLE
            textViewTimeLineNow.visibility = View.INVISIBLE
            viewNow.visibility = View.GONE
        }
    }

    /**
     * Disables both controls so no seek or play happens while frames load.
     */
    fun startLoading() {
        seekBarPrecipitationOverlay.isEnabled = false
        buttonAutoPlay.isEnabled = false
        progressBarTimeLineOverlay.visibility = View.VISIBLE
        timeLineLoadingOverlay.visibility = View.VISIBLE
        textViewMapSeekBarTime.visibility = View.INVISIBLE
    }

    fun stopLoading() {
        buttonAutoPlay.isEnabled = true
        seekBarPrecipitationOverlay.isEnabled = true
        buttonAutoPlay.visibility = View.VISIBLE
        textViewMapSeekBarTime.visibility = View.VISIBLE
        progressBarTimeLineOverlay.visibility = View.GONE
        timeLineLoadingOverlay.visibility = View.GONE
    }

    fun setSeekBarTimeStamp(timeStamp: ZonedDateTime) {
        // Converts the instant to the device's default zone and formats it with the pattern chosen
        // by the clock settings.
        textViewMapSeekBarTime.text = timeStamp
            .toOffsetDateTime()
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern(ClockSettings.timeFormatter(context)))
        // The 24-hour format gets the 16 text size, and the 12-hour format gets the 14 size.
        textViewMapSeekBarTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(if (ClockSettings.is24Hour(context))R.dimen.text_size_16 else R.dimen.text_size_14))
    }

    fun showLoadingOverlay() {
        // Re-enables the controls and hides the progress bar, then shows only the overlay again.
        stopLoading()
        timeLineLoadingOverlay.visibility = View.VISIBLE
    }
}
