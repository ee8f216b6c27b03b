/*
 * Fills a lazy grid with one MapGridItem per map mode of the given layer, marks the mode equal to
 * currentLayer as selected, and passes the clicked mode to onClickListener.
 */
package no.renrolor.yr.feature.map

import androidx.compose.foundation.lazy.grid.LazyGridScope

import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues

class MapGridContent(
    private val mapLayer: MapInteractionBO.MapInteraction.MapLayer?,
    private val currentLayer: MapModeValues,
    private val onClickListener: (layer: MapModeValues) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // If the layer or its mode list is null, no items are added and the grid stays empty.
        mapLayer?.mapModes?.let { mapModes ->
            gridScope.items(
                count = mapModes.count(),
                itemContent = { count ->
                    val mapMode = mapModes[count]
                    MapGridItem(
                        mapModeValue = mapMode,
                        isSelected = (currentLayer == mapMode),
                        clickListener = { onClickListener(mapMode) })

                })
        }
    }
}
