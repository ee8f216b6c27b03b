/*
 * Lazy list item that renders water temperatures through WaterTempView. Unlike the UV and air
 * pollution items, it gets no intent callback or bottom sheet state.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.feature.nearby.cards.WaterTempView

internal class NearbyWaterTempItem(private val waterTemperatures: WaterTemperaturesBO) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        WaterTempView(waterTemperaturesBO = waterTemperatures)
    }
}
