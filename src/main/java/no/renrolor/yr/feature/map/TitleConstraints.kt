/*
 * Centers an element horizontally with 16dp side margins and places it 16dp below the title
 * reference's bottom and 32dp above the parent's bottom.
 */
package no.renrolor.yr.feature.map

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(parent.start, parent.end, 16.dp, 16.dp)
            top.linkTo(title.bottom, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 32.dp)
        }
    }
}
