/*
 * Places a child 8 dp below the title reference, aligned to the parent's start edge. As a function
 * object, it can be passed wherever a ConstrainScope block is expected.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTitle(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = title.bottom, margin = 8.dp)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
    }
}
