/*
 * Pins a constrained composable to its parent's top-end corner; the pollen card places its "Mer"
 * label with it.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentEndTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
