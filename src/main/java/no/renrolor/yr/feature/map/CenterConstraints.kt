/*
 * Centres a composable both vertically and horizontally within its parent, as one shared stateless
 * object.
 */
package no.renrolor.yr.feature.map

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            centerVerticallyTo(parent)
            centerHorizontallyTo(parent)
        }
    }
}
