/*
 * Shows the Kp index in a horizontal layout as a localized label followed by the value. The same
 * text is also set as the content description for accessibility.
 */
package no.renrolor.yr.environment.aurora

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import no.renrolor.yr.R

class AuroraKpView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayoutCompat(context, attributeSet) {

    /**
     * Because inflate is given this as its root, the layout is attached to this view, and
     * findViewById then searches the inflated children.
     */
    private val textViewKpIndex: TextView = View.inflate(context, R.layout.view_aurora_interval, this)
        .findViewById(R.id.textViewKpIndex)

    init {
        orientation = HORIZONTAL
    }

    fun bindTo(kpIndex: Int) {
        textViewKpIndex.text = String.format("%s: %s", resources.getString(R.string.kp_index), kpIndex)
        contentDescription = String.format("%s: %s", resources.getString(R.string.kp_index), kpIndex)
    }
}
