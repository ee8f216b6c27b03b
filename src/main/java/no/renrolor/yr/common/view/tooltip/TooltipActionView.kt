/*
 * Serves as a menu item's action view, showing the item's icon or else its title, and passes
 * clicks to a listener together with the item. Both children share the same centered slot and
 * mirror this view's pressed and focus state.
 */
package no.renrolor.yr.common.view.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import no.renrolor.yr.R

class TooltipActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.actionButtonStyle) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTextView: TextView
    private val mImageView: ImageView
    private var mOnMenuItemClickListener: MenuItem.OnMenuItemClickListener? = null

    init {
        // Always receive click events
        isClickable = true
        val parentWidth = resources.getDimensionPixelSize(R.dimen.action_button_width)
        val parentPadding = resources.getDimensionPixelSize(R.dimen.action_button_padding)
        val gravity = Gravity.CENTER
        // Each child is action_button_width minus action_button_padding wide and centered in the
        // frame.
        val parentParams = LayoutParams(parentWidth - parentPadding, LayoutParams.WRAP_CONTENT, gravity)
        mTextView = TextView(context)
        mImageView = ImageView(context)
        // The children copy this view's drawable state, so pressed or focused styling follows the
        // whole button.
        mTextView.isDuplicateParentStateEnabled = true
        mImageView.isDuplicateParentStateEnabled = true

        addView(mTextView, parentParams)
        addView(mImageView, parentParams)
    }

    var menuItem: MenuItem? = null
        set(menuItem) {
            field = menuItem
            val itemActionView: View? = menuItem?.actionView
            // The view is only filled when the item uses this view as its action view. The icon
            // wins over the title, and the title then becomes the content description instead of
            // text.
            if (menuItem != null && itemActionView == this) {
                if (menuItem.icon != null) {
                    mImageView.setImageDrawable(menuItem.icon)
                    contentDescription = menuItem.title
                } else if (menuItem.title != null) {
                    mTextView.text = menuItem.title
                }
            }
        }

    fun setOnMenuItemClick(l: MenuItem.OnMenuItemClickListener) {
        mOnMenuItemClickListener = l
    }

    /**
     * When both an item and a listener are set, the listener runs first with that item, and then
     * the normal click handling decides the return value.
     */
    override fun performClick(): Boolean {
        menuItem?.let { item ->
            mOnMenuItemClickListener?.onMenuItemClick(item)
        }
        return super.performClick()
    }
}
