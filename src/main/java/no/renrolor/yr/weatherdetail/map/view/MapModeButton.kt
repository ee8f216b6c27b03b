/*
 * A clickable, focusable vertical layout that inflates an icon and a label from a layout resource
 * and takes the theme's selectable background for touch feedback. All three constructors repeat
 * the same setup, and the two that receive XML attributes then read the styleable to fill in the
 * icon and the text. Callers switch its look with setMapModeSelected, which sets the icon tint,
 * the icon's circle background and the label colour together.
 */
package no.renrolor.yr.weatherdetail.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.Styleables
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.common.util.theme.ThemeAttributes

class MapModeButton : LinearLayout {

    constructor(context: Context) : super(context) {
        // Inflation comes first because the later lookups need the icon and label children to
        // exist.
        inflate(context, R.layout.view_map_mode_button, this)
        orientation = VERTICAL

        isClickable = true
        isFocusable = true

        // resolveAttribute turns the theme attribute into a drawable resource id, so the feedback
        // background follows the active theme.
        background = ContextCompat.getDrawable(
            context,
            ThemeAttributes.resolveAttribute(
                context,
                R.attr.selectableItemBackground
            )
        )

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_map_mode_button, this)
        orientation = VERTICAL

        isClickable = true
        isFocusable = true


        background = ContextCompat.getDrawable(
            context,
            ThemeAttributes.resolveAttribute(
                context,
                R.attr.selectableItemBackground
            )
        )

        // Called only after inflation, since it writes into the inflated children.
        setAttributSet(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, R.layout.view_map_mode_button, this)
        orientation = VERTICAL

        isClickable = true
        isFocusable = true


        background = ContextCompat.getDrawable(
            context,
            ThemeAttributes.resolveAttribute(
                context,
                R.attr.selectableItemBackground
            )
        )

        setAttributSet(attrs)
    }

    private fun setAttributSet(attrs: AttributeSet) {
        val attributeList =
            context.obtainStyledAttributes(attrs, Styleables.MapModeButton)

        // Index 0: icon resource, index 1: menu name
        val icon = attributeList.getResourceId(0, -1)
        // The default of -1 means the attribute was not set, so the layout's own image stays.
        if (icon != -1) {
            (findViewById<View>(ViewIds.imageViewMenuName) as ImageView).setImageResource(icon)
        }

        val title = attributeList.getString(1)
        // getString gives null when the attribute is absent, and the layout's text is then kept.
        if (title != null) {
            (findViewById<View>(ViewIds.textViewMenuName) as TextView).text = title
        }

        // The TypedArray must be recycled once it has been read, and must not be used afterwards.
        attributeList.recycle()
    }

    /**
     * The tint, the circle drawable and the text colour are set as one group, so the icon and the
     * label always show the same state after each call.
     */
    fun setMapModeSelected(selected: Boolean) {


        if (selected) {
            (findViewById<View>(ViewIds.imageViewMenuName) as ImageView).setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.them_map_mode_icon_selected
                )
            )
            (findViewById<View>(ViewIds.imageViewMenuName) as ImageView).background =
                ContextCompat.getDrawable(context, R.drawable.map_mode_button_cicle_selected)
            (findViewById<View>(ViewIds.textViewMenuName) as TextView).setTextColor(
                ContextCompat.getColor(context, R.color.theme_tab_selected)
            )
        } else {
            (findViewById<View>(ViewIds.imageViewMenuName) as ImageView).setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.them_map_mode_icon_unselected
                )
            )
            (findViewById<View>(ViewIds.imageViewMenuName) as ImageView).background =
                ContextCompat.getDrawable(context, R.drawable.map_mode_button_cicle_unselected)
            (findViewById<View>(ViewIds.textViewMenuName) as TextView).setTextColor(
                ContextCompat.getColor(context, R.color.theme_tab_unselected)
            )
        }
    }
}
