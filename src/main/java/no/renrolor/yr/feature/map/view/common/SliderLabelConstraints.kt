/*
 * Constrains an element directly under the slider with no gap, centred horizontally on it, and 6
 * dp above the parent's bottom edge.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Below the slider's center */
private class SliderLabelConstraints(private val slider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(slider.bottom, 0.dp)
        ref.centerHorizontallyTo(slider)
        ref.bottom.linkTo(ref.parent.bottom, 6.dp)
    }
}
