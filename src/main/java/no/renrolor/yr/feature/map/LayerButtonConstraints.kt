/*
 * Places a composable 16 dp above the given layer button reference and 16 dp in from the parent's
 * end, stacking it over that button.
 */
package no.renrolor.yr.feature.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LayerButtonConstraints(
    private val layerButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(layerButton.top, margin = 16.dp)
        }
    }
}
