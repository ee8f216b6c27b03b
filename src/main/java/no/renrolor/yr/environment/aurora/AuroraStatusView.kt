/*
 * Shows an aurora condition as centred text and tints the background by the condition's type. No
 * activity, low activity and high activity each map to their own theme colour, and the text comes
 * from the condition itself.
 */
package no.renrolor.yr.environment.aurora

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.aurora.AuroraInterval.Condition

class AuroraStatusView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet) {

    init {
        gravity = Gravity.CENTER
    }

    fun bindTo(condition: Condition) {
        text = condition.conditionText
        // This when has no else branch, so it only compiles if it covers every subtype of
        // Condition, and a new subtype must be given a colour here.
        backgroundTintList = when (condition) {
            is Condition.NoActivity -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_aurora_no_activity))
            is Condition.LowActivity -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_aurora_torquise))
            is Condition.HighActivity -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.theme_aurora_violet))
        }
    }
}
