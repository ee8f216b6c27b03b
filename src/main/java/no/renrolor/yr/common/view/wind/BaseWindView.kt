/*
 * Binds wind data to an icon view and a speed text view that each subclass supplies. bindTo
 * derives a warning state from the gust and lets the subclass recolor. It then rotates the icon by
 * the direction plus 180 degrees, writes the speed text and reloads the icon. updateColors runs
 * before updateIcon, so an icon resource chosen while recoloring is picked up in the same bind.
 * currentAngle and currentIconResource hold the last applied values, so repeated binds with the
 * same data skip the rotation and the drawable work.
 */
package no.renrolor.yr.common.view.wind

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.forecast9.WindFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.WindDto

/**
 * Base layout showing a rotated wind direction icon and a wind speed text.
 */
abstract class BaseWindView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Added to every rotation; nothing in this class changes it from zero.
     */
    private var rotationOffset = 0f
    private var currentIconResource: Int = 0
    /**
     * Null until the first setAngle call, so the first bind always rotates the icon.
     */
    private var currentAngle: Int? = null

    var brightContextColor: Int = ContextCompat.getColor(context, R.color.white)
    var darkContextColor: Int = ContextCompat.getColor(context, R.color.grey)

    fun bindTo(windDto: WindDto?, isDark: Boolean, withGust: Boolean = false) {
        if (windDto != null) {
            // The warning state comes only from the gust; a null gust counts as not strong.
            val isStrongWind = windDto.gust?.toFloat()?.let { WindFormatter.isStrongWind(it) } == true
            updateColors(isDark, isStrongWind)
            // The fraction is truncated before adding 180, so a direction of 90.7 gives a rotation
            // of 270.
            val direction = windDto.direction.toInt() + 180
            setAngle(direction)
            updateSpeedText(windDto, withGust)
            updateIcon()
        }
        // Set even when windDto is null, so the formatter also receives null.
        contentDescription = WindFormatter.formatSpeed(context, windDto)
    }


    fun bindDirection(windDirection: Float) {
        val direction = windDirection + 180
        setAngle(direction.toInt())
    }

    abstract fun getWindIconView(): ImageView?


    abstract fun getWindTextView(): AppCompatTextView?


    abstract fun getWindIconResource(): Int?

    abstract fun updateColors(isDark: Boolean, warningState: Boolean)

    private fun updateSpeedText(windDto: WindDto, withGust: Boolean) {
        getWindTextView()?.apply {
            val speed = windDto.speed
            text = if (withGust) {
                WindFormatter.formatSpeedWithGust(windDto)
            } else {
                // Converts to the display unit and rounds to a whole number, so 4.6 shows as 5.
                Math.round(WindFormatter.convertSpeed(speed)).toString()
            }
        }
    }

    // Reloads the icon only when the resource has changed since the last update
    private fun updateIcon() {
        // The cache starts at 0, so the first non-null resource always loads.
        val icon = getWindIconResource()?.takeIf { it != currentIconResource }
        icon?.let {
            currentIconResource = it
            ContextCompat.getDrawable(context, currentIconResource)?.let {
                it.mutate().setFilterBitmap(true)
                // Rasterizes the drawable at its intrinsic size and copies it into a new bitmap
                // before wrapping it with antialiasing.
                val emptyBitMap = Bitmap.createBitmap(
                    it.toBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                )
                val windIcon = BitmapDrawable(resources, emptyBitMap)
                windIcon.paint.isAntiAlias = true
                getWindIconView()?.setImageDrawable(windIcon)
            }
        }
    }

    private fun setAngle(angleFloat: Int) {
        val lastAngle = currentAngle
        // A null lastAngle never equals the new angle, so this is a plain change check.
        if (lastAngle == null || lastAngle != angleFloat) {
            currentAngle = angleFloat
            getWindIconView()?.rotation = angleFloat + rotationOffset
        }
    }

}
