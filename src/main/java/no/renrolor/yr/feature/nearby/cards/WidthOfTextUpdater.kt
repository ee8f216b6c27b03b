/*
 * Converts a measured pixel size into a DpSize using the given density, storing both width and
 * height. It writes the result into shared state so that composables reading widthOfText
 * recompose.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

class WidthOfTextUpdater(
    private val density: Density,
    private val widthOfText: MutableState<DpSize>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        widthOfText.value = DpSize(density.run { size.width.toDp() }, density.run { size.height.toDp() })
    }
}
