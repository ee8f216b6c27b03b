package re

import no.renrolor.yr.domain.dto.WaterTemperaturesListDto

/**
 * The nearest bathing spots' water temperatures shown by WaterTemperaturesRecyclerView; null when
 * none were loaded.
 */
class WaterTemperaturesData(val listDto: WaterTemperaturesListDto?)
