/*
 * Renders the location marker off screen. createIcon sets the name, measures the stacked name and
 * pin at their natural size, lays them out from the origin, and draws them into a new bitmap of
 * exactly that size.
 */
package no.renrolor.yr.weatherdetail.map.view.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import no.renrolor.yr.R

/** The location's map marker: its name above a pin, drawn to a bitmap whose anchor is the pin's tip. */
class MarkerIconView(context: Context) : LinearLayout(context) {
    private val nameView = TextView(context)
    /**
     * Fractions of the bitmap (centre, bottom edge); they hold for any name width because the
     * children are centred.
     */
    val anchorU = 0.5f
    val anchorV = 1f

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(nameView)
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_location) })
    }

    fun createIcon(name: String?): Bitmap {
        nameView.text = name
        // UNSPECIFIED lets a long name widen the bitmap instead of being cut.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
        return Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }
}
