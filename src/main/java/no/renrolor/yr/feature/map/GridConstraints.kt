/*
 * Places a layout element 16dp from the parent's start edge and vertically between the parent's
 * top and the top of the grid reference.
 */
package no.renrolor.yr.feature.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class GridConstraints(private val grid: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            // With two anchors and the default bias, the element is centered in the gap above the
            // grid.
            linkTo(parent.top, grid.top)
        }
    }
}
