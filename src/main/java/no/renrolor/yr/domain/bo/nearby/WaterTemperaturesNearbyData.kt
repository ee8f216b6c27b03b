/*
 * Titled nearby item for optional water temperature data, always flagged as a section header.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO

class WaterTemperaturesNearbyData(
    title: String,
    val waterTemperatures: WaterTemperaturesBO?,
) : NearbyData(
    title = title,
    isSectionHeader = true,
)
