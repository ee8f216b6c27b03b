/*
 * Draws three stacked copies of the nowcast_blink drawable as concentric child views inside a
 * RelativeLayout, each smaller and more opaque than the one before, so they read as rings. The
 * rings are built once from every constructor through onCreate, tinted with the current color.
 * setColor later re-tints the same views held in blinkList.
 */
package no.renrolor.yr.common.view.blink

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import no.renrolor.yr.R

class StaticBlinkView : RelativeLayout {

    private val blinkCount = 3
    private val blinkList = arrayListOf<View>()
    private var color = Color.WHITE

    constructor(context: Context) : super(context) {
        onCreate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        onCreate()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        onCreate()
    }

    /**
     * Runs during construction, so the first tint is always white. For index 0, 1 and 2, the scale
     * is 1.0, 0.67 and 0.34, and alpha = 1.15 − scale gives 0.15, 0.48 and 0.81.
     */
    private fun onCreate() {
        (0 until blinkCount).forEach { index ->
            val drawableBlink = ContextCompat.getDrawable(context, R.drawable.nowcast_blink)?.apply {
                colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
            }

            val blinkView = View(context)
            val newScale = 1f - (index * 0.33f) * 1f
            blinkView.background = drawableBlink
            blinkView.scaleX = newScale
            blinkView.scaleY = newScale
            blinkView.alpha = 1.15f - newScale

            blinkList += blinkView
            addView(blinkView)
        }
    }

    /**
     * Resolves the resource to a color and re-applies an SRC_ATOP filter to each ring's
     * background.
     */
    fun setColor(@ColorRes colorRes: Int) {
        color = ContextCompat.getColor(context, colorRes)
        blinkList.forEach { it.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP) }
    }

}
