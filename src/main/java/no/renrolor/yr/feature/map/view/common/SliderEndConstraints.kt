/*
 * Constrains an element directly under the slider with no gap, aligned with the slider's end edge,
 * and 6 dp above the parent's bottom.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Below the slider, aligned to its end */
private class SliderEndConstraints(
    private val slider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(slider.bottom, 0.dp)
        ref.end.linkTo(slider.end)
        ref.bottom.linkTo(ref.parent.bottom, 6.dp)
    }
}
