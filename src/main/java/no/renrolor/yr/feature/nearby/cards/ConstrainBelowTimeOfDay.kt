/*
 * Places a child 16 dp below the time-of-day reference, aligned to the parent's start edge, and
 * links its bottom 16 dp above the parent's bottom. Because both top and bottom are linked, the
 * default bias centres the child between those two anchors.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTimeOfDay(
    private val timeOfDay: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = timeOfDay.bottom, margin = 16.dp)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom, margin = 16.dp)
    }
}
