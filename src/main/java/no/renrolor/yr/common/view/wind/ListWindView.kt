/*
 * Provides the list-row variant of WindView. Each constructor inflates list_wind_view into this
 * view, and the overrides give the base class the arrow image and speed text from that layout.
 * applyWindStyle tints both with one colour, then loads the arrow drawable that getWindIconType
 * returns.
 */
package no.renrolor.yr.common.view.wind

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import no.renrolor.yr.R

class ListWindView : WindView {
    /**
     * Stays null until applyWindStyle has run at least once.
     */
    private var windIcon: Drawable? = null

    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(context, R.layout.list_wind_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        RelativeLayout.inflate(context, R.layout.list_wind_view, this)
    }

    override fun getWindIconView(): AppCompatImageView? {
        return findViewById(R.id.imageViewWindDirection)
    }

    override fun getWindTextView(): AppCompatTextView? {
        return findViewById(R.id.textViewWindSpeed)
    }

    override fun getWindIconType(): Drawable? {
        return windIcon
    }

    override fun applyWindStyle(isSelected: Boolean, isAlert: Boolean) {
        // Selection is checked before alert, so a selected alert row is white, and red appears
        // only on unselected alert rows.
        val colorResId = when {
            isSelected -> R.color.white
            isAlert -> R.color.alert_red
            else -> R.color.darker_gray_text
        }
        val iconTint = ContextCompat.getColor(context, colorResId)
        getWindIconView()?.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
        getWindTextView()?.setTextColor(iconTint)
        ContextCompat.getDrawable(context, R.drawable.ic_arrow_wind_graph_black)?.let { windIcon = it }
    }
}
