/*
 * Base view for an observation card laid out vertically. A subclass supplies the chart layout id
 * and draws its T data in showTemperatures. The setters change the header texts, colours and
 * detail icons. showEmpty, showUnavailable and showContent switch between the chart and a single
 * message view.
 */
package chartview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.renrolor.yr.R

/**
 * An observation chart: a header (title, value and detail icon, then subtitle, second value and
 * detail icon) above the chart layout of getContentId, and a no-data or unavailable text shown in
 * place of the chart by showEmpty/showUnavailable.
 */
abstract class BaseObservationChart<T> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val valueView = TextView(context)
    private val secondaryValueView = TextView(context)
    private val primaryDetailView = ImageView(context)
    private val secondaryDetailView = ImageView(context)
    private val emptyView = TextView(context)
    /**
     * getContentId is called from a property initializer while the base constructor runs, before
     * any subclass field is set, so its result must not depend on the subclass's own state.
     */
    private val contentView = LayoutInflater.from(context).inflate(getContentId(), this, false)

    init {
        orientation = VERTICAL
        // The order of addition is the order on screen: the header views, then the chart, then the
        // message view last.
        listOf(titleView, valueView, primaryDetailView, subtitleView, secondaryValueView, secondaryDetailView, contentView, emptyView).forEach { addView(it) }
        // The card starts with the chart visible and the message hidden.
        showContent()
    }

    abstract fun getContentId(): Int

    abstract fun showTemperatures(observations: T?)

    /**
     * Passing GONE as visibility hides the title while its text is still set.
     */
    fun setTitle(title: String, visibility: Int = VISIBLE) {
        titleView.text = title
        titleView.visibility = visibility
    }

    fun setSubtitle(subtitle: String, visibility: Int = VISIBLE) {
        subtitleView.text = subtitle
        subtitleView.visibility = visibility
    }

    /** A drawable id, or 0 for none, turned by degrees (none when null). */
    fun setPrimaryDetail(drawableId: Int, degrees: Int? = null, visibility: Int = if (drawableId == 0) GONE else VISIBLE) =
        setDetail(primaryDetailView, drawableId, degrees, visibility)

    /**
     * As with the primary detail, drawableId 0 makes the default visibility GONE, so
     * setSecondaryDetail(0) hides the icon.
     */
    fun setSecondaryDetail(drawableId: Int, degrees: Int? = null, visibility: Int = if (drawableId == 0) GONE else VISIBLE) =
        setDetail(secondaryDetailView, drawableId, degrees, visibility)

    private fun setDetail(view: ImageView, drawableId: Int, degrees: Int?, visibility: Int) {
        view.setImageResource(drawableId)
        // A null degrees resets the rotation to 0, so a reused view does not keep an earlier
        // rotation.
        view.rotation = degrees?.toFloat() ?: 0f
        view.visibility = visibility
    }

    fun setValue(text: CharSequence, color: Int) {
        valueView.text = text
        valueView.setTextColor(color)
    }

    /**
     * Only the text changes, so the colour from an earlier setValue stays in place.
     */
    fun setValueText(text: CharSequence) {
        valueView.text = text
    }

    fun setSecondaryValue(text: CharSequence, color: Int) {
        secondaryValueView.text = text
        secondaryValueView.setTextColor(color)
    }

    fun setSecondaryValueText(text: CharSequence) {
        secondaryValueView.text = text
    }

    fun showEmpty() = showMessage(R.string.observations_no_data)

    /** The station measures the field but has no values for it now. */
    fun showUnavailable() = showMessage(R.string.observation_item_not_available)

    private fun showMessage(text: Int) {
        // Both messages share this one view, so whichever call comes last sets the text.
        emptyView.setText(text)
        contentView.visibility = GONE
        emptyView.visibility = VISIBLE
    }

    /**
     * Brings the chart back after showEmpty or showUnavailable; the message text stays set but is
     * hidden.
     */
    fun showContent() {
        contentView.visibility = VISIBLE
        emptyView.visibility = GONE
    }
}
