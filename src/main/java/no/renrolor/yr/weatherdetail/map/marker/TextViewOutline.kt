/*
 * Draws text with a coloured outline by rendering it twice in onDraw: a stroke pass using
 * outlineColor, outlineSize and the stored shadow, then a fill pass using the stored text colour
 * with the shadow cleared. Outline and shadow settings are read from the TextViewOutline styleable
 * at construction and can be changed later through the public setters. Both passes change the
 * shared TextPaint and the view's colour, so the overridden setTextColor and setShadowLayer record
 * the caller's values, while the internal passes call the super methods so those records are not
 * overwritten.
 */
package no.renrolor.yr.weatherdetail.map.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import no.renrolor.yr.AppIds
import timber.log.Timber

class TextViewOutline constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var outlineSize: Int = 0
    private var outlineColor: Int = 0
    private var textColor: Int = 0
    
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = 0
    
    /**
     * Kotlin property initialisers run after the AppCompatTextView constructor, so any values the
     * overridden setters stored during super construction have been reset to zero; setAttributes
     * reloads them here.
     */
    init {
        setAttributes(attrs)
    }

    private fun setAttributes(attrs: AttributeSet?) {
        outlineSize = 0
        outlineColor = 0
        // currentTextColor already holds the colour the superclass read from XML, so that colour
        // becomes the fill colour.
        textColor = currentTextColor

        attrs?.let {
            val typedArray =
                getContext().obtainStyledAttributes(it, AppIds.Styleable.TextViewOutline)

            if (typedArray.hasValue(5)){
                outlineSize = typedArray.getDimension(5, 0f).toInt()
            }

            if (typedArray.hasValue(4)){
                outlineColor = typedArray.getColor(4, 0)
            }

            // If any one of indices 0 to 3 is present, all four are read, and each missing one
            // falls back to 0.
            if (typedArray.hasValue(3)
                || typedArray.hasValue(1)
                || typedArray.hasValue(2)
                || typedArray.hasValue(0)){
                shadowRadius = typedArray.getFloat(3, 0f)
                shadowDx = typedArray.getFloat(1, 0f)
                shadowDy = typedArray.getFloat(2, 0f)
                shadowColor = typedArray.getColor(0, 0)
            }

            typedArray.recycle()
        }

        Timber.d("mOutlineSize = %s", outlineSize)
        Timber.d("mOutlineColor = %s", outlineColor)
    }

    private fun applyOutlineStyle() {
        //setup paint for outline
        val paint = this.paint
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineSize.toFloat()

        super.setTextColor(outlineColor)
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    private fun applyFillStyle() {
        //restore paint for the fill
        val paint = this.paint
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f

        super.setTextColor(textColor)
        super.setShadowLayer(0f, 0f, 0f, 0)
    }

    /**
     * The outline style is applied before measuring, so layout is computed with the same paint
     * state that the stroke pass uses.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //measure with the outline style applied
        applyOutlineStyle()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setTextColor(color: Int) {
        //we want to store filling text color
        super.setTextColor(color)
        textColor = color
    }

    override fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        super.setShadowLayer(radius, dx, dy, color)
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor  = color
    }

    fun setOutlineSize(outlineSize: Int) {
        this.outlineSize = outlineSize
    }

    fun setOutlineColor(outlineColor: Int) {
        this.outlineColor = outlineColor
    }

    override fun onDraw(canvas: Canvas) {
        //draw stroke (outline)
        applyOutlineStyle()
        super.onDraw(canvas)

        //draw text fill
        applyFillStyle()
        super.onDraw(canvas)
    }
}
