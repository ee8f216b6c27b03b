package chartview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.renrolor.yr.R

/**
 * An observation chart: a header (title, subtitle, value and two detail icons) above the chart
 * layout of getContentId, and a no-data text shown in place of the chart by showEmpty.
 */
abstract class BaseObservationChart<T> @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val valueView = TextView(context)
    private val primaryDetailView = ImageView(context)
    private val secondaryDetailView = ImageView(context)
    private val emptyView = TextView(context).apply { setText(R.string.observations_no_data) }
    private val contentView = LayoutInflater.from(context).inflate(getContentId(), this, false)

    init {
        orientation = VERTICAL
        listOf(titleView, subtitleView, valueView, primaryDetailView, secondaryDetailView, contentView, emptyView).forEach { addView(it) }
        showContent()
    }

    abstract fun getContentId(): Int

    abstract fun showTemperatures(observations: T?)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String, visibility: Int) {
        subtitleView.text = subtitle
        subtitleView.visibility = visibility
    }

    /** A drawable id, or 0 for none. */
    fun setPrimaryDetail(drawableRes: Int) = setDetail(primaryDetailView, drawableRes)

    fun setSecondaryDetail(drawableRes: Int) = setDetail(secondaryDetailView, drawableRes)

    private fun setDetail(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
        view.visibility = if (drawableRes == 0) GONE else VISIBLE
    }

    fun setValue(text: String, color: Int) {
        valueView.text = text
        valueView.setTextColor(color)
    }

    fun setValueText(text: String) {
        valueView.text = text
    }

    fun showEmpty() {
        contentView.visibility = GONE
        emptyView.visibility = VISIBLE
    }

    fun showContent() {
        contentView.visibility = VISIBLE
        emptyView.visibility = GONE
    }
}
