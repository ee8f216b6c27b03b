/*
 * A tooltip frame with two indicator dots and a close button. setScale and setOffset both reveal
 * the dots first. setScale resets any shift and scales only the first dot, while setOffset shifts
 * both dots together. The binding is created in onFinishInflate, so every other method must run
 * after inflation.
 */
package no.renrolor.yr.weatherdetail.visualization.view.tooltip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sunview.binding.TooltipBinding

class ScrollToolTipView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var binding: TooltipBinding

    private fun showButtons() {
        binding.toolTipDot1.visibility = VISIBLE
        binding.toolTipDot2.visibility = VISIBLE
    }

    fun setOnCloseListener(onClose: () -> Any) {
        binding.closeButton.setOnClickListener { onClose() }
    }

    fun hideButtons() {
        binding.toolTipDot1.visibility = INVISIBLE
        binding.toolTipDot2.visibility = INVISIBLE
    }

    fun setScale(scale: Float) {
        // Translations are zeroed here so a scale step never keeps a shift left over from an
        // earlier setOffset.
        showButtons()
        binding.toolTipDot1.translationX = 0f
        binding.toolTipDot2.translationX = 0f

        binding.toolTipDot1.scaleX = scale
        binding.toolTipDot1.scaleY = scale
    }

    fun setOffset(value: Float) {
        showButtons()
        // Negated so a positive value moves both dots to the left by the same amount.
        val newValue = -value
        binding.toolTipDot1.translationX = newValue
        binding.toolTipDot2.translationX = newValue
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TooltipBinding.bind(this)
    }
}
