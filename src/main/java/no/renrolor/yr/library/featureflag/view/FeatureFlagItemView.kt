/*
 * Binds one feature flag row: a key label and two checkboxes, one for useFirebase and one for the
 * local value. The binding is created in onFinishInflate, so bindTo works only after the view is
 * inflated from XML.
 */
package no.renrolor.yr.library.featureflag.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import no.renrolor.yr.library.featureflag.databinding.ViewFeatureFlagItemBinding

class FeatureFlagItemView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private lateinit var binding: ViewFeatureFlagItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ViewFeatureFlagItemBinding.bind(this)
    }

    fun bindTo(featureFlagData: FeatureFlagData, featureFlagCheckedListener: FeatureFlagCheckedListener) {
        binding.textViewFeatureFlagKey.text = featureFlagData.key

        // Listeners are cleared before isChecked is set. Otherwise restoring a recycled row's
        // state would fire callbacks for the flag it showed before.
        binding.checkboxFirebase.setOnCheckedChangeListener(null)
        binding.checkboxLocal.setOnCheckedChangeListener(null)

        binding.checkboxFirebase.isChecked = featureFlagData.useFirebase
        binding.checkboxLocal.isChecked = featureFlagData.localValue

        // While useFirebase is on, the local checkbox is disabled and its label is dimmed to half
        // opacity.
        binding.checkboxLocal.isEnabled = !featureFlagData.useFirebase
        binding.textViewLocal.alpha = if (featureFlagData.useFirebase) 0.5F else 1F

        binding.checkboxFirebase.setOnCheckedChangeListener { _, isChecked ->
            featureFlagCheckedListener.onFirebaseChecked(featureFlagData, isChecked)
        }
        binding.checkboxLocal.setOnCheckedChangeListener { _, isChecked ->
            featureFlagCheckedListener.onFirebaseLocal(featureFlagData, isChecked)
        }
    }
}
