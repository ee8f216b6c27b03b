package no.renrolor.yr.common.view.wind

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.forecast9.WindFormatter
import no.renrolor.yr.domain.dto.WindDto

/**
 * Base of the list rows' wind view (ListWindView; no file held it): an arrow turned to where the wind blows
 * and the speed, styled as selected or, for strong gusts, as an alert.
 */
abstract class WindView : RelativeLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    abstract fun getWindIconView(): AppCompatImageView?

    abstract fun getWindTextView(): AppCompatTextView?

    abstract fun getWindIconType(): Drawable?

    abstract fun applyWindStyle(isSelected: Boolean, isAlert: Boolean)

    fun setWind(wind: WindDto?, isSelected: Boolean) {
        applyWindStyle(isSelected, wind?.gust?.let { WindFormatter.isStrongWind(it) } == true)
        getWindIconView()?.apply {
            getWindIconType()?.let { setImageDrawable(it) }
            rotation = (wind?.direction ?: 0f) + 180
        }
        getWindTextView()?.text = wind?.let { Math.round(WindFormatter.convertSpeed(it.speed)).toString() } ?: ""
        contentDescription = WindFormatter.formatSpeed(context, wind)
    }
}
