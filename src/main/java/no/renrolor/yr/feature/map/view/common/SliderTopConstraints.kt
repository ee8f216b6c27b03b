/*
 * Constrains an element centred horizontally on the slider, between a point 8 dp below the
 * parent's top and 3 dp above the slider.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Above the slider's center */
private class SliderTopConstraints(
    private val slider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.centerHorizontallyTo(slider)
        ref.top.linkTo(ref.parent.top, 8.dp)
        ref.bottom.linkTo(slider.top, 3.dp)
    }
}
