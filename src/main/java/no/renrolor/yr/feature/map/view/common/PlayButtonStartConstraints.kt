/*
 * Constrains an element to sit between the parent's start, inset 16 dp, and the slider's start,
 * centred vertically.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Play button at the start, left of the slider */
private class PlayButtonStartConstraints(
    private val slider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(ref.parent.start, 16.dp)
        // Zero margin lets the element touch the slider's start edge.
        ref.end.linkTo(slider.start, 0.dp)
        ref.centerVerticallyTo(ref.parent)
    }
}
