/*
 * Pins a child to the parent's top-start corner. As a singleton function object, it serves as a
 * reusable constraint block.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.constraintlayout.compose.ConstrainScope

data object ConstrainStartTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
    }
}
