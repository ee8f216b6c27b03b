/*
 * Pins a composable to its parent's top and end edges with no margin, leaving its start and bottom
 * unconstrained.
 */
package no.renrolor.yr.feature.map

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
