/*
 * Places a composable 8dp below the given reference and aligns its start with the parent's start;
 * the pollen card puts the forecast time under the heading this way.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.bottom, margin = 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
