/*
 * Places a composable 8dp below the given reference, constraining only its top edge; the pollen
 * card puts its icon row under the time this way.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TimeCapsuleConstraints(private val timeCapsule: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(timeCapsule.bottom, margin = 8.dp)
    }
}
