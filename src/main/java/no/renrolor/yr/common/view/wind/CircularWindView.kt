/*
 * Circular wind view that inflates its own layout and finds the icon and text views by id.
 * updateColors inverts the text color in the warning state and makes the text bold. It also stores
 * an icon resource, which the base class reads when it reloads the icon right after recoloring.
 */
package no.renrolor.yr.common.view.wind

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import no.renrolor.yr.R

class CircularWindView(context: Context, attrs: AttributeSet) :
    BaseWindView(context, attrs) {

    private var iconResource = R.drawable.icon_wind_circle

    init {
        inflate(context, R.layout.circular_wind_view, this)
    }

    override fun updateColors(isDark: Boolean, warningState: Boolean) {
        val darkColor = darkContextColor
        val brightColor = brightContextColor
        val normalColor = if (isDark) darkColor else brightColor
        // Swapped against normalColor, so on a dark background the warning text uses the bright
        // color.
        val warningColor = if (isDark) brightColor else darkColor

        getWindTextView()?.apply {
            if (warningState) {
                setTextColor(warningColor)
                // Keeps the current typeface family and only adds bold.
                setTypeface(typeface, Typeface.BOLD)
            } else {
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                setTextColor(normalColor)
            }
        }
        iconResource = selectIconResource(isDark, warningState)
    }

    override fun getWindIconView(): ImageView? = findViewById(R.id.imageViewWindDirection)
    override fun getWindTextView(): AppCompatTextView? = findViewById(R.id.textViewWindSpeed)

    override fun getWindIconResource(): Int? = iconResource


    companion object {
        /**
         * Picks one of four drawables from the two flags.
         */
        fun selectIconResource(isDark: Boolean, warningState: Boolean): Int {
            return if (isDark) {
                if (warningState) R.drawable.icon_wind_circle_dark_filled
                else R.drawable.icon_wind_circle_dark
            } else {
                if (warningState) R.drawable.icon_wind_circle_filled
                else R.drawable.icon_wind_circle
            }
        }
    }

}
