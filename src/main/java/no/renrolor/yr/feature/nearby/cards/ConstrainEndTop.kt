/*
 * Pins a child to the parent's top-end corner. As a singleton function object, it serves as a
 * reusable constraint block.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.constraintlayout.compose.ConstrainScope

data object ConstrainEndTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(anchor = constrainAs.parent.end)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
    }
}
