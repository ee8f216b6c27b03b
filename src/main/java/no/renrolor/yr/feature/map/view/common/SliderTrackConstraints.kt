package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Slider, filling the space between the play button and the end of the parent */
private class SliderTrackConstraints(
    private val playButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.centerVerticallyTo(ref.parent)
        // fillToConstraints stretches the width between the start and end links. Without it, the
        // slider would wrap its content and center between them.
        ref.width = Dimension.fillToConstraints
        // The 14 dp gap sits on this side, because the button's end links here with 0 dp.
        ref.start.linkTo(playButton.end, 14.dp)
        ref.end.linkTo(ref.parent.end, 16.dp)
    }
}
