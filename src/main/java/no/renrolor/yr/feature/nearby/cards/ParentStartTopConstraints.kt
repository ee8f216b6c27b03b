/*
 * Pins a constrained composable to its parent's top-start corner; the pollen card places its
 * heading with it.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentStartTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
