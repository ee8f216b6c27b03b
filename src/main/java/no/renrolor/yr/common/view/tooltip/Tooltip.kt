/*
 * Shows a title and description in a rounded, colored bubble inside a PopupWindow, with a matching
 * triangle above it that points back at an anchor view. The content view is built while the popup
 * is initialized, and then the init block wires the touch, layout and detach listeners. show
 * registers a one-shot layout listener that moves the popup under the anchor's center. That
 * listener hands off to a second one-shot listener that slides the arrow over the anchor. Touches,
 * anchor detachment and dismiss all close the popup, and onDismiss runs either through the popup's
 * dismiss listener or directly when the popup isn't showing.
 */
package no.renrolor.yr.common.view.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import logging.Logger
import util.DeviceInfo

/**
 * Tooltip shown in a popup below an anchor view. The arrow position is
 * updated by the arrowLayoutListener once the content has been laid out.
 */
class Tooltip(private val anchorView: View,
              private val title: String,
              private val description: String,
              private val onDismiss: () -> Unit,
              private val backgroundColor: Int? = null,
              private val textColorValue: Int? = null) {

    private val context: Context = anchorView.context
    private val res = context.resources
    private val contentMargin = res.getDimension(R.dimen.default_tooltip_margin)
    private val padding = res.getDimension(R.dimen.padding_m)
    /**
     * 4dp converted to pixels, shared by the popup, the bubble, the arrow and the outer layout.
     */
    private val elevation = DeviceInfo.dpToPx(4.0f)

    /**
     * Assigned inside popupWindow's initializer through createContentView, so it is ready before
     * the init block reads it.
     */
    private lateinit var contentView: LinearLayout
    private lateinit var arrowView: ImageView

    private val touchProxyListener: View.OnTouchListener

    /**
     * Declared before the listeners, so createContentView runs here while those listeners are
     * still unassigned.
     */
    private val popupWindow: PopupWindow = PopupWindow(context).apply {
        setBackgroundDrawable(null)
        isClippingEnabled = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val content = createContentView()
        this@Tooltip.contentView = content as LinearLayout

        setContentView(content)
        isOutsideTouchable = true
        // Runs whenever the popup closes: it reports the close and stops watching the anchor's
        // attach state, which show started.
        setOnDismissListener {
            onDismiss.invoke()
            anchorView.removeOnAttachStateChangeListener(mOnAttachStateChangeListener)
        }
        setAnimationStyle(R.style.PopupAnimationFadeAndScale)
    }

 /**
  * layoutListener and arrowLayoutListener each remove themselves on their first call, so each show
  * positions the popup once and then the arrow once.
  */
 private lateinit var layoutListener : ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var arrowLayoutListener : ViewTreeObserver.OnGlobalLayoutListener

    private lateinit var mOnAttachStateChangeListener: View.OnAttachStateChangeListener

    init {

        // ACTION_OUTSIDE arrives because the popup is outside-touchable, and ACTION_UP covers a
        // tap inside the bubble, so any tap closes it; the event is consumed in both cases.
        touchProxyListener = View.OnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE || event.action == MotionEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        // touchProxyListener is only assigned just above, after popupWindow's initializer has
        // already built the content view, so this call is what attaches it to the outer layout.
        contentView.setOnTouchListener(touchProxyListener)

        layoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs after layout because calculateLocation needs the measured content width.
                val right = calculateLocation()

                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Swapping listeners before update means the next layout pass places the arrow
                // instead of moving the popup again.
                contentView.viewTreeObserver.addOnGlobalLayoutListener(arrowLayoutListener)

                // Moves the popup to the computed screen point and keeps its width and height
                // fields.
                popupWindow.update(right.x.toInt(), right.y.toInt(), popupWindow.width, popupWindow.height)
            }

        }
        arrowLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val anchorRect = DeviceInfo.getViewRect(anchorView)
                val contentRect = DeviceInfo.getViewRect(contentView)

                val arrowLeftPadding = DeviceInfo.dpToPx(2.0f)
                val contentPaddingLeft = contentView.paddingLeft + arrowLeftPadding
                val contentCenterX = contentRect.width() / 2f

                // Half the bubble width minus half the arrow width, shifted by how far the
                // bubble's center sits right of the anchor's. With a bubble 240 wide, an arrow 24
                // wide, a bubble center of 200 and an anchor center of 170, this gives 120 - 12 -
                // 30 = 78.
                val arrowOffset = (contentCenterX - arrowView.width / 2f) - (contentRect.centerX() - anchorRect.centerX())

                var arrowMidX = arrowOffset

                // Keeps the arrow inside the bubble. At or below contentPaddingLeft it is pinned
                // there. Past the right side it is pinned contentPaddingLeft in from the edge, so
                // with width 240, arrow 24 and inset 14, an offset of 210 becomes 202.
                if (arrowMidX > contentPaddingLeft) {
                    if (arrowOffset + arrowView.width + contentPaddingLeft> contentRect.width() )
                        arrowMidX = contentRect.width() - arrowView.width - contentPaddingLeft
                } else {
                    arrowMidX = contentPaddingLeft
                }
                // Keeps the arrow's laid-out vertical position, shifted down one pixel.
                val arrowWindowOffsetY = arrowView.top + 1f
                arrowView.x = arrowMidX
                arrowView.y = arrowWindowOffsetY
            }
        }

        mOnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }
            // If the anchor leaves its window, the popup closes with it.
            override fun onViewDetachedFromWindow(v: View) {
                dismiss()
            }
        }
    }

    /**
     * Centers the popup horizontally on the anchor and places it contentMargin below the anchor's
     * bottom, in getViewRectOnScreen's coordinates. An anchor centered at x 200 with bottom 500,
     * content 240 wide and a margin of 16 give 80, 516.
     */
    private fun calculateLocation() : PointF {
        val p = PointF()

        val rect = DeviceInfo.getViewRectOnScreen(anchorView)

        val anchorMidPoint = PointF(
                rect.centerX(),
                rect.centerY())

        p.x = (anchorMidPoint.x - contentView.width / 2f)

        p.y = rect.bottom + contentMargin

        return p
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createContentView(): View {
        // One color, defaulting to color_core_blue_600, fills both the bubble and the arrow so
        // they read as one shape.
        val color = backgroundColor ?: ContextCompat.getColor(context, R.color.color_core_blue_600)
        val gd = GradientDrawable().apply {
            setColor(color)
        }
        gd.cornerRadius = DeviceInfo.dpToPx(10.0f)

        val lParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0f
        )

        val paddingM = padding.toInt()

        // The inner bubble has a rounded background, a vertical stack and padding_m on every side.
        val textContainer = LinearLayout(context).apply {
            background = gd
            layoutParams = lParams
            orientation = LinearLayout.VERTICAL
            setPadding(paddingM, paddingM, paddingM, paddingM)
        }

        val textColor = textColorValue ?: ContextCompat.getColor(context, R.color.color_base_white)

        TextView(context).apply {
            layoutParams = lParams
            text = title
            setTextColor(textColor)
            // Half of padding_m below the bold title separates it from the description.
            setPadding(0, 0, 0, paddingM/2)
            setTypeface(typeface, Typeface.BOLD)
            textContainer.addView(this)
        }

        TextView(context).apply {
            layoutParams = lParams
            text = description
            setTextColor(textColor)
            textContainer.addView(this)
        }

        arrowView = ImageView(context)
        // ArrowDrawable flips Gravity.BOTTOM, so the triangle points up toward the anchor.
        arrowView.setImageDrawable(ArrowDrawable(color, Gravity.BOTTOM))
        val arrowHeight = res.getDimension(R.dimen.default_tooltip_arrow_height).toInt()
        val arrowWidth = res.getDimension(R.dimen.default_tooltip_arrow_width).toInt()

        val lParams2 = LinearLayout.LayoutParams(arrowWidth, arrowHeight, 0f)
        lParams2.gravity = Gravity.CENTER
        arrowView.layoutParams = lParams2

        // The outer layout stacks the arrow above the bubble, and its 5dp side padding is the
        // inset that arrow placement adds to.
        val contentView = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            val offsetPadding = DeviceInfo.dpToPx(5.0f).toInt()
            setPadding(offsetPadding, 0, offsetPadding, 0)
            addView(arrowView)
            addView(textContainer)
            setOnTouchListener(touchProxyListener)
        }

        textContainer.elevation = elevation
        arrowView.elevation = elevation
        contentView.elevation = elevation

        // Turned off so that children drawn past the padding, such as the arrow after its x
        // changes and the elevation shadows, are not cut off.
        contentView.clipChildren = false
        contentView.clipToPadding = false

        return contentView
    }

    /**
     * A popup that isn't showing never fires its dismiss listener, so onDismiss is called directly
     * here; when it is showing, the listener calls it instead.
     */
    fun dismiss() {
        if (!popupWindow.isShowing) onDismiss.invoke()
        popupWindow.dismiss()
    }

    fun show() {
        // Repeat calls while the popup is visible do nothing, so the listeners are not registered
        // twice.
        if (popupWindow.isShowing) return

        val vto = contentView.viewTreeObserver
        if (vto != null)
            vto.addOnGlobalLayoutListener(layoutListener)

        anchorView.addOnAttachStateChangeListener(mOnAttachStateChangeListener)

        // Runs later on the anchor's message queue rather than inside the caller.
        anchorView.post {

            popupWindow.elevation = elevation
            popupWindow.showAsDropDown(anchorView)

            popupWindow.showAtLocation(anchorView.rootView, Gravity.BOTTOM, anchorView.x.toInt(), anchorView.y.toInt())

            Logger.log("Showing tooltip")
            // Three seconds after showing, the content view plays the horizontal wiggle animation.
            anchorView.postDelayed({
                contentView.startAnimation(AnimationUtils.loadAnimation(anchorView.context, R.anim.wiggle_horizontal))
            }, 3000)

        }
    }

    /**
     * Builds a tooltip from resource ids. The popup always drops down below its anchor with the
     * fade-and-scale animation and m padding, and closes on a touch, so those setters change nothing.
     */
    class Builder(private val anchorView: View) {
        private val res = anchorView.context.resources
        /**
         * Title and description stay empty strings unless their setters are called.
         */
        private var title = ""
        private var description = ""
        private var backgroundColor: Int? = null
        private var textColor: Int? = null

        fun setGravity(gravity: Int) = this
        fun setShowAsDropdown(showAsDropdown: Boolean) = this
        fun setPadding(paddingId: Int) = this
        fun setAnimationStyle(styleId: Int) = this
        fun setDismissOnClick(dismissOnClick: Boolean) = this
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setTitleText(titleId: Int) = apply { title = res.getString(titleId) }
        fun setDescriptionText(descriptionId: Int) = apply { description = res.getString(descriptionId) }

        /**
         * Builder-made tooltips get an empty onDismiss, so closing them only unregisters the
         * attach listener.
         */
        fun build() = Tooltip(anchorView, title, description, {}, backgroundColor, textColor)
    }
}
