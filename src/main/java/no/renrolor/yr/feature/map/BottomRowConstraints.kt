/*
 * Places a composable 16 dp above the given bottom row reference and 16 dp in from the parent's
 * end edge, stacking it over that row.
 */
package no.renrolor.yr.feature.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomRowConstraints(
    private val bottomRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            bottom.linkTo(bottomRow.top, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
